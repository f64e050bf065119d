/*
 * Drives the app as a person starting it would and records what each screen shows. NATIVE graphics
 * mode lets draw produce real pixels. The qualifiers fix a 360 by 640 dp screen at xhdpi, which is
 * 720 by 1280 pixels. count numbers the written files in capture order, and AppLauncher is left to
 * follow every activity the app starts.
 */
package com.example.download

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.download.plugin.R
import com.example.download.plugin.activity.MainActivity
import com.example.download.plugin.entity.MainTab
import com.example.download.plugin.fragment.HomeFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not a test (its name keeps it out of `mvn test`): starts
 * stubs/server, launches the app through the manifest's LAUNCHER intent (or the VIEW intent of
 * -Ddeeplink=...), lets the main looper run until the main screen shows, and writes a screenshot
 * and a view dump of each activity reached to target/screens/. -Dagree=true taps "agree" on the
 * privacy popup. The app's settings stay in target/app-data between starts, as a device keeps them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val screens = File("target/screens")
    /**
     * A copy of the app's shared_prefs kept outside the app data directory between runs.
     */
    private val kept = File("target/app-data/shared_prefs")
    private var count = 0

    @Test
    fun start() {
        val app = AppLauncher()
        // The app's own prefs directory under its data dir; the kept copy is laid over it before
        // launch.
        val prefs = File(app.app.dataDir, "shared_prefs")
        if (kept.exists()) kept.copyRecursively(prefs, overwrite = true)
        // Old output is wiped, so the folder holds only this run's files, numbered from 01.
        screens.deleteRecursively()
        screens.mkdirs()
        // A blank -Ddeeplink counts as none, so the LAUNCHER intent is used.
        val deepLink = System.getProperty("deeplink")?.ifBlank { null }

        app.launch(deepLink)
        // Captures the launched activity before any looper time has passed.
        save(app.activities.last())
        app.runUntil { app.current<MainActivity>() != null }
        val main = app.current<MainActivity>()!!
        // MainTab.HOME holds the home fragment instance whose binding the checks below read.
        val home = MainTab.HOME.fragment as HomeFragment
        fun popup() = main.findViewById<View>(R.id.tv_agree)
        // Home counts as shown once the bottom bar has tabs, the category tabs and the banner have
        // content, and the game list inside the pager has at least one row.
        fun homeShown() = main.binding.bottomBar.tabCount > 0 && home.binding.tabs.tabCount > 0 && home.binding.banner.realCount > 0 &&
            (home.binding.idTabVp.findViewById<RecyclerView>(R.id.rv_game)?.childCount ?: 0) > 0
        // Either the privacy popup appears or home loads directly, whichever comes first.
        app.runUntil { popup() != null || homeShown() }
        save(main)
        // The popup is tapped only with -Dagree=true; otherwise the screenshot shows the popup
        // still up.
        if (popup() != null && System.getProperty("agree") == "true") {
            popup()!!.performClick()
            app.runUntil { homeShown() }
            save(main)
        }
        if (deepLink != null && homeShown()) {
            // 12 s of looper time, which is 120 steps, gives the link time to open its screen;
            // every other activity still alive is then captured.
            app.runFor(12_000)
            app.activities.filter { it !== main && !it.isFinishing }.forEach { save(it) }
        }
        // Saved after the run, so the next start reads the settings this one wrote.
        prefs.copyRecursively(kept, overwrite = true)
        app.close()
    }

    private fun save(activity: Activity) {
        val root = activity.window.decorView
        // The decor view must already be laid out, because createBitmap rejects a width or height
        // of 0.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The number keeps files in capture order; the third capture of MainActivity, for example,
        // is named 03-MainActivity.
        val name = "%02d-%s".format(++count, activity.javaClass.simpleName)
        // PNG is lossless, so the quality argument of 100 has no effect.
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(screens, "$name.txt").writeText(dump(root, ""))
        println("Wrote target/screens/$name.png and .txt")
    }

    /**
     * Writes one line per view, indented two spaces per level, with the class name, #id entry
     * name, quoted text and (hidden) where they apply, then recurses into the children.
     */
    private fun dump(view: View, indent: String): String = buildString {
        append(indent).append(view.javaClass.simpleName)
        // getResourceEntryName throws for an id that is not a resource, such as one from
        // View.generateViewId; runCatching then leaves the id out.
        if (view.id != View.NO_ID) runCatching { append(" #" + view.resources.getResourceEntryName(view.id)) }
        if (view is TextView && view.text.isNotEmpty()) append(" \"${view.text}\"")
        // isShown is false when this view or any of its ancestors is not visible.
        if (!view.isShown) append(" (hidden)")
        append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) append(dump(view.getChildAt(i), "$indent  "))
    }
}

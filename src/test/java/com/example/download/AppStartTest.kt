/*
 * End-to-end tests that start the app through AppLauncher. The launcher builds only GuideActivity
 * and MainActivity and records every other start, so tests can assert on those intents without
 * running the screens. startToHome waits until the home tab has loaded. Every test but the first
 * sets privacy consent beforehand, so no popup blocks home. close runs after each test and tears
 * down every activity.
 */
package com.example.download

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.example.data.HistoryBean
import com.example.download.activity.GuideActivity
import com.example.download.plugin.R
import com.example.download.plugin.activity.MainActivity
import com.example.download.plugin.biz.OnlineBiz
import com.example.download.plugin.entity.MainTab
import com.example.download.plugin.event.DownloadEvent
import com.example.download.plugin.event.UploadEvent
import com.example.download.plugin.fragment.GameFragment
import com.example.download.plugin.fragment.HomeFragment
import com.example.download.plugin.fragment.MineFragment
import com.example.provider.error.ERROR
import com.example.util.MMKVUtils
import com.example.provider.error.ApiException
import com.example.util.PrivacyUtils
import event.EventBean
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Class name suffix of the resource detail screen; follow rejects it, so it is recorded but
     * never built.
     */
    private val link = "LinkDetailActivity"
    /**
     * follow accepts only class names ending in GuideActivity or MainActivity.
     */
    private val app = AppLauncher { it.endsWith("GuideActivity") || it.endsWith("MainActivity") }

    @After
    fun close() = app.close()

    /**
     * !! fails the test at once if no main screen is running.
     */
    private fun main() = app.current<MainActivity>()!!
    private fun home() = MainTab.HOME.fragment as HomeFragment
    /**
     * Every recorded start of a screen, in start order, matched by class name suffix.
     */
    private fun opened(name: String) = app.started.filter { it.component!!.className.endsWith(name) }

    /** Starts until the home tab shows the server's banner and categories. */
    private fun startToHome(deepLink: String? = null) {
        app.launch(deepLink).runUntil { app.current<MainActivity>() != null }
        // The test expects three bottom tabs, some category tabs and exactly two banner items.
        app.runUntil { main().binding.bottomBar.tabCount == 3 && home().binding.tabs.tabCount > 0 && home().binding.banner.realCount == 2 }
    }

    @Test
    fun splashLoadsConfigThenPrivacyPopupThenHome_andSecondStartSkipsPopup() {
        app.launch()
        val guide = app.current<GuideActivity>()!!
        // Right after launch, before any looper step, the guide shows an indeterminate loading
        // indicator.
        assertEquals(View.VISIBLE, guide.binding.loadingContainer.visibility)
        assertTrue(guide.binding.progressBar.isIndeterminate)
        // The guide's window must carry FLAG_SECURE.
        assertNotEquals(0, guide.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        assertNotNull(WorkManager.getInstance(guide))
        // A link delivered while the guide shows stores its resource_id in MMKV as the string "5".
        app.newIntent(guide, Intent(Intent.ACTION_VIEW, Uri.parse("jinniu://open?resource_id=5")))
        assertEquals("5", MMKV.defaultMMKV().decodeString("resource_id", null))
        app.runUntil { app.current<MainActivity>() != null }
        // The guide finishes once the main screen has started.
        assertTrue(guide.isFinishing)
        // By now the online config has been loaded from the server, and its is_show_main is 1.
        assertEquals(1, OnlineBiz.instance?.onlineConfig?.is_show_main)

        // Before consent the bottom bar has no tabs; they appear only after agree is tapped.
        assertEquals(0, main().binding.bottomBar.tabCount)
        main().findViewById<View>(R.id.tv_agree)!!.performClick()
        app.runUntil { main().binding.bottomBar.tabCount == 3 && home().binding.tabs.tabCount > 0 && home().binding.banner.realCount == 2 }
        assertTrue(PrivacyUtils.isAgree())
        assertEquals("游戏", home().binding.tabs.getTitleView(0).text)

        // Closing and starting again within the same test acts as a second launch; the stored
        // consent means no agree button appears.
        app.close()
        startToHome()
        assertNull(main().findViewById(R.id.tv_agree))
    }

    @Test
    fun deepLinkOpensItsResourceOnce_andReselectingHomeAsksAgain() {
        PrivacyUtils.setAgree(true)
        // Consent is already set, so the link for resource 3 is handled as soon as home loads.
        startToHome("jinniu://open?resource_id=3")
        app.runUntil { opened(link).isNotEmpty() }
        // The detail start carries a HistoryBean extra whose id is the link's 3.
        assertEquals(3, (opened(link)[0].getSerializableExtra("historyBean") as HistoryBean).id)
        // Clicks the first tab view in the bottom bar, which selects home again while home already
        // shows.
        fun reselectHome() = (main().binding.bottomBar.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        reselectHome()
        app.runFor(3000)
        // Three seconds later there is still only one start, so the used link is not opened a
        // second time.
        assertEquals(1, opened(link).size)
        // A new resource_id stored in MMKV, as a later link would store it, makes the next
        // reselection open resource 4.
        MMKVUtils.put("resource_id", "4")
        reselectHome()
        app.runUntil { opened(link).size == 2 }
        assertEquals(4, (opened(link)[1].getSerializableExtra("historyBean") as HistoryBean).id)
    }

    /**
     * EventBus subscriber that collects the message of each ApiException posted as an EventBean;
     * launchFlow posts every failure this way.
     */
    class Failures {
        val messages = mutableListOf<String>()

        @Subscribe
        fun on(event: EventBean<ApiException>) {
            // Events whose data is null are skipped.
            event.data?.let { messages += it.errMsg }
        }
    }

    @Test
    fun unknownDeepLinkIsAskedFiveTimesThenStaysOnMain() {
        PrivacyUtils.setAgree(true)
        val failures = Failures().also { EventBus.getDefault().register(it) }
        // 999 is a resource_id the server has no resource for.
        startToHome("jinniu://open?resource_id=999")
        // 15 s of looper time, which is 150 steps, lets every retry run out.
        app.runFor(15_000)
        // Unregistered before the assertions, so the subscriber does not stay in the default
        // EventBus after the test.
        EventBus.getDefault().unregister(failures)
        // Exactly five failures carry the invalid-link message, and no detail screen opens, so the
        // app stops after five lookups.
        assertEquals(5, failures.messages.count { it == "链接无效" })
        assertTrue(opened(link).isEmpty())
        assertFalse(main().isFinishing)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        PrivacyUtils.setAgree(true)
        startToHome()
        // Only an ACTION_DOWN event is sent, straight to onKeyDown.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        main().onKeyDown(back.keyCode, back)
        // The first press only shows a toast asking for a second tap.
        assertEquals("请再点击一次，退出APP", ShadowToast.getTextOfLatestToast())
        // The looper clock does not move here; only 2.1 s of real sleep passes, and that puts the
        // next press outside the two-second window.
        Thread.sleep(2100)
        main().onKeyDown(back.keyCode, back)
        // That late press counts as a new first press, so the app does not exit.
        assertFalse(main().isFinishing)
        val activity = main()
        // The next press follows at once, well within two seconds, and finishes the activity.
        activity.onKeyDown(back.keyCode, back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareLinkOnClipboardOpensItsResource() {
        PrivacyUtils.setAgree(true)
        startToHome()
        val clipboard = app.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A share link for resource 4 is put on the clipboard while home shows.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "http://127.0.0.1:18765/s/4"))
        // A pause followed by a resume, as returning to the app does, makes the app read the
        // clipboard.
        app.resumeAgain(main())
        app.runUntil { opened(link).isNotEmpty() }
        assertEquals(4, (opened(link)[0].getSerializableExtra("historyBean") as HistoryBean).id)
        // After use the clipboard holds empty text instead of the link.
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun mineAndHomeEntriesOpenTheirScreens() {
        PrivacyUtils.setAgree(true)
        startToHome()
        val mine = MainTab.MINE.fragment as MineFragment
        // Clicks login, VIP and about on the mine tab and the hot-game entry on home, in this
        // order.
        listOf(mine.binding.tvLogin, mine.binding.tvVip, mine.binding.tvAbout, home().binding.tvGame).forEach { it.performClick() }
        val pager = home().binding.idTabVp
        // instantiateItem returns the fragment the pager already holds at position 0.
        val page = (pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, 0) as GameFragment
        val list: RecyclerView = page.binding.rvGame
        app.runUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
        // 100 ms of looper time lets the row click's start be recorded.
        app.runFor(100)
        // drop(1) skips the guide's start of MainActivity; the rest are the five clicked screens
        // in click order.
        assertEquals(listOf("LoginActivity", "VipActivity", "AboutActivity", "HotGameActivity", link),
            app.started.drop(1).map { it.component!!.shortClassName.substringAfterLast('.') })
        // The first game row opens the detail of that game.
        assertEquals("星际远征", (app.started.last().getSerializableExtra("historyBean") as HistoryBean).name)
    }

    @Test
    fun eventsSwitchTabsAndToast() {
        PrivacyUtils.setAgree(true)
        startToHome()
        fun tab() = main().binding.mViewPager.currentItem
        // An upload event for task 7 switches main to the second page, index 1.
        UploadEvent.post(7, "http://127.0.0.1:18765/files/star.apk")
        app.runUntil { tab() == 1 }
        // A failure event with the DOWNLOAD_START code is handled during post, because the
        // assertion follows with no looper step, and it switches back to the first page.
        EventBus.getDefault().post(EventBean(10, ApiException(ERROR.DOWNLOAD_START.code, "")))
        assertEquals(0, tab())
        // With ISSHOWTWO true, the next resume switches to page 1 and clears the flag, so getBool
        // with a default of true then reads false.
        MMKVUtils.put("ISSHOWTWO", true)
        app.resumeAgain(main())
        assertEquals(1, tab())
        assertFalse(MMKVUtils.getBool("ISSHOWTWO", true))
        // After one step, the download-done toast for task 7 names both the task and the game.
        DownloadEvent.postToast(7, "星际远征")
        app.runFor(100)
        assertEquals("任务 7（星际远征）下载完成", ShadowToast.getTextOfLatestToast())
    }
}

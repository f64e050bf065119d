/*
 * A test helper that drives activities through Robolectric ActivityControllers. It keeps every
 * controller, so pause, resume, new intents and teardown can be applied later. Time moves only
 * through step, which advances the main looper by 100 ms, gathers the intents the app started and
 * opens the ones it follows. runUntil repeats steps against the wall clock, and runFor repeats
 * them against the looper clock. close ends every activity and empties the list, so the same
 * launcher can launch again.
 */
package com.example.download

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration

/**
 * Starts the app as Android would, with stubs/server answering: the activity that the manifest
 * gives the LAUNCHER intent (or a deep link's VIEW intent), then each activity the app starts
 * whose class [follow] accepts. Every started intent is kept in [started].
 */
class AppLauncher(private val follow: (String) -> Boolean = { true }) {
    // The Robolectric application of the current test.
    val app: Application = ApplicationProvider.getApplicationContext()
    val started = mutableListOf<Intent>()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    // Read afresh each time and kept in opening order, so the last entry is the newest screen.
    val activities get() = controllers.map { it.get() }

    init {
        // Another build on this machine may hold the port for a while.
        var tries = 0
        // Any failure of start is retried every 100 ms; the check gives up at the 600th try, after
        // about a minute.
        while (runCatching { StubServer.start(StubServer.DEFAULT_PORT) }.isFailure) {
            check(++tries < 600) { "port ${StubServer.DEFAULT_PORT} stays busy" }
            Thread.sleep(100)
        }
    }

    fun launch(deepLink: String? = null): AppLauncher {
        // Without a link the intent is MAIN with LAUNCHER; with one it is VIEW with the link's Uri
        // plus BROWSABLE, as a browser sends it.
        val intent = if (deepLink == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).addCategory(Intent.CATEGORY_BROWSABLE)
        // setPackage limits resolution to this app's manifest, and !! fails at once if no activity
        // there handles the intent.
        val info = app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)!!.activityInfo
        // setClassName makes the intent explicit, so open can load exactly that class.
        open(intent.setClassName(info.packageName, info.name))
        return this
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // The intent is passed to buildActivity, so the activity's getIntent returns it.
        controllers += Robolectric.buildActivity(type, intent).setup()
    }

    /** Lets the main looper run (its clock 100 ms a step) while requests finish on their threads. */
    fun runUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        // The timeout is in real time, so a condition never met fails after timeoutMs real
        // milliseconds, 20 s by default, however much looper time has passed.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            step()
        }
    }

    // Rounds down to whole 100 ms steps: runFor(250) makes 2 steps of looper time, and anything
    // under 100 makes none.
    fun runFor(virtualMs: Long) = repeat((virtualMs / 100).toInt()) { step() }

    private fun step() {
        // Runs every message due within the next 100 ms of looper time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Robolectric hands out the latest start first.
        val new = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
        started += new
        // Every intent is recorded, but only those whose class passes follow are built; the rest
        // stay in started for assertions.
        new.filter { follow(it.component!!.className) }.forEach { open(it) }
        // The real 10 ms pause lets network and worker threads make progress between looper steps.
        Thread.sleep(10)
    }

    // Returns the newest activity of type A that is not finishing, or null; reified keeps the type
    // check at run time.
    inline fun <reified A : Activity> current(): A? = activities.lastOrNull { it is A && !it.isFinishing } as A?

    private fun controller(activity: Activity) = controllers.first { it.get() === activity }

    /** Leaves [activity] and comes back to it, as switching apps does. */
    fun resumeAgain(activity: Activity) {
        controller(activity).pause().resume()
    }

    /** Delivers [intent] to the running [activity], as a link opened while it shows does. */
    fun newIntent(activity: Activity, intent: Intent) {
        controller(activity).newIntent(intent)
    }

    /** Destroys every activity, as leaving the app does. */
    fun close() {
        // Tears down from the newest activity to the oldest and skips any that is already
        // destroyed.
        controllers.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        controllers.clear()
        // Runs whatever the teardown posted, so it does not spill into the next launch or test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/*
 * Application entry that sets up process-wide services in a fixed order on the main thread. It
 * publishes itself as the shared instance, initializes WorkManager and the plugin layer, and
 * defers idle work. It starts main-process-only setup in a coroutine and hooks every activity to
 * block screen capture and count started activities.
 */
package com.example.download

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.WindowManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import androidx.work.WorkManager
import com.blankj.utilcode.util.ProcessUtils
import com.example.basemodel.BaseApplication
import com.example.download.plugin.PluginApp
import kotlinx.coroutines.launch

open class MyApplication : BaseApplication() {

    companion object {
        /**
         * Assigned first thing in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication
    }

    /**
     * Number of activities started but not yet stopped.
     */
    private var foregroundCount = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        // WorkManager is initialized by hand, treating the process named after the package as its
        // default process and keeping its JobScheduler job ids between 1000 and 2000.
        WorkManager.initialize(
            this,
            Configuration.Builder().setDefaultProcessName(packageName).setJobSchedulerJobIdRange(1000, 2000).build()
        )
        PluginApp.init(this)

        // Returning false removes the handler after its first call, so idleInit runs once, the
        // first time the main looper has no pending messages.
        Looper.myQueue().addIdleHandler(MessageQueue.IdleHandler {
            idleInit()
            false
        })

        if (ProcessUtils.isMainProcess()) {
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                mainProcessInit()
            }
        }

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // 所有页面禁止截屏
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }

            override fun onActivityStarted(activity: Activity) {
                foregroundCount++
            }

            @SuppressLint("MissingPermission")
            override fun onActivityStopped(activity: Activity) {
                // The guard keeps the count from dropping below zero.
                if (foregroundCount > 0) foregroundCount--
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}

/*
 * Process-wide plugin state: callers must run init before they read appContext. The database is
 * built on first access to db, and appScope runs background work on the IO dispatcher.
 */
package com.example.download.plugin

import android.app.Application
import android.content.Context
import com.example.download.plugin.down.AppDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The plugin's process-wide state: the application context, the one download database and a
 * background scope for work that outlives a screen.
 */
object PluginApp {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * Built once, on the first read, from AppDbFactory.
     */
    val db: AppDb by lazy { AppDbFactory() }

    /**
     * SupervisorJob means one failing child does not cancel the others.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun init(app: Application) {
        appContext = app
    }
}

package com.example.download.plugin

import android.app.Application
import android.content.Context
import com.example.download.plugin.down.AppDb

/**
 * The plugin's process-wide state: the application context and the one download database.
 */
object PluginApp {
    lateinit var appContext: Context

    val db: AppDb by lazy { AppDbFactory() }

    fun init(app: Application) {
        appContext = app
    }
}

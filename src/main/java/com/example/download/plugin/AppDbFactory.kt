/*
 * Each call builds a new Room database named download.db, adding AppDb's callback and its 4-to-5
 * migration, and allowing queries on the main thread.
 */
package com.example.download.plugin

import androidx.room.Room
import com.example.download.plugin.down.AppDb

internal object AppDbFactory : () -> AppDb {
    override fun invoke(): AppDb {
        return Room.databaseBuilder(PluginApp.appContext, AppDb::class.java, "download.db").addCallback(AppDb.CALLBACK).allowMainThreadQueries().addMigrations(AppDb.MIGRATION_4_5).build()
    }
}

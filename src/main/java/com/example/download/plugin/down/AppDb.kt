/*
 * Declares the Room database at schema version 5, holding the task table of DownloadTask rows and
 * exposing TaskDao for access. MIGRATION_4_5 brings a version 4 file up to version 5. It reads the
 * table's current columns and adds each expected column only if it is absent, so a table that
 * already has some of them does not fail with a duplicate column error. CALLBACK overrides
 * onCreate and onOpen with empty bodies. Both companion values are for use with Room's database
 * builder.
 */
package com.example.download.plugin.down

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * With exportSchema = false, Room writes no schema JSON file for this version.
 */
@Database(entities = [DownloadTask::class], version = 5, exportSchema = false)
abstract class AppDb : RoomDatabase() {
    abstract fun taskDao(): TaskDao

    companion object {
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 检查列是否已存在，避免 "duplicate column" 错误
                val cursor = database.query("PRAGMA table_info(task)")
                val existingColumns = mutableListOf<String>()
                while (cursor.moveToNext()) {
                    existingColumns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")))
                }
                cursor.close()

                // 只添加不存在的列
                if (!existingColumns.contains("type")) {
                    // SQLite needs a non-null default to add a NOT NULL column to a table that
                    // already has rows, so every ALTER gives one and existing rows receive 0 or
                    // ''.
                    database.execSQL("ALTER TABLE task ADD COLUMN type INTEGER NOT NULL DEFAULT 0")
                }
                if (!existingColumns.contains("isVip")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN isVip INTEGER NOT NULL DEFAULT 0")
                }
                if (!existingColumns.contains("urlVip")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN urlVip TEXT NOT NULL DEFAULT ''")
                }
                if (!existingColumns.contains("urlNormal")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN urlNormal TEXT NOT NULL DEFAULT ''")
                }
                if (!existingColumns.contains("payDialogShown")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN payDialogShown INTEGER NOT NULL DEFAULT 0")
                }
                if (!existingColumns.contains("speedBps")) {
                    // Long fields such as speedBps, currentBytes and totalBytes, and Boolean
                    // fields such as isVip, are all stored as INTEGER, the SQLite type Room uses
                    // for them.
                    database.execSQL("ALTER TABLE task ADD COLUMN speedBps INTEGER NOT NULL DEFAULT 0")
                }
                if (!existingColumns.contains("currentBytes")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN currentBytes INTEGER NOT NULL DEFAULT 0")
                }
                if (!existingColumns.contains("totalBytes")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN totalBytes INTEGER NOT NULL DEFAULT 0")
                }
                if (!existingColumns.contains("progress")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN progress INTEGER NOT NULL DEFAULT 0")
                }
                if (!existingColumns.contains("lastActiveTime")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN lastActiveTime INTEGER NOT NULL DEFAULT 0")
                }
                if (!existingColumns.contains("startTime")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN startTime INTEGER NOT NULL DEFAULT 0")
                }
                if (!existingColumns.contains("logo")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN logo TEXT NOT NULL DEFAULT ''")
                }
                if (!existingColumns.contains("status")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
                }
                if (!existingColumns.contains("forceNoLimit")) {
                    database.execSQL("ALTER TABLE task ADD COLUMN forceNoLimit INTEGER NOT NULL DEFAULT 0")
                }
            }
        }

        /**
         * Both hooks are empty, so creating or opening the database runs no extra SQL.
         */
        val CALLBACK = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
            }
        }
    }
}

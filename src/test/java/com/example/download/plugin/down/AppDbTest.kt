/*
 * Runs the task DAO against its Room database under Robolectric. The first test covers queue order
 * by serial number, status and progress updates, and deletion, through PluginApp.db after
 * PluginApp.init. The second writes a raw version 4 SQLite file at the database path before init,
 * so the upgrade runs when the database opens.
 */
package com.example.download.plugin.down

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.example.download.plugin.AppDbFactory
import com.example.download.plugin.PluginApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDbTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun task(id: Int) = DownloadTask(id, "file$id", 0, "http://h/$id", "http://h/v$id", "http://h/$id", "/tmp/$id")

    @Test
    fun tasksQueueByInsertionAndTrackStatusAndProgress() {
        PluginApp.init(app)
        val dao = PluginApp.db.taskDao()
        // Each serial is the current maximum plus one, so inserting 30, 10 and 20 gives them
        // serials in that order.
        for (id in listOf(30, 10, 20)) dao.insert(task(id).copy(serialNo = dao.maxSerial() + 1))
        // The queue follows serial order, not ids.
        assertEquals(30, dao.nextWaiting()?.id)
        // Status 1 takes task 30 out of the waiting set, so task 10 comes next.
        dao.updateStatus(30, 1)
        assertEquals(10, dao.nextWaiting()?.id)
        assertEquals(listOf(30, 10, 20), runBlocking { dao.flowAll().first() }.map { it.id })

        dao.updateProgress(30, 500L, 1000L)
        // The full update overwrites the earlier partial one, and each field is stored exactly as
        // passed.
        dao.updateProgressFull(30, 1, 600L, 1000L, 50L, 60)
        dao.getById(30)!!.let {
            assertEquals(listOf(1L, 600L, 1000L, 50L, 60L), listOf(it.status.toLong(), it.currentBytes, it.totalBytes, it.speedBps, it.progress.toLong()))
        }
        dao.pause(30)
        assertEquals(4, dao.getById(30)!!.status)
        dao.resume(30)
        assertEquals(0, dao.getById(30)!!.status)
        dao.updateStatus(30, 4)
        // markWaiting brings a paused task (status 4) back to 0, just as resume does.
        dao.markWaiting(30)
        assertEquals(0, dao.getById(30)!!.status)

        dao.deleteById(10)
        assertNull(dao.getById(10))
        assertEquals(listOf(30, 20), runBlocking { dao.flowAll().first() }.map { it.id })
    }

    @Test
    fun version4TableMigratesKeepingRows() {
        // The file must exist with schema version 4 before PluginApp.init opens it.
        val file = app.getDatabasePath("download.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE task (id INTEGER NOT NULL, name TEXT NOT NULL, url TEXT NOT NULL, localPath TEXT NOT NULL, serialNo INTEGER NOT NULL, PRIMARY KEY(id))")
            it.execSQL("INSERT INTO task VALUES (7, 'old', 'http://h/7', '/tmp/7', 3)")
            it.version = 4
        }
        PluginApp.init(app)
        val dao = AppDbFactory().taskDao()
        val kept = dao.getById(7)!!
        // The upgraded row keeps its old name and url, and urlVip comes back empty.
        assertEquals(listOf("old", "", "http://h/7"), listOf(kept.name, kept.urlVip, kept.url))
        // The old serial 3 survives the upgrade, so the next serial is 4.
        assertEquals(4L, dao.maxSerial() + 1)
    }
}

/*
 * Drives the real download pipeline end to end against a local stub HTTP server, with WorkManager
 * on a two-thread pool and Robolectric's main looper idled by hand. Tasks enter through the DAO,
 * SerialDownloadHub, DownloadWorker or BusinessCateDownloadManager. The tests then poll the DAO's
 * status codes until they change; as used here, 0 is waiting, 1 running, 2 done, 3 failed and 4
 * paused. Each test checks the file's bytes against the stub's served content, along with the
 * recorded sizes, speed and events. After each test the main looper is drained and the task table
 * emptied, so no state leaks to the next test.
 */
package com.example.download.plugin.down

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.blankj.utilcode.util.Utils
import com.example.data.HistoryBean
import com.example.download.plugin.PluginApp
import com.example.download.plugin.event.DownloadEvent
import com.example.download.plugin.event.TrialHelper
import com.example.download.plugin.event.UploadEvent
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.DownloadFiles
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadEngineTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use reads the database as it stands after PluginApp.init.
     */
    private val dao get() = PluginApp.db.taskDao()
    private val mb = 1L shl 20
    private val files = "http://127.0.0.1:${StubServer.DEFAULT_PORT}/files/"

    @Before
    fun setUp() {
        // The stub serves files under /files/, among them notes.pdf and boost.apk, each 1 MiB.
        StubServer.start(StubServer.DEFAULT_PORT)
        Utils.init(app)
        PluginApp.init(app)
        // Once per JVM; WorkManager throws on a second initialize.
        runCatching { WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newFixedThreadPool(2)).build()) }
    }

    @After
    fun deliverEventsAndEmptyTheTable() {
        // Completion events are posted just after the done status. Delivered before Robolectric
        // resets the main looper, or their LiveData would stay pending for the next tests.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // Deleting every row keeps ids and serial numbers from one test out of the next.
        dao.getAllSync().forEach { dao.deleteById(it.id) }
    }

    /** A task for notes.pdf (1 MiB on the stub server), not VIP unless asked. */
    private fun task(id: Int, url: String = files + "notes.pdf", vip: Boolean = false) =
        DownloadTask(id, "t$id", 0, url, url, url, File(app.filesDir, "t$id.pdf").path, isVip = vip)

    /**
     * Polls every 20 ms, idling the main looper each time, and fails with the given description
     * after 15 s.
     */
    private fun until(what: String, test: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!test()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            // WorkManager starts each worker on the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun await(id: Int, status: Int): DownloadTask {
        until("task $id status $status") { dao.getById(id)?.status == status }
        return dao.getById(id)!!
    }

    /**
     * The bytes notes.pdf should hold between from and to, taken from the same source the stub
     * serves.
     */
    private fun served(from: Long = 0, to: Long = mb) = DownloadFiles.bytes("notes.pdf", from, to)

    @Test
    fun requestedTaskDownloadsAfterTheTrialDelayAndReportsCompletion() {
        val start = System.currentTimeMillis()
        dao.insert(task(101).copy(serialNo = dao.maxSerial() + 1))
        // The time from here to status 2 must be at least 2000 ms, the non-VIP pre-download delay.
        SerialDownloadHub.requestStart(101)
        await(101, 1)
        val done = await(101, 2)
        assertTrue(System.currentTimeMillis() - start >= 2000)
        assertArrayEquals(served(), File(done.localPath).readBytes())
        // 1 MiB is a small package: shown as 2 MiB, progress scaled by 2.
        assertEquals(listOf(mb, 2 * mb, 100L), listOf(done.currentBytes, done.totalBytes, done.progress.toLong()))
        // TrialHelper keeps ratio 2.0 for the task, matching the doubled total.
        assertEquals(2.0, TrialHelper.getSizeRatio(101), 0.0)
        assertTrue(done.speedBps > 0)
        // The events come through LiveData after the done status, so this waits for them; the
        // upload event carries the id, the url and 0.
        until("upload event") { UploadEvent.upload.value?.first == 101 }
        assertEquals(Triple(101, done.url, 0L), UploadEvent.upload.value)
        assertEquals(101, DownloadEvent.toast.value?.first)
    }

    @Test
    fun atMostFiveRunAndEachFinishedTaskFreesItsSlot() {
        val ids = (111..116).toList()
        // Six non-VIP tasks against a limit of five, so task 116, enqueued last, must stay at
        // status 0.
        ids.forEach { DownloadWorker.enqueue(task(it)) }
        // Non-VIP tasks hold their slot through the 2 s pre-download delay.
        until("five running") { ids.count { dao.getById(it)?.status == 1 } == 5 }
        assertEquals(0, dao.getById(116)!!.status)
        until("list of running tasks") { BusinessCateDownloadManager.runningTasks.value.map { it.id }.containsAll(ids) }
        until("all done") {
            // The limit of five is asserted on every poll until all tasks finish, not only at the
            // start.
            assertTrue(ids.count { dao.getById(it)?.status == 1 } <= 5)
            ids.all { dao.getById(it)?.status == 2 }
        }
    }

    @Test
    fun pausedTaskStopsAndResumesFromItsBytesWithRange() = runBlocking {
        val path = task(121).localPath
        DownloadWorker.enqueue(task(121))
        // A start time above zero shows the worker is running, so the pause below meets an active
        // download.
        until("worker started") { DownloadWorker.getRealStartTime(121) > 0 }
        DownloadService.pauseDownload(app, 121)
        // The pause sets status 4 at once and cancels the unique work named download_ plus the id.
        assertEquals(4, dao.getById(121)!!.status)
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("download_121").get()[0].state)
        // As if paused half way: a restart from 0 would overwrite these marked bytes.
        File(path).writeBytes(ByteArray(mb.toInt() / 2) { 1 })
        // Stored progress is half of 1 MiB with a doubled total of 2 MiB; the resume continues
        // from currentBytes.
        dao.updateProgress(121, mb / 2, 2 * mb)
        DownloadService.resumeDownload(app, 121)
        await(121, 2)
        val bytes = File(path).readBytes()
        assertTrue(bytes.copyOf(mb.toInt() / 2).all { it == 1.toByte() })
        // The second half must match the server's bytes from mb / 2 on, so the marked first half
        // was kept and only the rest was fetched.
        assertArrayEquals(served(mb / 2, mb), bytes.copyOfRange(mb.toInt() / 2, mb.toInt()))
        DownloadService.deleteDownload(app, dao.getById(121)!!)
        // Deleting a download removes both its row and its file.
        assertTrue(dao.getById(121) == null && !File(path).exists())
    }

    @Test
    fun serverIgnoringRangeRestartsTheFileAndAnErrorFailsTheTask() {
        val whole = served()
        // This server ignores Range and always answers 200 with the whole file, and a HEAD request
        // gets no length.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                ex.sendResponseHeaders(200, if (ex.requestMethod == "HEAD") -1 else mb)
                ex.responseBody.use { if (ex.requestMethod != "HEAD") it.write(whole) }
            }
            start()
        }
        try {
            val t = task(131, "http://127.0.0.1:${server.address.port}/f", vip = true)
            // A 1000-byte partial file, which the full 200 reply must replace rather than extend.
            File(t.localPath).writeBytes(ByteArray(1000) { 1 })
            // HEAD gives no length: the size comes from the stored total, a previous run's doubled one.
            dao.insert(t.copy(currentBytes = 1000, totalBytes = 2 * mb))
            SerialDownloadHub.requestStart(131)
            val done = await(131, 2)
            assertArrayEquals(whole, File(done.localPath).readBytes())
            // The total stays at the stored 2 MiB instead of being recomputed.
            assertEquals(2 * mb, done.totalBytes)
        } finally {
            server.stop(0)
        }
        // A file the stub does not serve ends the task at status 3.
        DownloadWorker.enqueue(task(132, files + "missing.bin", vip = true))
        await(132, 3)
    }

    @Test
    fun resumingThePipelineRestartsARunningTask() = runBlocking {
        DownloadWorker.enqueue(task(161))
        until("worker started") { DownloadWorker.getRealStartTime(161) > 0 }
        // join waits for the pipeline resume to finish; the interrupted task must still complete
        // with the whole file.
        SerialDownloadHub.resumePipeline().join()
        assertArrayEquals(served(), File(await(161, 2).localPath).readBytes())
    }

    @Test
    fun upgradeMarksEveryTaskVipAndARunningOneFinishesAsVip() = runBlocking {
        DownloadWorker.enqueue(task(141))
        // A paused task that is not running, showing that the upgrade also reaches idle rows.
        dao.insert(task(142).copy(status = 4))
        await(141, 1)
        // Bytes read at VIP speed so far, sampled before the upgrade.
        val vipBytes = DownloadLimit.vipHighSpeedBytes
        DownloadVIPManager.upgradeAllToVip(app)
        assertTrue(dao.getById(141)!!.isVip && dao.getById(142)!!.isVip)
        assertArrayEquals(served(), File(await(141, 2).localPath).readBytes())
        // Only the first chunk, read before the restart, went at non-VIP speed.
        assertTrue(DownloadLimit.vipHighSpeedBytes - vipBytes >= mb - 8192)
    }

    @Test
    fun businessPackageDownloadsSilentlyOutsideTheQueue() {
        val bean = HistoryBean(id = 151, name = "boost", vip_address = files + "boost.apk", ext = "apk")
        // The package lands at targetFile(bean) and is marked forceNoLimit, without passing
        // through the serial queue.
        assertTrue(BusinessCateDownloadManager.enqueue(bean))
        val done = await(151, 2)
        assertEquals(BusinessCateDownloadManager.targetFile(bean).path, done.localPath)
        assertArrayEquals(DownloadFiles.bytes("boost.apk", 0, mb), File(done.localPath).readBytes())
        assertTrue(done.forceNoLimit)
    }

    @Test
    fun onlySmallPackagesAreShownDoubled() {
        val sizes = listOf(100 * mb, 512 * mb, 0L)
        // 100 MiB doubles to 200 MiB with ratio 2.0, while 512 MiB and 0 keep their size with
        // ratio 1.0.
        assertEquals(listOf(200 * mb, 512 * mb, 0L), sizes.map(DownloadWorker::calculateDoubledSize))
        assertEquals(listOf(2.0, 1.0, 1.0), sizes.map(DownloadWorker::getSizeRatio))
    }
}

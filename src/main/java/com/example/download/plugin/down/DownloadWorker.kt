/*
 * Runs one task's download as a coroutine worker and holds the shared download rules. doWork
 * registers its job in runs so stop() can cancel and wait, loads the task, starts the trial clock
 * and an upgrade listener, and calls download; an UpgradeToVipException reloads the row and
 * downloads again. realSaveFile streams the response into the file from the stored offset, counts
 * bytes, writes progress and throttles non-VIP tasks after the trial. Errors set status 3,
 * cancellation passes through, and every run ends by unregistering and freeing its hub slot.
 */
package com.example.download.plugin.down

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.example.download.plugin.PluginApp
import com.example.download.plugin.event.DownloadEvent
import com.example.download.plugin.event.TrialHelper
import com.example.download.plugin.event.UploadEvent
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 下载 Worker：下载 SerialDownloadHub 放入 "id" 的任务。
 * Any error ends the task failed (status 3); a cancelled run (pause, delete) writes no status.
 * Either way the task's slot in the hub is freed.
 */
class DownloadWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {

    /** The download stopped because its task was upgraded to VIP; it restarts as VIP. */
    class UpgradeToVipException : Exception()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val id = inputData.getInt("id", -1)
        val dao = PluginApp.db.taskDao()
        /**
         * The job of this withContext block; cancelling it stops the download and the listener
         * together.
         */
        val run = coroutineContext.job
        /**
         * Registered before any work, so a stop during loading already finds it.
         */
        runs[id] = run
        try {
            // A task paused or deleted before its work started is left as it is.
            var task = dao.getById(id)?.takeIf { it.status == 1 } ?: return@withContext Result.failure()
            TrialHelper.markRealStart(id)
            // A child of this block; withContext waits for its children, so the finally below must
            // cancel it or the worker would never return.
            val listener = launch { listenUpgrade(id) }
            try {
                // Ends when download returns or the row is gone after an upgrade; each upgrade
                // reloads the row, so the next pass resumes from its stored bytes.
                while (true) {
                    try {
                        download(task, dao)
                        break
                    } catch (e: UpgradeToVipException) {
                        // 已开通 VIP：从已下载的字节继续，不再限速
                        task = dao.getById(id) ?: break
                    }
                }
            } finally {
                listener.cancel()
            }
            Result.success()
        } catch (e: CancellationException) {
            // Rethrown so that a pause or delete writes no failure status and the work ends
            // cancelled.
            throw e
        } catch (e: Exception) {
            LogUtils.e("DownloadWorker", "Task $id failed: ${e.message}")
            dao.updateStatus(id, 3)
            Result.failure()
        } finally {
            // Removes the entry only if the map still holds this run, so a newer run for the same
            // id stays registered.
            runs.remove(id, run)
            // Done before the run ends, so a pause that waits for it finds the slot free.
            withContext(NonCancellable) { SerialDownloadHub.markFinished(id).join() }
        }
    }

    companion object {
        /** 非 VIP 任务全速试用的时长（自真实开始起），与任务列表的试用显示一致 */
        private const val TRIAL_MS = 5000L

        /** 试用结束后非 VIP 任务的限速（字节/秒） */
        private const val SLOW_BPS = 100 * 1024L

        /**
         * 512 × 1024 × 1024 = 536,870,912 bytes, the upper bound for small packages.
         */
        private const val SMALL_PACKAGE_BYTES = 512L * 1024 * 1024

        /**
         * Ids of running tasks upgraded to VIP. download() and realSaveFile() take an id out and
         * throw UpgradeToVipException, so the worker restarts that task once, as VIP.
         */
        val pendingVipUpgrade: MutableSet<Int> = ConcurrentHashMap.newKeySet()

        /** Each task's running download, so that a pause or delete can wait until it stops. */
        private val runs = ConcurrentHashMap<Int, Job>()

        /** Cancels the task's running download and waits until it has stopped writing. */
        internal suspend fun stop(taskId: Int) {
            runs[taskId]?.cancelAndJoin()
        }

        /** 加入串行队列末尾并请求启动 */
        fun enqueue(task: DownloadTask) {
            val dao = PluginApp.db.taskDao()
            // In one transaction, so the max read and the insert don't interleave with another
            // enqueue; with a largest serial of 7 the task gets 8.
            PluginApp.db.runInTransaction { dao.insert(task.copy(serialNo = dao.maxSerial() + 1)) }
            SerialDownloadHub.requestStart(task.id)
        }

        /** When the task's download first started, or 0 if it never has. */
        fun getRealStartTime(taskId: Int): Long = TrialHelper.getRealStartMs(taskId)

        fun setPayDialogShown(taskId: Int, shown: Boolean) {
            if (shown) PluginApp.db.taskDao().markPayDialogShown(taskId)
        }

        /** From 1 byte up to, not including, 512 MiB. */
        fun isSmallPackage(bytes: Long): Boolean = bytes in 1 until SMALL_PACKAGE_BYTES

        /** 小包显示为两倍大小，其余不变 */
        fun calculateDoubledSize(bytes: Long): Long = if (isSmallPackage(bytes)) bytes * 2 else bytes

        /** Shown size over real size: 2.0 for a small package, else 1.0 (also for an unknown size). */
        fun getSizeRatio(bytes: Long): Double =
            if (bytes > 0) calculateDoubledSize(bytes).toDouble() / bytes else 1.0

        /**
         * Writes the body from task.currentBytes on, storing progress and the shown speed (real
         * speed × ratio) every 500 ms. A non-VIP task runs at full speed for TRIAL_MS after its
         * real start, then at SLOW_BPS. A body shorter than originalSize throws IOException; a
         * complete one ends the task done (2) and posts the toast and the upload event.
         */
        suspend fun realSaveFile(
            response: Response,
            task: DownloadTask,
            dao: TaskDao,
            doubleSize: Long,
            isSmallPackage: Boolean,
            ratio: Double,
            originalSize: Long,
            isVipTask: Boolean
        ) {
            LogUtils.i("DownloadWorker", "Save task ${task.id}: small=$isSmallPackage, from ${task.currentBytes}")
            val file = File(task.localPath).apply { parentFile?.mkdirs() }
            val input = response.body?.byteStream() ?: throw IOException("empty body")
            var current = task.currentBytes
            val begin = System.currentTimeMillis()
            var lastTime = begin
            var lastBytes = current
            // Stays 0 until the first chunk after the trial starts the throttle clock.
            var slowSince = 0L
            var slowBytes = 0L
            // Bytes per second scaled by ratio: 100,000 bytes in 500 ms gives 200,000, doubled to
            // 400,000 for a small package; ms is at least 1.
            fun speed(bytes: Long, ms: Long) = (bytes * 1000 / ms.coerceAtLeast(1) * ratio).toLong()
            // Measured against originalSize, so 256 of 1,024 bytes gives 25; an unknown size reads
            // as 0.
            fun percent() = if (originalSize > 0) (current * 100 / originalSize).toInt() else 0
            RandomAccessFile(file, "rw").use { out ->
                out.setLength(current)
                out.seek(current)
                val buffer = ByteArray(8192)
                try {
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        // Checked after each read and before writing, so a stopped run writes no
                        // further chunk; the CancellationException it throws also reaches the
                        // catch below.
                        currentCoroutineContext().ensureActive()
                        out.write(buffer, 0, n)
                        current += n
                        TrialHelper.markWritten(task.id)
                        DownloadLimit.count(n.toLong(), isVipTask)
                        val now = System.currentTimeMillis()
                        // At most one progress write every 500 ms; the speed covers only bytes
                        // since the last write.
                        if (now - lastTime >= 500) {
                            dao.updateProgressFull(task.id, 1, current, doubleSize, speed(current - lastBytes, now - lastTime), percent())
                            lastTime = now
                            lastBytes = current
                        }
                        if (isVipTask) continue
                        // remove is true once per added id, so one signal restarts the task once.
                        if (pendingVipUpgrade.remove(task.id)) throw UpgradeToVipException()
                        if (now - TrialHelper.getRealStartMs(task.id) >= TRIAL_MS) {
                            if (slowSince == 0L) slowSince = now
                            slowBytes += n
                            // How long the slow bytes should have taken at SLOW_BPS minus the time
                            // spent: 204,800 bytes need 2,000 ms, so after 1,500 ms it waits 500.
                            val ahead = slowBytes * 1000 / SLOW_BPS - (now - slowSince)
                            if (ahead > 0) delay(ahead)
                        }
                    }
                } catch (e: Exception) {
                    // Keeps what was written, so the next run resumes from here.
                    dao.updateProgress(task.id, current, doubleSize)
                    throw e
                }
            }
            // An originalSize of 0 or less never fails this check.
            if (current < originalSize) throw IOException("incomplete: $current of $originalSize")
            // Uses the shown size when known, else the bytes actually written.
            val total = if (doubleSize > 0) doubleSize else current
            // A finished task keeps the average speed of its last run.
            val average = speed(current - task.currentBytes, System.currentTimeMillis() - begin)
            dao.updateProgressFull(task.id, 2, current, total, average, 100)
            LogUtils.i("DownloadWorker", "Task ${task.id} done: $current bytes")
            DownloadEvent.postToast(task.id, task.name)
            UploadEvent.post(task.id, task.url)
        }
    }
}

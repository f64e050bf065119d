package com.example.download.plugin.down

import android.annotation.SuppressLint
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.await
import com.example.download.plugin.PluginApp
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 串行下载管理器
 * 支持并发下载、任务状态管理和自动队列调度
 */

object SerialDownloadHub {
    // 协程作用域：使用 SupervisorJob 和 Dispatchers.IO
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // 运行中的 ID 列表
    private val runningIds = LinkedHashSet<Int>()
    /**
     * Guards runningIds; every read and write of the set in this object happens under this lock.
     */
    private val mutex = Mutex()

    /** 最大并发 */
    fun maxConcurrent(): Int = 5

    /**
     * Unique work name per task id with REPLACE: enqueuing an id that already has pending or
     * running work cancels that work and puts this request in its place. start_byte carries the
     * stored currentBytes so the worker can continue from there.
     */
    internal fun enqueueWorker(task: DownloadTask) {
        // 1. 创建 Data 数据
        val data = Data.Builder()
            .putAll(mapOf(
                "id" to task.id,
                "url" to task.url,
                "name" to task.name,
                "local" to task.localPath,
                "logo" to task.logo,
                "start_byte" to task.currentBytes  // 从 DB 获取的字节开始
            ))
            .build()

        // 2. 创建 WorkRequest（唯一 ID，避免重复排队）
        val request = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setInputData(data)
            .addTag("download_${task.id}")
            .addTag("download_tag_all")
            .build()

        // 3. 入队 WorkManager
        WorkManager.getInstance(PluginApp.appContext)
            .enqueueUniqueWork("download_${task.id}", ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * 启动尽可能多的 Worker（最多 maxConcurrent()）
     */
    private suspend fun launchUpToN() {
        // The whole fill loop holds the lock, so two callers cannot both count the same free
        // slots.
        mutex.withLock {
            val dao = PluginApp.db.taskDao()
            while (true) {
                // Caps in-flight tasks at maxConcurrent(); with 5 running, nothing more is
                // started.
                if (runningIds.size >= maxConcurrent()) break
                // Picks the lowest-id row with status 0; stops as soon as none is left.
                val next = dao.nextWaiting() ?: break
                // Recorded before enqueuing so the size check on the next pass already counts this
                // task.
                runningIds.add(next.id)
                // 在 IO 线程更新任务状态
                // Written before the next pass, so nextWaiting() does not pick this task again.
                dao.updateStatus(next.id, 1)
                // 添加到 WorkManager 队列
                enqueueWorker(next)
            }
        }
    }

    /**
     * 任务结束后移出运行列表，并继续调度队列
     */
    fun markFinished(taskId: Int) = scope.launch {
        // Removing an id that is not in the set leaves it unchanged; scheduling still runs.
        mutex.withLock { runningIds.remove(taskId) }
        // Called after the lock is released, because launchUpToN takes the same mutex itself.
        launchUpToN()
    }

    fun requestStart(taskId: Int) = scope.launch {
        // Sets status 0 (waiting). A task that already holds a slot keeps its run; under the lock,
        // so a fill cannot start it in between.
        mutex.withLock { if (taskId !in runningIds) PluginApp.db.taskDao().markWaiting(taskId) }
        launchUpToN()
    }

    /**
     * 取消所有排队 Worker，并清空 runningIds
     */
    @SuppressLint("RestrictedApi")
    fun resumePipeline() = scope.launch {
        // 1. 把所有 RUNNING → WAITING
        PluginApp.db.taskDao().pauseAllRunning(newStatus = 0)
        // 2. 清空 WorkManager 队列
        WorkManager.getInstance(PluginApp.appContext)
            .cancelAllWorkByTag("download_tag_all")
            .result
            .await()
        // 3. 清空运行列表
        mutex.withLock { runningIds.clear() }
        // 4. 重新启动串行队列
        launchUpToN()
    }

}

/*
 * Maps task list actions onto the hub and the worker. Start and resume only ask SerialDownloadHub
 * to start the id. Pause and delete first cancel the unique work and wait for a running download,
 * then change the row, then wait for the hub to free the task's slot.
 */
package com.example.download.plugin.down

import android.content.Context
import androidx.work.WorkManager
import androidx.work.await
import com.example.download.plugin.PluginApp
import java.io.File

/**
 * 任务列表的开始、暂停、继续、删除。Call off the main thread.
 */
object DownloadService {

    /** Queues the task again; it continues from its stored bytes. */
    fun startDownload(context: Context, task: DownloadTask) {
        SerialDownloadHub.requestStart(task.id)
    }

    /** Stops the task's download first, then marks it paused (4), so no progress write follows. */
    suspend fun pauseDownload(context: Context, taskId: Int) {
        stopWork(context, taskId)
        PluginApp.db.taskDao().pause(taskId)
        // join returns once the hub has freed the slot.
        SerialDownloadHub.markFinished(taskId).join()
    }

    fun resumeDownload(context: Context, taskId: Int) {
        SerialDownloadHub.requestStart(taskId)
    }

    /** Removes the task and its file. */
    suspend fun deleteDownload(context: Context, task: DownloadTask) {
        stopWork(context, task.id)
        PluginApp.db.taskDao().deleteById(task.id)
        // The row goes before the file, and only once the download has stopped writing to it.
        File(task.localPath).delete()
        SerialDownloadHub.markFinished(task.id).join()
    }

    /**
     * Cancels the queued work and waits for a running download to stop. A work stopped before it
     * ran never frees its slot itself, hence markFinished above.
     */
    private suspend fun stopWork(context: Context, taskId: Int) {
        WorkManager.getInstance(context).cancelUniqueWork("download_$taskId").result.await()
        DownloadWorker.stop(taskId)
    }
}

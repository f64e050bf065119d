/*
 * Runs one queued download as a WorkManager coroutine job. It loads the task row named by the
 * "task_id" input and passes it to DownloadWorker.download.
 */
package com.example.download.plugin.down

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.example.download.plugin.PluginApp

class SingleQueuedWorker(ctx: Context, params: WorkerParameters) : CoroutineWorker(ctx, params) {
    override suspend fun doWork(): Result {
        // A missing key yields -1. If no row has that id, the work fails and the table is left
        // unchanged.
        val id = inputData.getInt("task_id", -1)
        val dao = PluginApp.db.taskDao()
        val task = dao.getById(id) ?: return Result.failure()
        try {
            DownloadWorker.download(task, dao)
        } catch (e: Exception) {
            // Any exception sets the row to status 3 and returns failure, so WorkManager does not
            // retry this run.
            dao.updateStatus(id, 3)
            return Result.failure()
        }
        return Result.success()
    }
}

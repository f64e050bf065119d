/*
 * Marks all unfinished tasks VIP in the database on the IO dispatcher, then signals each
 * downloading task's worker to restart as VIP.
 */
package com.example.download.plugin.down

import android.content.Context
import com.example.download.plugin.PluginApp
import com.example.download.plugin.event.DownloadUpgradeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DownloadVIPManager {
    /**
     * 开通 VIP 后：所有任务标记为 VIP；正在下载的任务以 VIP 身份从已下载的字节继续（不再限速）。
     */
    suspend fun upgradeAllToVip(context: Context) = withContext(Dispatchers.IO) {
        val dao = PluginApp.db.taskDao()
        dao.markAllUnfinishedAsVip()
        for (task in dao.getDownloadingTasks()) {
            // The id goes in before the event, so whoever reacts to the event finds the id.
            DownloadWorker.pendingVipUpgrade.add(task.id)
            DownloadUpgradeEvent.post(task.id)
        }
    }
}

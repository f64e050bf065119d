/*
 * Collects upgrade signals from DownloadUpgradeEvent.channel for one task id, or for every id when
 * UPGRADE_ON_RESUME is set, and only logs each received id in debug mode.
 */
package com.example.download.plugin.down

import com.blankj.utilcode.util.LogUtils
import com.example.download.plugin.event.DownloadUpgradeEvent
import kotlinx.coroutines.flow.filter

/**
 * 升级监听
 */
internal suspend fun DownloadWorker.Companion.listenUpgrade(id: Int) {
    return DownloadUpgradeEvent.channel
        .filter { taskId ->
            DownloadRulesConfig.UPGRADE_ON_RESUME || taskId == id
        }
        .collect { taskId: Int ->
            if (DownloadRulesConfig.DEBUG_MODE) {
                LogUtils.i("DownloadUpgradeEvent", "Received upgrade retry signal;#$taskId", "当前任务#$taskId 已收到开通 VIP 信号")
            }
        }
}

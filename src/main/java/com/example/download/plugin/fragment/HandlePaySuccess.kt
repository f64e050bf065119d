/*
 * After a successful payment, asks DownloadVIPManager to upgrade the download tasks to VIP with
 * the given context.
 */
package com.example.download.plugin.fragment

import android.content.Context
import com.example.download.plugin.down.DownloadVIPManager

/**
 * 处理支付成功后的逻辑：将所有下载任务升级为VIP
 */
internal suspend fun CloudFragment.handlePaySuccess(context: Context) {

    DownloadVIPManager.upgradeAllToVip(context)

}

/*
 * Suspends while DownloadVIPManager upgrades all downloads to VIP.
 */
package com.example.download.plugin.fragment

import android.content.Context
import com.example.download.plugin.down.DownloadVIPManager

internal suspend fun upgradeAllFromInitView(context: Context) {
    DownloadVIPManager.upgradeAllToVip(context)
}

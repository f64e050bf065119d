/*
 * Stores the task under the next serial number, then asks SerialDownloadHub to start it by id.
 */
package com.example.download.plugin.fragment

import com.example.download.plugin.PluginApp
import com.example.download.plugin.down.DownloadTask
import com.example.download.plugin.down.SerialDownloadHub

internal fun CloudFragment.insertAndStartDownload(original: DownloadTask) {
    // A current maximum of 4 gives serial 5.
    val serial = PluginApp.db.taskDao().maxSerial() + 1L
    val task = original.copy(serialNo = serial)
    PluginApp.db.taskDao().insert(task)
    SerialDownloadHub.requestStart(task.id)
}

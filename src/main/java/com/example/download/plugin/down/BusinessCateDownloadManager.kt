/*
 * Starts silent package downloads and publishes the download list's active tasks. enqueue writes a
 * forceNoLimit task at status 1 and hands it straight to the worker through
 * SerialDownloadHub.enqueueWorker, skipping the request path that other tasks take. runningTasks
 * watches every task row and hides those forceNoLimit ones.
 */
package com.example.download.plugin.down

import com.example.data.HistoryBean
import com.example.download.plugin.PluginApp
import com.example.download.plugin.util.DownloadStore
import com.example.download.plugin.util.UriUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * 商务包静默下载：不限速（forceNoLimit），不占串行队列，也不显示在下载列表中。
 */
object BusinessCateDownloadManager {
    /**
     * Collects the database flow on the IO dispatcher; nothing here cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The download list's tasks (not the silent ones) that wait or download, kept current. */
    val runningTasks: StateFlow<List<DownloadTask>> by lazy {
        // Built on first read; Eagerly then collects until the scope ends, starting from an empty
        // list.
        PluginApp.db.taskDao().flowAll()
            .map { tasks -> tasks.filter { !it.forceNoLimit && (it.status == 0 || it.status == 1) } }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())
    }

    /**
     * A name pack with extension apk gives pack.apk; with no extension the bare name is used.
     */
    fun targetFile(bean: HistoryBean): File =
        DownloadStore.fileInDownload(UriUtil.safeExt(bean)?.let { "${bean.name}.$it" } ?: bean.name)

    /** Starts the download at once; false when this package is already downloading. */
    fun enqueue(bean: HistoryBean): Boolean {
        val dao = PluginApp.db.taskDao()
        // Only status 1 counts as already downloading.
        if (dao.getStatusById(bean.id) == 1) return false
        val url = bean.vip_address
        val task = DownloadTask(
            bean.id, bean.name, bean.type, url, url, url, targetFile(bean).absolutePath,
            status = 1, logo = bean.logo ?: "", startTime = System.currentTimeMillis(), forceNoLimit = true
        )
        dao.insert(task)
        SerialDownloadHub.enqueueWorker(task)
        return true
    }
}

package com.example.download.plugin.util

import android.os.Environment
import java.io.File

/**
 * 下载目录：公共存储的 Download/AppFiles
 */
object DownloadStore {
    private val root: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AppFiles")

    /** A file in the download folder; the folder is created when missing. */
    fun fileInDownload(name: String): File = File(root.apply { mkdirs() }, name)

    /** A folder in the download folder (created); "" is the download folder itself. */
    fun folderInDownload(name: String): File = File(root, name).apply { mkdirs() }
}

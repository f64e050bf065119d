package com.example.download.plugin.fragment

import com.example.download.plugin.down.DownloadTask

    /**
     * 下载任务适配器回调（不做任何处理）
     */
    val downloadTaskAdapterCallback : (task: DownloadTask,position: Int) -> Unit =
        { task, position ->

        }

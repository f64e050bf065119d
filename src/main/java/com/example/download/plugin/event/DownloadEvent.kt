/*
 * A singleton relays download-task events to observers: callers on any thread pass a task id and
 * name, each becomes an id-and-message pair posted to a private MutableLiveData, and observers
 * read it through a read-only LiveData view. Posting completion also starts a statistics report
 * whose errors are dropped.
 */
package com.example.download.plugin.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.download.plugin.biz.UserBiz
import com.example.provider.ApiFactory
import com.example.provider.flow.launchFlow

object DownloadEvent {
    /**
     * postValue hands values to the main thread, so several posts made before delivery collapse
     * into the last one.
     */
    private val _toast = MutableLiveData<Pair<Int, String>>()
    private val _showSVIP = MutableLiveData<Pair<Int, String>>()

    val toast: LiveData<Pair<Int, String>>
        get() = _toast

    val showSVIP: LiveData<Pair<Int, String>>
        get() = _showSVIP

    fun postShowSVIPDialog(taskId: Int, name: String) {
        _showSVIP.postValue(taskId to "任务 $taskId（$name）弹出SVIP弹窗")
    }

    /**
     * The toast is posted before the report starts, so it appears even when the report fails.
     */
    fun postToast(taskId: Int, name: String) {
        // 弹出toast，带上任务ID和任务名称
        _toast.postValue(taskId to "任务 $taskId（$name）下载完成")
        // 上报下载成功的数据
        launchFlow(
            block = {
                ApiFactory.api.statistics(
                    UserBiz.instance?.userId,
                    subjectType = 1,
                    fromAction = "DownloadEvent",
                    content = "下载完成",
                    service = "",
                    subject = name,
                    action = 1
                )
            },
            onError = { }
        )

    }

}

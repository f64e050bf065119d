package com.example.download.plugin.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object UploadEvent {
    /**
     * A finished download: (task id, its url, 0 ms delay). Each new observer gets the latest value
     * again.
     */
    private val _upload = MutableLiveData<Triple<Int, String?, Long>>()
    private val _refreshHistory = MutableLiveData<Unit>()

    val upload: LiveData<Triple<Int, String?, Long>>
        get() = _upload

    /** 刷新历史记录（目前应用中没有发送方） */
    val refreshHistory: LiveData<Unit>
        get() = _refreshHistory

    fun post(taskId: Int, url: String?) {
        _upload.postValue(Triple(taskId, url, 0L))
    }
}

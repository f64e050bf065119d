package com.example.download.plugin.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Upgrade signals: the id of each running task upgraded to VIP, broadcast to every worker.
 */
object DownloadUpgradeEvent {
    private val _channel = MutableSharedFlow<Int>(extraBufferCapacity = 64)

    val channel: Flow<Int>
        get() = _channel

    fun post(taskId: Int) {
        _channel.tryEmit(taskId)
    }
}

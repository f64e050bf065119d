/*
 * Keeps two running byte totals in atomics so workers on several threads can add at once; count
 * adds every chunk to the first and VIP chunks to the second.
 */
package com.example.download.plugin.down

import java.util.concurrent.atomic.AtomicLong

/**
 * 本次运行下载的字节数（进程内）：currencyBytes 计所有任务，vipHighSpeedBytes 只计以 VIP 速度
 * 下载的任务（VIP/SVIP 用户、VIP 任务或不限速任务）。
 */
object DownloadLimit {
    private val all = AtomicLong()
    private val vip = AtomicLong()

    val currencyBytes: Long
        get() = all.get()

    val vipHighSpeedBytes: Long
        get() = vip.get()

    fun count(bytes: Long, isVipTask: Boolean) {
        all.addAndGet(bytes)
        if (isVipTask) vip.addAndGet(bytes)
    }
}

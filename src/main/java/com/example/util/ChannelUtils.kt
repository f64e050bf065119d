/*
 * Both getChannel and the channel property read the resource again on every call; nothing is
 * cached.
 */
package com.example.util

import com.blankj.utilcode.util.Utils
import com.example.download.R

// 渠道号取自资源 channel
object ChannelUtils {
    fun getChannel(): String = Utils.getApp().getString(R.string.channel)

    @get:JvmName("channel")
    val channel: String get() = getChannel()
}

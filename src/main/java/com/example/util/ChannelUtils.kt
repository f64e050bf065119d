package com.example.util

import com.blankj.utilcode.util.Utils
import com.example.download.R

// 渠道号取自资源 channel
object ChannelUtils {
    @JvmStatic
    fun getChannel(): String = Utils.getApp().getString(R.string.channel)

    val channel: String
        @JvmName("channel") get() = getChannel()
}

/*
 * Stores the config JSON in MMKV under ONLINE_CONFIG and parses it with Gson on every read, so a
 * read returns the last save, or null before any save.
 */
package com.example.download.plugin.biz

import com.blankj.utilcode.util.GsonUtils
import com.example.data.OnlineConfigBean
import com.tencent.mmkv.MMKV

/**
 * The online config fetched at start-up, kept in MMKV so the last one stays in force offline.
 */
class OnlineBiz {
    /**
     * Renaming the getter on the JVM keeps it from clashing with getOnlineConfig below.
     */
    @get:JvmName("onlineConfig")
    val onlineConfig: OnlineConfigBean?
        get() = MMKV.defaultMMKV().decodeString(KEY, null)?.let { GsonUtils.fromJson(it, OnlineConfigBean::class.java) }

    fun getOnlineConfig() = onlineConfig

    fun saveConfigInfo(json: String) {
        MMKV.defaultMMKV().encode(KEY, json)
    }

    companion object {
        private const val KEY = "ONLINE_CONFIG"

        @JvmField
        val instance: OnlineBiz? = OnlineBiz()

        fun getInstance() = instance
    }
}

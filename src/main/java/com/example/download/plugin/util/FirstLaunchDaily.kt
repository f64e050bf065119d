/*
 * Keeps the last launch day in MMKV as a yyyy-MM-dd string, in the device's time zone. A different
 * date, or no stored value, returns true and replaces the stored day.
 */
package com.example.download.plugin.util

import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FirstLaunchDaily {
    private const val KEY = "first_launch_daily"

    // 当天第一次调用为 true，之后当天内都为 false
    fun isFirstToday(): Boolean {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val kv = MMKV.defaultMMKV()
        if (kv.decodeString(KEY, null) == today) return false
        kv.encode(KEY, today)
        return true
    }
}

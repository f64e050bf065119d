/*
 * Gives a device identifier string.
 */
package com.example.util

import com.blankj.utilcode.util.DeviceUtils
import com.tencent.mmkv.MMKV
import java.util.UUID

object TelephoneUtil {
    // 无 ANDROID_ID 时用本机生成并保存的 UUID
    fun getAndroidId(): String = DeviceUtils.getAndroidID().ifEmpty {
        val kv = MMKV.defaultMMKV()
        // The UUID is made and saved only when DEVICE_ID is absent, so every later fallback reads
        // the same value.
        kv.decodeString("DEVICE_ID", null) ?: UUID.randomUUID().toString().also { kv.encode("DEVICE_ID", it) }
    }
}

/*
 * A device is safe only when all three checks pass, so any one failure makes it unsafe. A missing
 * ADB_ENABLED setting reads as 0, which counts as debugging off.
 */
package com.example.download.plugin.util

import android.content.Context
import android.provider.Settings
import com.blankj.utilcode.util.DeviceUtils

/**
 * 安全设备：非模拟器、未 root、未开启 USB 调试
 */
object DeviceChecker {
    fun isSafeDevice(context: Context): Boolean =
        !DeviceUtils.isEmulator() && !DeviceUtils.isDeviceRooted() &&
                Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 0
}

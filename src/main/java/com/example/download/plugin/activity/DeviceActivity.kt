/*
 * A screen that shows the device model, Android version, Android ID and channel as one text block.
 * It uses the base view model and has no listeners.
 */
package com.example.download.plugin.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import com.example.basemodel.BaseActivity
import com.example.basemodel.BaseViewModel
import com.example.download.plugin.databinding.ActivityDeviceBinding
import com.example.util.ChannelUtils
import com.example.util.TelephoneUtil

/**
 * 设备信息（关于页连点 10 次进入）
 */
class DeviceActivity : BaseActivity<BaseViewModel, ActivityDeviceBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen with a plain intent and no extras.
            context.startActivity(Intent(context, DeviceActivity::class.java))
        }
    }

    override fun getViewBinding(): ActivityDeviceBinding {
        return ActivityDeviceBinding.inflate(layoutInflater)
    }

    override fun doInit() {
        // Filled once in doInit from Build, TelephoneUtil and ChannelUtils, one value per line.
        binding.tvInfo.text = "型号：${Build.MANUFACTURER} ${Build.MODEL}\n" +
                "Android 版本：${Build.VERSION.RELEASE}（API ${Build.VERSION.SDK_INT}）\n" +
                "Android ID：${TelephoneUtil.getAndroidId()}\n" +
                "渠道：${ChannelUtils.getChannel()}"
    }

    /**
     * The screen has no controls to wire.
     */
    override fun doListener() {
    }
}

/*
 * Shows the app name and version, and opens DeviceActivity once the version text has been tapped
 * ten times; the tap count starts again each time the screen resumes.
 */
package com.example.download.plugin.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.basemodel.BaseActivity
import com.example.basemodel.BaseViewModel
import com.example.download.plugin.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity<BaseViewModel, ActivityAboutBinding>() {
    /**
     * Counts taps on the version text since the last onResume.
     */
    private var clickNumber: Int = 0
    override fun getViewBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun doInit() {
        binding.idVersionAppname.text = AppUtils.getAppName() + "\n v" + AppUtils.getAppVersionName()
    }

    override fun doListener() {
        binding.idVersionAppname.setOnClickListener {
            // Only the tenth tap opens the device screen; taps after that do nothing until
            // onResume resets the count.
            clickNumber++
            if (clickNumber == 10) {
                DeviceActivity.start(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the device screen resets the count, so another ten taps are needed to
        // open it again.
        clickNumber = 0
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}

/*
 * Privacy popup with two buttons: agree stores the agreement through PrivacyUtils, closes and runs
 * the callback; disagree closes and finishes the hosting activity.
 */
package com.example.download.plugin.dialog

import android.app.Activity
import android.content.Context
import com.example.download.plugin.R
import com.example.download.plugin.databinding.PopWelcomeBinding
import com.example.util.PrivacyUtils
import com.lxj.xpopup.core.BasePopupView

/**
 * The privacy agreement on first start. Agreeing records it and calls [onAgree]; refusing closes
 * the screen that asked.
 */
class WelcomePop(context: Context, private val onAgree: () -> Unit) : BasePopupView(context) {

    override fun getImplLayoutId() = R.layout.pop_welcome

    override fun onCreate() {
        val binding = PopWelcomeBinding.bind(popupImplView)
        binding.tvAgree.setOnClickListener {
            // Stored before the callback runs.
            PrivacyUtils.setAgree(true)
            dismiss()
            onAgree()
        }
        binding.tvDisagree.setOnClickListener {
            // A context that isn't an Activity is left running; only the popup closes.
            dismiss()
            (context as? Activity)?.finish()
        }
    }
}

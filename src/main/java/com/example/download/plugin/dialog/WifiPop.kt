/*
 * Popup warning about mobile data use; it closes on either button and then reports confirm or
 * cancel to its listener.
 */
package com.example.download.plugin.dialog

import android.content.Context
import com.example.download.plugin.R
import com.example.download.plugin.databinding.PopWifiBinding
import com.lxj.xpopup.core.BasePopupView

/** Warns that the download will use mobile data; either button closes it. */
class WifiPop(context: Context, private val listener: OnConfirmListener) : BasePopupView(context) {

    interface OnConfirmListener {
        fun onConfirm()

        fun onCancel()
    }

    override fun getImplLayoutId() = R.layout.pop_wifi

    override fun onCreate() {
        val binding = PopWifiBinding.bind(popupImplView)
        binding.tvConfirm.setOnClickListener {
            // Dismissing first means the popup is closing before the listener's callback starts.
            dismiss()
            listener.onConfirm()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            listener.onCancel()
        }
    }
}

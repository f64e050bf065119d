/*
 * Popup with three choices, open, down and show video, each wired to the listener method of the
 * same name.
 */
package com.example.download.plugin.dialog

import android.content.Context
import com.example.download.plugin.R
import com.example.download.plugin.databinding.PopOpenPcBinding
import com.lxj.xpopup.core.BasePopupView

/** Ways to open a downloaded file no app here opens; each choice closes it. */
class OpenPcPop(context: Context, private val listener: OnConfirmListener) : BasePopupView(context) {

    interface OnConfirmListener {
        fun onOpen()

        fun onDown()

        fun onShowVideo()
    }

    /**
     * onCreate binds the view built from this layout to reach the three text views.
     */
    override fun getImplLayoutId() = R.layout.pop_open_pc

    override fun onCreate() {
        val binding = PopOpenPcBinding.bind(popupImplView)
        binding.tvOpen.setOnClickListener {
            // Every choice dismisses first and then calls its listener method with no arguments.
            dismiss()
            listener.onOpen()
        }
        binding.tvDown.setOnClickListener {
            dismiss()
            listener.onDown()
        }
        binding.tvShowVideo.setOnClickListener {
            dismiss()
            listener.onShowVideo()
        }
    }
}

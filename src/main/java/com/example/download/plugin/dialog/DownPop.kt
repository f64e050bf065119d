/*
 * Popup that shows a history entry's name under a download or re-download title and reports
 * confirm or cancel to its listener.
 */
package com.example.download.plugin.dialog

import android.content.Context
import com.example.data.HistoryBean
import com.example.download.plugin.R
import com.example.download.plugin.databinding.PopDownBinding
import com.lxj.xpopup.core.BasePopupView

/** Asks whether to download [bean] (again, when [again]); either button closes it. */
class DownPop(
    context: Context,
    private val again: Boolean,
    private val bean: HistoryBean,
    private val listener: OnConfirmListener
) : BasePopupView(context) {

    interface OnConfirmListener {
        fun onConfirm()

        fun onCancel()
    }

    override fun getImplLayoutId() = R.layout.pop_down

    override fun onCreate() {
        val binding = PopDownBinding.bind(popupImplView)
        // again picks the re-download title; false gives the plain download title.
        binding.tvTitle.text = if (again) "重新下载" else "下载"
        binding.tvName.text = bean.name
        binding.tvConfirm.setOnClickListener {
            // Each button dismisses first and then calls the listener, so the popup is already
            // closing when the callback runs.
            dismiss()
            listener.onConfirm()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            listener.onCancel()
        }
    }
}

/*
 * Popup with a price text that reports payType 1 or 2 for the two pay buttons, or cancel, to its
 * listener.
 */
package com.example.download.plugin.dialog

import android.content.Context
import com.example.download.plugin.R
import com.example.download.plugin.databinding.PopVipDownBinding
import com.lxj.xpopup.core.BasePopupView

/** Offer of VIP shown while a download runs: [text] is the price. */
class VipDownPop(
    context: Context,
    private val text: String,
    private val listener: OnConfirmListener
) : BasePopupView(context) {

    interface OnConfirmListener {
        /** [payType]: 1 Alipay, 2 WeChat. */
        fun onPay(payType: Int)

        fun onCancel()
    }

    /**
     * The binding's bind call expects the view built from this layout.
     */
    override fun getImplLayoutId() = R.layout.pop_vip_down

    override fun onCreate() {
        val binding = PopVipDownBinding.bind(popupImplView)
        binding.tvContent.text = text
        // The popup stays open after any tap; the listener must dismiss it if it should close.
        binding.tvAlipay.setOnClickListener { listener.onPay(1) }
        binding.tvWechat.setOnClickListener { listener.onPay(2) }
        binding.tvCancel.setOnClickListener { listener.onCancel() }
    }
}

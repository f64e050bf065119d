/*
 * Popup offering accelerated download: it sets an SVIP or VIP title from vipLevel, shows the price
 * text, and reports the tapped button to its listener after closing.
 */
package com.example.download.plugin.dialog

import android.content.Context
import com.example.download.plugin.R
import com.example.download.plugin.databinding.PopSpeedVipBinding
import com.lxj.xpopup.core.BasePopupView

/** Bottom offer of accelerated download: [content] is the price; vipLevel 2 offers SVIP. */
class SpeedVipPop(
    context: Context,
    private val content: String,
    private val vipLevel: Int,
    private val listener: OnConfirmListener
) : BasePopupView(context) {

    interface OnConfirmListener {
        /** [payType]: 1 Alipay, 2 WeChat. */
        fun onPay(payType: Int)

        /**
         * The default body is empty, so implementers need only onPay.
         */
        fun onDismiss() {}
    }

    override fun getImplLayoutId() = R.layout.pop_speed_vip

    override fun onCreate() {
        val binding = PopSpeedVipBinding.bind(popupImplView)
        // Only vipLevel 2 gets the SVIP title; 0, 1 or any other value gets the VIP one.
        binding.tvTitle.text = if (vipLevel == 2) "开通SVIP，极速下载" else "开通VIP，高速下载"
        binding.tvContent.text = content
        binding.tvAlipay.setOnClickListener {
            dismiss()
            listener.onPay(1)
        }
        binding.tvWechat.setOnClickListener {
            dismiss()
            listener.onPay(2)
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            // Cancel reports through onDismiss.
            listener.onDismiss()
        }
    }
}

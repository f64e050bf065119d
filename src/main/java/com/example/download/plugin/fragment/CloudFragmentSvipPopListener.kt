package com.example.download.plugin.fragment

import com.example.download.plugin.dialog.SpeedVipPop

internal class CloudFragmentSvipPopListener(private val fragment: CloudFragment) : SpeedVipPop.OnConfirmListener {
    override fun onPay(type: Int) {
        fragment.payType = type
        fragment.eventContent = "底部弹窗VIP"
        // payType and eventContent are set before buyVip; a null vipPlan sends level 0.
        fragment.vm?.buyVip(fragment.vipPlan?.level ?: 0, type)
    }
}

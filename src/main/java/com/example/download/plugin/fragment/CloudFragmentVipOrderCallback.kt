/*
 * Receives BuyTools purchase results for one VIP order placed from a CloudFragment. The
 * constructor captures that order's BuyVipBean. On success it asks the fragment's view model to
 * look the order up, and on cancel it opens the VIP screen and records a statistics event.
 */
package com.example.download.plugin.fragment

import com.example.data.BuyVipBean
import com.example.download.plugin.activity.VipActivity
import com.example.download.plugin.biz.BuyTools

/**
 * VIP购买下单回调处理
 * 处理支付成功、取消支付、支付失败等不同情况
 */
private class CloudFragmentVipOrderCallback(
    private val fragment: CloudFragment, private val buyVip: BuyVipBean
) : BuyTools.IBuyCallback<BuyVipBean> {

    /**
     * 支付成功回调，查询订单
     * @param code 支付结果代码
     * @param data 支付返回数据
     */
    override fun success(code: Int, data: BuyVipBean) {
        // The order number comes from the bean captured at construction, not from the data
        // argument; no lookup happens when vm is null.
        fragment.vm?.findOrder(buyVip.orderNo)

    }

    /**
     * 用户取消支付回调
     * 跳转到VIP开通页面，并记录统计数据
     */
    override fun cancel() {
        // With a null context the VIP screen is not opened, but the event is still recorded.
        fragment.context?.let {
            VipActivity.start(it, fragment.gameName)
        }
        fragment.vm?.saveStatistics(
            "CloudFragment", "支付取消", "来源-${fragment.eventContent}",
            fragment.gameName
        )
    }

    /**
     * 支付失败回调
     * @param message 失败原因
     */
    override fun failed(message: String) {

    }
}

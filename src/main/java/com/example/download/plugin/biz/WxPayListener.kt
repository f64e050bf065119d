/*
 * Folds IBuyCallback into two methods: success drops its code and bean, and the failure message is
 * discarded.
 */
package com.example.download.plugin.biz

import com.example.data.BuyVipBean

// 微信支付结果（取消也算失败）
interface WxPayListener : BuyTools.IBuyCallback<BuyVipBean> {
    fun wxPaySuccess()
    fun wxPayFail()

    override fun success(code: Int, data: BuyVipBean) = wxPaySuccess()
    override fun failed(msg: String) = wxPayFail()
    override fun cancel() = wxPayFail()
}

/*
 * Lets a caller implement only aliPaySuccess. Failure and cancel do nothing, and success discards
 * its code and bean.
 */
package com.example.download.plugin.biz

import com.example.data.BuyVipBean

// 只关心支付宝支付成功
interface AliPayListener : BuyTools.IBuyCallback<BuyVipBean> {
    fun aliPaySuccess()

    override fun success(code: Int, data: BuyVipBean) = aliPaySuccess()
    override fun failed(msg: String) {}
    override fun cancel() {}
}

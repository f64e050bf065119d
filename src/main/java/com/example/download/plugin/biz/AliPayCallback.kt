/*
 * Adapts c_2.PayCallback to BuyTools.IBuyCallback for one order: success reports tools.payType and
 * the bean, and failure reports only the message, with the code dropped.
 */
package com.example.download.plugin.biz

import com.example.data.BuyVipBean
import s3.c_2

/**
 * Hands the payment SDK's result for one order to the caller's callback.
 */
class AliPayCallback(
    private val callback: BuyTools.IBuyCallback<BuyVipBean>,
    private val tools: BuyTools,
    private val bean: BuyVipBean,
) : c_2.PayCallback {
    override fun success() = callback.success(tools.payType, bean)
    override fun failed(code: Int, msg: String?) = callback.failed(msg.orEmpty())
    override fun cancel() = callback.cancel()
}

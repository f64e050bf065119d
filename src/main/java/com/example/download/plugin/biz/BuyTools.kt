/*
 * Holds one shared set of purchase parameters and starts WeChat or Alipay payment for a BuyVipBean
 * order. Callers set the parameters through chained setters on the instance from get(). A WeChat
 * payment always goes through wxH5Pay, which opens the order's H5 pay address in WebViewActivity
 * with a referer. An Alipay payment puts the order's payForm into a request and hands an
 * AliPayCallback the caller's callback, this instance and the order. Every caller shares the one
 * instance, so context and the other fields keep whatever the last caller set, and context must be
 * set before paying.
 */
package com.example.download.plugin.biz

import android.annotation.SuppressLint
import android.app.Activity

import com.blankj.utilcode.util.LogUtils
import com.example.download.plugin.activity.WebViewActivity

import com.example.data.BuyVipBean

import t3.c_2
import t3.d_2

class BuyTools {

    /**
     * The Activity that launches payment screens; while it is null, wxH5Pay reports failed instead
     * of opening anything.
     */
    var context: Activity? = null
    var pageType: Int = 0
    var subValue: Int = 0
    var deviceType: Int = 1
    var appPay: Int = 1
    var payType: Int = 1
    var vipLevel: Int = -1
    var mealCode: String = ""

    /**
     * Result channel for a purchase; wxH5Pay calls only failed itself, for a blank pay address or
     * a missing context.
     */
    interface IBuyCallback<T> {
        fun success(code: Int, data: T)
        fun failed(msg: String)
        fun cancel()
    }

    companion object {
        /**
         * 是否用 H5 地址拉起微信支付
         */
        const val USE_WX_H5_PAY = true

        // 服务端未返回 referer 时使用的默认 Referer
        private const val WX_H5_REFERER = "https://pay-referer.example/"

        /**
         * The suppression is needed because the single shared instance keeps an Activity in its
         * context field.
         */
        @SuppressLint("StaticFieldLeak")
        private val instance: BuyTools = BuyTools()
        fun get(): BuyTools {
            return instance
        }
    }

    /**
     * Each setter stores its value on the shared instance and returns it so calls chain, e.g.
     * get().context(activity).payType(1).
     */
    fun context(context: Activity): BuyTools {
        this.context = context
        return this
    }

    fun pageType(pageType: Int): BuyTools {
        this.pageType = pageType
        return this
    }

    fun subValue(subValue: Int): BuyTools {
        this.subValue = subValue
        return this
    }

    fun deviceType(deviceType: Int): BuyTools {
        this.deviceType = deviceType
        return this
    }

    fun appPay(appPay: Int): BuyTools {
        this.appPay = appPay
        return this
    }

    fun payType(payType: Int): BuyTools {
        this.payType = payType
        return this
    }

    fun vipLevel(vipLevel: Int): BuyTools {
        this.vipLevel = vipLevel
        return this
    }

    fun mealCode(mealCode: String): BuyTools {
        this.mealCode = mealCode
        return this
    }

    /*
     * 微信支付 —— 强制 H5 支付
     */
    fun wxPay(it: BuyVipBean, callback: IBuyCallback<BuyVipBean>) {
        // 强制走 H5 支付
        wxH5Pay(it, callback)
    }

    /**
     * 微信 H5 支付：
     * 拿到 pay_url 后用内置 WebView 打开，并把 referer 传给 WebViewActivity。
     */
    private fun wxH5Pay(bean: BuyVipBean, callback: IBuyCallback<BuyVipBean>) {
        // The address comes from BuyVipBean; null, empty or whitespace-only stops here with
        // failed, and no screen is opened.
        val h5PayUrl = bean.resolveH5PayUrl()
        if (h5PayUrl.isNullOrBlank()) {
            LogUtils.e("wxH5Pay url is empty, payUrl=${bean.payUrl}")
            callback.failed("微信H5支付地址为空，请检查服务端是否返回字符串pay_url")
            return
        }

        // Copied to a local so the null check gives a smart cast, since context is a mutable
        // shared field.
        val activityContext = context
        if (activityContext == null) {
            callback.failed("Pay activity is null")
            return
        }

        // 优先使用服务端返回的 referer；若服务端未返回，使用默认 Referer。
        val referer = bean.referer?.takeIf { it.isNotBlank() } ?: WX_H5_REFERER
        // The server referer counts as missing when it is null or blank (spaces alone count), so
        // both cases fall back to WX_H5_REFERER.
        LogUtils.e("wxH5Pay start, url=$h5PayUrl, referer=$referer")
        // 直接使用内置 WebView 拉起。
        WebViewActivity.start(
            activityContext,
            h5PayUrl,
            "微信支付",
            referer
        )
    }

    /**
     * The order's payForm is set on the request, or an empty string if it is null, and the chain
     * also receives the current context, a c_2 instance and an AliPayCallback wrapping the
     * caller's callback, this instance and the order.
     */
    fun aliPay(it: BuyVipBean, callback: IBuyCallback<BuyVipBean>) {
        val request = d_2()
        request.b(it.payForm.orEmpty())
        s3.c_2.a().c(request).e(context).f(c_2()).d(
            AliPayCallback(
                callback,
                this, it
            )
        ).b()
    }

}

// Stand-in for the payment SDK behind BuyTools.aliPay, which can't be identified or fetched: the
// chain the app calls (a() → c(info) → e(activity) → f(strategy) → d(callback) → b()). Billing
// stand-in: b() never takes a payment and always answers unpaid.
package s3

import android.app.Activity
import t3.d_2

class c_2 private constructor() {
    interface PayCallback {
        fun success()
        fun failed(code: Int, msg: String?)
        fun cancel()
    }

    private var callback: PayCallback? = null

    fun c(info: d_2) = this
    fun e(activity: Activity?) = this
    fun f(strategy: t3.c_2) = this
    fun d(callback: PayCallback) = apply { this.callback = callback }

    // 发起支付
    fun b() {
        callback?.failed(-1, "支付未完成")
    }

    companion object {
        @JvmStatic
        fun a() = c_2()
    }
}

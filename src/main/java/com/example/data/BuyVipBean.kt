/*
 * Holds a Gson-parsed VIP purchase response and picks an H5 payment link out of it. The dedicated
 * h5 field, read under any of four key names, is preferred. Otherwise the link falls back to the
 * loosely typed pay_url element.
 */
package com.example.data

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class BuyVipBean(
    @field:SerializedName("order_no")
    val orderNo: String,
    @field:SerializedName("pay_url")
    val payUrl: JsonElement? = null,
    @field:SerializedName("pay_type")
    val payType: Int = 0,
    @field:SerializedName("order_price")
    val orderPrice: String? = null,
    @field:SerializedName("vip_name")
    val vipName: String? = null,
    @field:SerializedName("referer")
    val referer: String? = null,
    @field:SerializedName("pay_form")
    val payForm: String? = null,
    @field:SerializedName("h5_url", alternate = ["mweb_url", "pay_h5_url", "payUrl"])
    val h5PayUrl: String? = null,
) {
    fun resolveH5PayUrl(): String? {
        // A blank h5 string counts as absent, so an empty value still falls through to pay_url.
        val direct = h5PayUrl?.takeIf { it.isNotBlank() }
        if (direct != null) return direct
        val payObj = payUrl
        // pay_url may arrive as a bare JSON string; numbers and booleans are not taken as links.
        if (payObj?.isJsonPrimitive == true && payObj.asJsonPrimitive.isString) {
            return payObj.asString
        }
        return payObj?.takeIf { it.isJsonObject }?.asJsonObject?.findUrlByKeys(
            "h5_url",
            "mweb_url",
            "pay_h5_url",
            "payUrl",
        )
    }
}

/*
 * Models a Gson-parsed order lookup that pairs the user's details with one paid VIP order.
 */
package com.example.data

import com.google.gson.annotations.SerializedName

data class FindOrderBean(
    @field:SerializedName("user")
    val user: UserInfoBean,

    @field:SerializedName("order")
    val order: Order
) {
    /**
     * pay_type is parsed as a string here, whereas BuyVipBean reads the same key as an Int; the
     * price and VIP dates stay as unparsed strings.
     */
    data class Order(
        @field:SerializedName("order_id")
        val orderId: String,

        @field:SerializedName("order_no")
        val orderNo: String,

        @field:SerializedName("order_price")
        val orderPrice: String,

        @field:SerializedName("pay_time")
        val payTime: String,

        @field:SerializedName("vip_level")
        val vipLevel: Int,

        @field:SerializedName("vip_name")
        val vipName: String,

        @field:SerializedName("vip_start")
        val vipStart: String,

        @field:SerializedName("vip_end")
        val vipEnd: String,

        @field:SerializedName("pay_type")
        val payType: String
    )
}

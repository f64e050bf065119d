package com.example.data

import com.example.data.UserInfoBean
import com.google.gson.annotations.SerializedName as JsonName

data class FindOrderBean(
    @field:JsonName("user")
    val user: UserInfoBean,

    @field:JsonName("order")
    val order: Order
) {
    /**
     * Every field is non-null. payType is a String here but an Int in BuyVipBean, so convert
     * before comparing the two.
     */
    data class Order(
        @field:JsonName("order_id")
        val orderId: String,

        @field:JsonName("order_no")
        val orderNo: String,

        @field:JsonName("order_price")
        val orderPrice: String,

        @field:JsonName("pay_time")
        val payTime: String,

        @field:JsonName("vip_level")
        val vipLevel: Int,

        @field:JsonName("vip_name")
        val vipName: String,

        @field:JsonName("vip_start")
        val vipStart: String,

        @field:JsonName("vip_end")
        val vipEnd: String,

        @field:JsonName("pay_type")
        val payType: String
    )
}

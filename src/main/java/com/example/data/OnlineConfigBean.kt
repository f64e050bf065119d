package com.example.data

// 在线配置数据结构
data class OnlineConfigBean(
        val is_show_main: Int = 1,
        val default_pay_type: Int, //默认支付方式
        val show_pay_type: Int, //支付方式
)

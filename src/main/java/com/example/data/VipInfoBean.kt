package com.example.data

// 会员套餐
data class VipInfoBean(val level: Int = 0, val c_text: String? = null)

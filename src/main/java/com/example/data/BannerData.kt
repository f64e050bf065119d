package com.example.data

// 轮播图
data class BannerData(val image: String? = null, val link: String? = null)

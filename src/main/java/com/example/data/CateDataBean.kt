package com.example.data

// 首页分类
data class CateDataBean(val id: Int = 0, val name: String = "")

package com.example.data

import com.blankj.utilcode.util.ConvertUtils
import java.io.Serializable

// 资源 / 下载记录
data class HistoryBean(
    val id: Int = 0,
    val name: String = "",
    val type: Int = 0,
    val vip_address: String = "",
    val ext: String = "",
    val is_folder: Int = 0,
    val size: Long = 0,
    val logo: String? = null,
    val create_time: String? = null,
    val share_url: String? = null,
    val share_user: String? = null,
    val share_icon: String? = null,
) : Serializable

// 展示用大小，如 "1.5GB"；大小未知时为 null
fun getDisplaySize(bean: HistoryBean): String? =
    if (bean.size > 0) ConvertUtils.byte2FitMemorySize(bean.size, 1) else null

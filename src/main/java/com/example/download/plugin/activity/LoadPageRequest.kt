package com.example.download.plugin.activity

import android.content.Context
import com.example.data.HistoryBean
import com.example.provider.ApiFactory
import com.example.provider.BaseResponse

/**
 * 热门列表第 page 页，每页 20 条（与云盘页热门同一接口）
 */
suspend fun loadPageRequest(safeDevice: Int, page: Int, context: Context): BaseResponse<List<HistoryBean>>? =
    ApiFactory.getApi().getNewGames(2, "", page, 20)

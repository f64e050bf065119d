/*
 * Deletes one history record on the server for the current user and returns the API response.
 */
package com.example.download.plugin.fragment

import com.example.data.HistoryBean
import com.example.download.plugin.biz.UserBiz
import com.example.provider.ApiFactory
import com.example.provider.BaseResponse

/**
 * 删除历史记录
 * @param bean 要删除的历史记录
 * @return API响应结果
 */
private suspend fun deleteHistory(bean: HistoryBean): BaseResponse<Any>? {
    // Returns null before any request when no user id is available.
    val userId = UserBiz.getInstance()?.userId ?: return null
    return ApiFactory.getApi().delHistoryRecord(userId, bean.id)
}

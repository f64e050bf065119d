/*
 * Fetches hot entries as a BaseResponse of HistoryBean items, passing 19.
 */
package com.example.download.plugin.fragment

import com.example.data.HistoryBean
import com.example.provider.ApiFactory
import com.example.provider.BaseResponse

internal suspend fun loadHotPage(): BaseResponse<List<HistoryBean>> = ApiFactory.getApi().getCateHot(19)

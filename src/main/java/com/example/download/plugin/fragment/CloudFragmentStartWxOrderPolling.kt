/*
 * Polls findOrder up to five times, one second apart; a non-null order clears the pending pay
 * state and calls handlePaySuccess.
 */
package com.example.download.plugin.fragment

import com.example.provider.ApiFactory
import com.example.provider.flow.launchFlow
import kotlinx.coroutines.delay

internal suspend fun CloudFragment.startWxOrderPolling(orderNo: String) {
    // 首次0ms，后续间隔1000ms，共5次
    for (i in 0 until 5) {
        delay(if (i == 0) 0L else 1000L)
        launchFlow(
            request = { ApiFactory.getApi().findOrder(orderNo) },
            success = { order ->
                if (order != null) {
                    pendingWxOrderNo = null
                    wxPayStarted = false
                    // Cancels the job held in wxOrderPollingJob, since the loop itself has no
                    // break.
                    wxOrderPollingJob?.cancel()
                    handlePaySuccess()
                }
            }
        )
    }
}

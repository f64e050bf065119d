/*
 * Every screen's view model gets launchFlow bound to viewModelScope. catch receives the
 * ApiException, and success receives a T? from the BaseResponse<T> that block returns.
 */
package com.example.basemodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.provider.BaseResponse
import com.example.provider.error.ApiException
import com.example.provider.flow.launchFlow

open class BaseViewModel : ViewModel() {
    // 请求随 ViewModel 销毁而取消
    fun <T> launchFlow(
        catch: ((ApiException?) -> Unit)? = null,
        block: suspend () -> BaseResponse<T>?,
        success: (T?) -> Unit = {},
    ) = viewModelScope.launchFlow(catch, block, success)
}

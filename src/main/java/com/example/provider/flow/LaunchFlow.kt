/*
 * Four launchFlow entry points share one pipeline. The scope extensions run in the caller's scope
 * and are cancelled with it, while the top-level ones run in appFlowScope. The two-argument forms
 * pass no onError, so a failure is still posted on EventBus but reaches no callback.
 */
package com.example.provider.flow

import com.example.provider.BaseResponse
import com.example.provider.error.ApiException
import event.EventBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Runs [block] on IO and hands its data to [onSuccess] on the main thread. A null response gives
 * null data. A response whose code is not 200, or a failed request, becomes an [ApiException]:
 * it is posted on EventBus as EventBean(10, e) and given to [onError].
 */
fun <T> CoroutineScope.launchFlow(
    onError: ((ApiException?) -> Unit)? = null,
    block: suspend () -> BaseResponse<T>?,
    onSuccess: ((T?) -> Unit)? = null,
): Job = launch(Dispatchers.Main) {
    // Only block runs on IO, because flowOn moves just the steps above it; map, catch and collect
    // stay on Main. catch sits above collect, so an exception thrown by onSuccess is neither
    // caught nor posted.
    flow { emit(block()) }
        .flowOn(Dispatchers.IO)
        .map { if (it == null || it.isSuccess()) it?.data else throw ApiException(it.code, it.msg.orEmpty()) }
        .catch { e ->
            val ex = e as? ApiException ?: ApiException(-1, e.message.orEmpty())
            EventBus.getDefault().post(EventBean(10, ex))
            onError?.invoke(ex)
        }
        .collect { onSuccess?.invoke(it) }
}

// 轮询等场景：随调用方的协程一起取消
fun <T> CoroutineScope.launchFlow(requestBlock: suspend () -> BaseResponse<T>?, successBlock: (T?) -> Unit) =
    launchFlow(block = requestBlock, onSuccess = successBlock)

/**
 * MainScope runs on the main dispatcher, and nothing in this file cancels it, so jobs started here
 * belong to no screen.
 */
private val appFlowScope = MainScope()

fun <T> launchFlow(
    onError: ((ApiException?) -> Unit)? = null,
    block: suspend () -> BaseResponse<T>?,
    onSuccess: ((T?) -> Unit)? = null,
) = appFlowScope.launchFlow(onError, block, onSuccess)

fun <T> launchFlow(request: suspend () -> BaseResponse<T>?, success: (T?) -> Unit) =
    appFlowScope.launchFlow(block = request, onSuccess = success)

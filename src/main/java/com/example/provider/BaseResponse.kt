/*
 * Wraps a server reply of code, message and data; isSuccess accepts only code 200.
 */
package com.example.provider

data class BaseResponse<T>(val code: Int, val msg: String?, val data: T?) {
    fun isSuccess() = code == 200
}

/*
 * ApiException carries the code and message of a failed request and passes the message on to
 * Exception.
 */
package com.example.provider.error

class ApiException(val errCode: Int, val errMsg: String) : Exception(errMsg)

// 服务端业务错误码
enum class ERROR(val code: Int) {
    UNAUTHORIZED(10001),
    ASSIGNMENT(10002),
    LOSEEFFICACY(10003),
    DOWNLOAD_START(10005),
}

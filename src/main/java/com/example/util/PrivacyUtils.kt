/*
 * Consent is a Boolean under PRIVACY_AGREE and reads as false until setAgree writes it.
 */
package com.example.util

// 隐私协议是否已同意
object PrivacyUtils {
    private const val KEY = "PRIVACY_AGREE"

    fun isAgree(): Boolean = MMKVUtils.getBool(KEY, false)

    fun setAgree(agree: Boolean) = MMKVUtils.put(KEY, agree)
}

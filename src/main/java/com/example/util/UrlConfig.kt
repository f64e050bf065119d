/*
 * Fixed web addresses of the user agreement and privacy policy pages.
 */
package com.example.util

object UrlConfig {
    const val userAgreement = "https://agreement.example/user.html"
    const val privacyPolicy = "https://agreement.example/privacy.html"
}

/*
 * Profile fields for the user; every property has a default, so a no-argument constructor exists.
 */
package com.example.data

data class UserInfoBean(
    val id: Int = 0,
    val token: String = "",
    val vip_level: Int = 0,
    val avatar: String? = null,
    val storage_used: String? = null,
    val sign_count: Int = 0,
    val vip_count: Int = 0,
)

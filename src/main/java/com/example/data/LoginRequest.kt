/*
 * Holds the four login fields, all of them required with no defaults.
 */
package com.example.data

data class LoginRequest(val phone: String, val code: String, val device_id: String, val type: Int)

/*
 * api and getApi give the same ApiService, taken from RetrofitClient once when the object loads.
 */
package com.example.provider

import com.example.provider.net.RetrofitClient

object ApiFactory {
    @JvmField
    val api: ApiService = RetrofitClient.api

    fun getApi(): ApiService = api
}

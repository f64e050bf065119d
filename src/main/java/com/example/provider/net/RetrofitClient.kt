/*
 * Builds one Retrofit ApiService the first time api is read, with Gson turning JSON bodies into
 * objects; every later read gets that same instance.
 */
package com.example.provider.net

import com.blankj.utilcode.util.Utils
import com.example.download.R
import com.example.provider.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    // 接口地址取自资源 api_base_url
    val api: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(Utils.getApp().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}

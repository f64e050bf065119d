/*
 * Sets up utilcode and MMKV in every process's Application.onCreate.
 */
package com.example.basemodel

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/**
 * Initialises the libraries every process needs before its first screen: utilcode (Utils.getApp,
 * ProcessUtils) and MMKV. [idleInit] and [mainProcessInit] are the hooks a subclass calls for work
 * that can wait for the first idle moment or that only the main process needs.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        MMKV.initialize(this)
    }

    /**
     * Both hooks do nothing by default. mainProcessInit suspends, so its caller needs a coroutine.
     */
    open fun idleInit() {}

    open suspend fun mainProcessInit() {}
}

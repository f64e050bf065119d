// Stand-in for MMKV (com.tencent.mmkv): the real one needs its Android native library, which can't
// load on the JVM. The members this app calls, kept in the application's SharedPreferences.
package com.tencent.mmkv

import android.app.ActivityThread
import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val sp: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = sp.edit().putString(key, value).commit()
    fun encode(key: String, value: Boolean): Boolean = sp.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: Int): Boolean = sp.edit().putInt(key, value).commit()

    fun decodeString(key: String, defaultValue: String?): String? = sp.getString(key, defaultValue)
    fun decodeBool(key: String, defaultValue: Boolean): Boolean = sp.getBoolean(key, defaultValue)
    fun getInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    companion object {
        // This only builds the path; MMKV's own initialize also loads its native library and sets
        // up that folder.
        @JvmStatic
        fun initialize(context: Context): String = context.filesDir.absolutePath + "/mmkv"

        // This works without a prior initialize call, whereas MMKV throws when initialize has not
        // been called first.
        @JvmStatic
        fun defaultMMKV(): MMKV =
            MMKV(ActivityThread.currentApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
    }
}

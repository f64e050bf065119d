/*
 * Values go to the default MMKV instance. Booleans are stored as booleans, any other value as its
 * toString text, and null as a null string.
 */
package com.example.util

import com.tencent.mmkv.MMKV

object MMKVUtils {
    fun put(key: String, value: Any?) {
        val kv = MMKV.defaultMMKV()
        if (value is Boolean) kv.encode(key, value) else kv.encode(key, value?.toString())
    }

    fun getBool(key: String, default: Boolean): Boolean = MMKV.defaultMMKV().decodeBool(key, default)
}

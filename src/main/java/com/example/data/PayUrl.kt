/*
 * Helpers that read a URL string from a Gson object by trying several keys.
 */
package com.example.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * An object, array or JsonNull yields null rather than throwing.
 */
fun JsonElement.asStringIfPrimitive(): String? =
    if (isJsonPrimitive) asString else null

/**
 * Tries keys in order, and null or blank values fall through.
 */
fun JsonObject.firstNonBlankUrl(vararg keys: String): String? {
    for (key in keys) {
        // A missing key also yields null.
        val value = get(key)?.asStringIfPrimitive()
        if (!value.isNullOrBlank()) return value
    }
    return null
}

fun JsonObject.findUrlByKeys(vararg keys: String): String? = firstNonBlankUrl(*keys)

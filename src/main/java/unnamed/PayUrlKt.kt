package unnamed

import com.google.gson.j_2
import com.google.gson.l_2

fun j_2.asStringIfPrimitive(): String? =
    if (l()) g() else null

/**
 * Tries keys in order, and null or blank values fall through.
 */
fun l_2.firstNonBlankUrl(vararg keys: String): String? {
    for (key in keys) {
        val value = n(key)?.asStringIfPrimitive()
        if (!value.isNullOrBlank()) return value
    }
    return null
}

fun l_2.findUrlByKeys(vararg keys: String): String? = firstNonBlankUrl(*keys)

package com.example.download.plugin.util

import android.net.Uri
import com.example.data.HistoryBean

object UriUtil {
    /**
     * The extension in lower case: ext, or else the one at the end of the download address's
     * path; null when neither has one.
     */
    fun safeExt(bean: HistoryBean): String? {
        val ext = bean.ext.takeUnless { it.isNullOrBlank() }
            ?: Uri.parse(bean.vip_address).lastPathSegment?.substringAfterLast('.', "")
        return ext?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
    }
}

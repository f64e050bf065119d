/*
 * Toasts success, then refreshes the adapter row whose item id matches.
 */
package com.example.download.plugin.fragment

import com.example.basemodel.extension.showToast

internal fun CloudFragment.onSilentDownloadComplete(name: String, id: Int) {
    (name + "已下载成功").showToast()
    gameSwAdapter?.let {
        val position = businessCateDataList.indexOfFirst { item -> item.id == id }
        // An unknown id (-1) redraws the whole list instead.
        if (position != -1) it.refreshItem(position) else it.notifyDataSetChanged()
    }
}

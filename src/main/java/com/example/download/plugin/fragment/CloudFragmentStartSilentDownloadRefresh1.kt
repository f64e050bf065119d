package com.example.download.plugin.fragment

/**
 * Returns null and refreshes nothing when gameGridAdapter is unset.
 */
internal fun CloudFragment.startSilentDownloadRefresh(position: Int) = gameGridAdapter?.refreshItem(position)

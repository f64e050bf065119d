package com.example.download.plugin.fragment

/**
 * Returns null and refreshes nothing when gameGridAdapter is unset.
 */
internal fun CloudFragment.startSilentDownloadSecondRefresh(position: Int) = gameGridAdapter?.refreshItem(position)

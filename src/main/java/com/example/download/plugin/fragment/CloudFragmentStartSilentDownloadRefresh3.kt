package com.example.download.plugin.fragment

/**
 * Returns null and refreshes nothing when gameGridAdapter is unset.
 */
internal fun CloudFragment.startSilentDownloadThirdRefresh(position: Int) = gameGridAdapter?.refreshItem(position)

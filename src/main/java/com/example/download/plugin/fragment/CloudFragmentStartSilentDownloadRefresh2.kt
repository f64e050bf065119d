package com.example.download.plugin.fragment

/**
 * Returns null and refreshes nothing when gameSwAdapter is unset.
 */
internal fun CloudFragment.startSilentDownloadSecondRefresh(position: Int) = gameSwAdapter?.refreshItem(position)

/*
 * Requests history from the view model using the fragment's current page and limit.
 */
package com.example.download.plugin.fragment

private fun CloudFragment.fetchHistoryPage10() {
    
    vm?.getHistory(page, limit)
}

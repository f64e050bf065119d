/*
 * Requests history from the view model using the fragment's page and limit.
 */
package com.example.download.plugin.fragment

private fun CloudFragment.fetchHistoryPage11() {
    // 调用API请求历史记录数据
    vm?.getHistory(page, limit)
}

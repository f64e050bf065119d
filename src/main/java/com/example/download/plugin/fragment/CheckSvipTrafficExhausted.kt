/*
 * Opens the SVIP reminder popup for a CloudFragment by delegating to showSVIPPop.
 */
package com.example.download.plugin.fragment

/**
 * 显示SVIP提醒弹窗
 */
private fun CloudFragment.showSvipPopAfterCheck() {
    showSVIPPop()
}

/*
 * Two fixed switches for the VIP upgrade signal: its reach and its logging.
 */
package com.example.download.plugin.down

object DownloadRulesConfig {
    /** true: every worker reacts to any task's upgrade signal, not only its own. */
    val UPGRADE_ON_RESUME = false

    /** 打印升级信号日志 */
    val DEBUG_MODE = true
}

/*
 * Room entity for one row of the task table, keyed by id, with download addresses, local path,
 * byte counters, timing fields and VIP or payment flags.
 */
package com.example.download.plugin.down

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * autoGenerate is off, so callers must supply a unique id; only progress and currentBytes are var,
 * and the other fields change through copy.
 */
@Entity(tableName = "task")
data class DownloadTask(
    @PrimaryKey val id: Int,
    val name: String,
    val type: Int,
    val url: String,
    val urlVip: String,
    val urlNormal: String,
    val localPath: String,
    val status: Int = 0,
    var progress: Int = 0,

    /**
     * 已下载字节数
     */
    var currentBytes: Long = 0,

    /**
     * 总字节数
     */
    val totalBytes: Long = 0,

    /**
     * 下载速度（字节/秒）
     */
    val speedBps: Long = 0,

    val logo: String = "",
    val lastActiveTime: Long = 0,
    val startTime: Long = 0,
    val payDialogShown: Boolean = false,
    val isVip: Boolean = false,
    val serialNo: Long = 0,
    /**
     * 是否强制不限速
     */
    val forceNoLimit: Boolean = false
)

/*
 * Each call draws new values. fileCount gives 10 to 99, and capacity gives 1.0 to 10.0 after
 * rounding to one decimal.
 */
package com.example.download.plugin.util

import java.util.Locale
import kotlin.random.Random

/**
 * 详情页展示用的文件数与容量（随机值）
 */
object RandomDisplay {
    fun fileCount(): Int = Random.nextInt(10, 100)

    // 如 "3.7"
    fun capacity(): String = String.format(Locale.ROOT, "%.1f", Random.nextDouble(1.0, 10.0))
}

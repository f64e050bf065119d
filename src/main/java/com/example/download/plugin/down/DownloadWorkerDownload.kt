/*
 * Runs one download attempt for a task and writes the body through realSaveFile. It first finds
 * the real server size, from a HEAD request or else by halving the doubled size stored in the DB.
 * It then stores a doubled total and a size ratio, and holds non-VIP tasks until two seconds after
 * their trial start. Finally it sends a ranged GET from the saved progress. A 200 reply restarts
 * from zero with a plain GET, a 206 resumes, and any other code throws; a pending VIP upgrade
 * aborts the attempt before any request.
 */
package com.example.download.plugin.down

import com.blankj.utilcode.util.LogUtils
import com.example.download.plugin.biz.UserBiz
import com.example.download.plugin.event.TrialHelper
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request

/**
 * Suspends only for the trial delay; both OkHttp calls use the synchronous execute(), and any
 * failure leaves as an exception.
 */
suspend fun DownloadWorker.Companion.download(
    task: DownloadTask,
    dao: TaskDao
) {

    LogUtils.i("DownloadWorker", "download() started for task ${task.id}, currentBytes=${task.currentBytes}")

    var file: File = File(task.localPath)

    val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .protocols(listOf(Protocol.HTTP_1_1))
        .connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES))
        .retryOnConnectionFailure(true)
        .build()

    // Any one of the four flags makes the task unlimited; a null UserBiz instance counts as not
    // VIP.
    val isVipTask = task.isVip || UserBiz.getInstance()?.userVipState == true
            || UserBiz.getInstance()?.userSVIP == true
            || task.forceNoLimit
    // Checked before any network work, so a task marked for upgrade never starts this attempt.
    if (pendingVipUpgrade.remove(task.id) == true) throw DownloadWorker.UpgradeToVipException()
    LogUtils.i("DownloadWorker", "Task ${task.id} isVipTask=$isVipTask")

    // originalSize = 服务器真实大小
    // DB 存的双倍大小：小包还原为一半（512 MiB 到 1 GiB 之间的偶数值按小包算）
    var originalSize = task.totalBytes.let { if (calculateDoubledSize(it / 2) == it) it / 2 else it }
    // Only a positive Content-Length replaces originalSize. A failed call, a non-2xx code, or a
    // missing or zero length keeps the size taken from the DB value.
    val reqHeader = Request.Builder()
        .url(task.url)
        .head()
        .build()
    LogUtils.i("DownloadWorker", "Download response  headers--->>>>>>> ${reqHeader.headers}")
    try {
        client.newCall(reqHeader).execute().use { resp ->
            if (resp.isSuccessful) {
                // A missing or non-numeric header becomes 0, which the check below treats like no
                // length.
                val len = resp.header("Content-Length")?.toLongOrNull() ?: 0L
                if (len > 0) {
                    originalSize = len
                    LogUtils.i("DownloadWorker", "HEAD success: originalSize=${originalSize / 1024 / 1024}MB")
                }
            } else {
                LogUtils.i("DownloadWorker", "HEAD failed (${resp.code}), use db size")
            }
        }
    } catch (e: Exception) {
        LogUtils.e("DownloadWorker", "HEAD request failed: ${e.message}, use db size")
    }

    // All three values are derived after the HEAD step, so they follow the server size whenever it
    // answered.
    val isSmallPackage = isSmallPackage(originalSize)
    val doubleSize = calculateDoubledSize(originalSize)
    val ratio = getSizeRatio(originalSize)
    TrialHelper.setSizeRatio(task.id, ratio)

    LogUtils.i("DownloadWorker", "Task ${task.id}: original=${originalSize / 1024 / 1024}MB, doubled=${doubleSize / 1024 / 1024}MB, ratio=$ratio, currentProgress=${task.currentBytes}")

    // 初始化时写入双倍，并保留之前的进度
    if (originalSize > 0 && task.totalBytes != doubleSize) {
        LogUtils.i("DownloadWorker", "Update totalBytes: ${task.totalBytes} -> $doubleSize")
        // Progress is kept as is; only the total is rewritten, and only when it differs.
        dao.updateProgress(task.id, task.currentBytes, doubleSize)
    }

    // 非 VIP 任务在下载启动前做 2 秒试用检测
    if (!isVipTask) {
        val realStartTime = TrialHelper.getRealStartMs(task.id)
        val elapsed = System.currentTimeMillis() - realStartTime
        val minDuration = 2000L
        // Example: a trial started 500 ms ago gives 1500 and a 1.5 s wait; one started 3000 ms ago
        // gives -1000, clamped to 0, so there is no wait.
        val remaining = (minDuration - elapsed).coerceAtLeast(0)
        if (remaining > 0) {
            LogUtils.i("DownloadTrial", "Pre-download delay: ${remaining}ms")
            delay(remaining)
        }
    }

    LogUtils.i("DownloadWorker", "=== DOWNLOAD PHASE for task ${task.id} ===")
    // 检查 DB 存的 currentBytes 是否合法
    // 只要比服务器原始大小小，就是正常的顺利下载进度
    var initialCurrentBytes = task.currentBytes.coerceAtLeast(0)
    // Progress at or beyond the server size cannot be resumed (a Range from the end is refused).
    // With an unknown size (0) no check is made.
    if (initialCurrentBytes >= originalSize && originalSize > 0) {
        // 进度脏数据，删除文件重头下载
        LogUtils.e("DownloadWorker", "Invalid currentBytes: $initialCurrentBytes > original $originalSize, reset to 0")
        file.delete()
        // The file and the stored progress are both cleared, so the saved state matches a fresh
        // start from byte 0.
        dao.updateProgress(task.id, 0, doubleSize)
        initialCurrentBytes = 0
    }

    // The open-ended range asks for everything from the saved offset; at offset 0 it covers the
    // whole file, but the server may still answer 206.
    var request = Request.Builder()
        .url(task.url)
        .addHeader("Range", "bytes=$initialCurrentBytes-")
        .build()
    LogUtils.i("DownloadWorker", "Download response url: ${task.url}")
    LogUtils.i("DownloadWorker", "Download response  Range--->>>>>>> ${request.headers}")

    // Carries the checked offset and the doubled total, so realSaveFile starts from the same
    // values written to the DB.
    var currentTask = task.copy(currentBytes = initialCurrentBytes, totalBytes = doubleSize)
    client.newCall(request).execute().use { response ->
        LogUtils.i("DownloadWorker", "Download response url: ${currentTask.url}")
        LogUtils.i("DownloadWorker", "Download response code: ${response.code}")
        LogUtils.i("DownloadWorker", "Download response headers: ${response.headers}")
        LogUtils.i("DownloadWorker", "Download response message: ${response.message}")
        when (response.code) {
            200 -> {
                // A 200 means the Range was ignored and the body starts at byte 0, so appending it
                // to the old partial file would corrupt it.
                LogUtils.w("DownloadWorker", "Server doesn't support range, restart download from beginning")
                if (file.exists()) file.delete()
                currentTask = currentTask.copy(currentBytes = 0)
                dao.updateProgress(currentTask.id, 0, doubleSize)

                // The second request has no Range header; it runs while the first response is
                // still open inside its use block.
                request = Request.Builder().url(currentTask.url).build()
                client.newCall(request).execute().use { retryResponse ->
                    if (!retryResponse.isSuccessful) throw IOException("server error ${retryResponse.code}")
                    realSaveFile(
                        response = retryResponse,
                        task = currentTask,
                        dao = dao,
                        doubleSize = doubleSize,
                        isSmallPackage = isSmallPackage,
                        ratio = ratio,
                        originalSize = originalSize,
                        isVipTask = isVipTask
                    )
                }
            }

            // Partial content continues from initialCurrentBytes, so the existing file and
            // progress are kept.
            206 -> {
                realSaveFile(
                    response = response,
                    task = currentTask,
                    dao = dao,
                    doubleSize = doubleSize,
                    isSmallPackage = isSmallPackage,
                    ratio = ratio,
                    originalSize = originalSize,
                    isVipTask = isVipTask
                )
            }

            else -> throw IOException("Unexpected response ${response.code}")
        }
    }
}

/*
 * Declares the Room queries on task_table that the download code uses: status reads and writes
 * keyed by id, progress and time updates, trial and VIP flag changes, queue lookups ordered by id,
 * and observable Flow lists. Status is a plain integer. SerialDownloadHub takes waiting rows
 * through nextWaiting, moves each to 1, and pauseAllRunning later moves running rows back. Room
 * rejects blocking queries on the main thread unless configured otherwise, so the hub calls these
 * from its Dispatchers.IO scope. The Flow queries re-emit whenever the table changes.
 */
package com.example.download.plugin.down

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * 任务数据访问对象
 */
@Dao
interface TaskDao {

    /**
     * Zeroes progress, sizes, timestamps, retry count and the dialog and compression flags for one
     * row, and clears logo. It writes the given url into localPath and takes the trial flag and
     * status from the caller.
     */
    @Query("""
        UPDATE task_table 
        SET localPath = :url, 
            currentBytes =0, 
            fileSize = 0, 
            startTime = 0, 
            endTime = 0, 
            lastActiveTime = 0,
            logo= '',
            isTrialCompleted = :isTrialCompleted, 
            status = :status, 
            retryCount = 0, 
            isPaymentDialogShown = 0, 
            isVipCompressed = 0 
        WHERE id = :id
    """)
    fun resetFailedTask(id: Int, url: String, isTrialCompleted: Boolean, status: Int)

    @Query("""
        SELECT status FROM task_table
        WHERE id = :id
        LIMIT 1
    """)
    /**
     * getStatusById below is the nullable variant, for callers that must handle a missing row.
     */
    fun getStatus(id: Int): Int

    @Query("DELETE FROM task_table WHERE id = :id")
    fun deleteById(id: Int)

    @Query("UPDATE task_table SET isPaymentDialogShown = 1 WHERE id = :id")
    fun markPayDialogShown(id: Int)

    /**
     * Also clears isPaymentDialogShown, so the payment dialog flag starts over once the trial flag
     * is set.
     */
    @Query("UPDATE task_table SET isTrialCompleted = 1, isPaymentDialogShown=0  WHERE id = :taskId")
    fun setVip(taskId: Int)

    @Query("UPDATE task_table SET isTrialCompleted = 0 WHERE id = :taskId")
    fun unmarkVip(taskId: Int)

    // 更新状态；状态由 0 变为 1 时回调 onStartTrial
    fun updateStatusAndStartTrialIfNeeded(
        id: Int,
        status: Int,
        onStartTrial: (Int) -> Unit = { }
    ) {
        // If the row is missing, the method returns early, and neither the update nor the callback
        // runs.
        val currentStatus = getStatusById(id) ?: return
        // updateStatus also resets isPaymentDialogShown to 0 on every call.
        updateStatus(id, status)
        // The callback fires only on a 0 to 1 change. For example, a stored 0 with status 1 calls
        // onStartTrial(id), while a stored 1 with status 1 does not.
        if (currentStatus == 0 && status == 1) {
            onStartTrial(id)
        }
    }

    /**
     * 将任务升级为VIP并重置下载状态
     */

    @Query("UPDATE task_table SET url = :url, status = 0, currentBytes = 0, isTrialCompleted = 1 WHERE id = :id")
    fun upgradeToVipFullReset(id: Int, url: String)

    /**
     * 查询状态
     */
    @Query("SELECT status FROM task_table WHERE id = :id")
    fun getStatusById(id: Int): Int?

    /**
     * 查询 status=0 或 status=1 的任务（按 id 升序）
     */
    @Query(
        """
    SELECT * FROM task_table
    WHERE status = 0 OR status = 1
    ORDER BY id
"""
    )
    /**
     * Returns both status 0 and status 1 rows, in ascending id order.
     */
    fun getDownloadingTasks(): List<DownloadTask>

    /**
     * Selects rows whose fileSize is still 0, meaning no total has been written through
     * updateProgress or updateProgressFull.
     */
    @Query("SELECT * FROM task_table WHERE fileSize = 0")
    fun getUnfinished(): List<DownloadTask>

    @Query("SELECT * FROM task_table WHERE fileSize = 0")
    fun getAll(): List<DownloadTask>

    @Query("SELECT * FROM task_table ORDER BY id ASC")
    fun getAllSync(): List<DownloadTask>

    @Query("SELECT * FROM task_table WHERE status = :status")
    fun getByStatus(status: Int): List<DownloadTask>

    /**
     * 查询下一个已排队任务（默认 status=0，按 id 升序）
     */
    @Query("""
        SELECT * FROM task_table 
        WHERE  status = :status
        ORDER BY id 
        LIMIT 1
    """)
    /**
     * With the default, returns the lowest-id row in status 0, or null. The hub's fill loop stops
     * on null and changes the row's status so the next call moves past it.
     */
    fun nextWaiting(status: Int = 0): DownloadTask?

    @Query("SELECT * FROM task_table WHERE id = :id")
    fun getById(id: Int): DownloadTask?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(task: DownloadTask)

    /**
     * 标记所有未完成任务为VIP（isTrialCompleted=1）
     */
    @Query("""
    UPDATE task_table 
    SET isTrialCompleted = 1 
    WHERE fileSize = 0 OR status != 3
""")
    /**
     * A row matches if either condition holds. A row with fileSize 500 and status 1 is updated;
     * only rows with a nonzero fileSize and status 3 are skipped.
     */
    fun markAllUnfinishedAsVip()

    @Query("""
    UPDATE task_table 
    SET status = :status 
    WHERE id = :id
""")
    /**
     * Sets only status, unlike updateStatus, which also clears isPaymentDialogShown.
     */
    fun updateStatusByCode(id: Int, status: Int)

    /**
     * 将指定 id 的任务标记为 WAITING（status=5）
     */
    @Query("UPDATE task_table SET start_byte = :serial, status = 5 WHERE id = :id")
    fun markWaiting(id: Int, serial: Int = 0)

    /**
     * COALESCE turns the NULL that MAX gives on an empty table into 0.
     */
    @Query("SELECT COALESCE(MAX(seq), 0) FROM task_table")
    fun maxSerial(): Long

    /**
     * 根据ID更新任务为等待中状态，通过taskId标识任务
     */
    @Query("UPDATE task_table SET start_byte = :serial,status = 5 WHERE id = :id")
    fun markWaitingById(id: Int, serial: Int = 0)

    /**
     * This Long overload writes the downloaded and total byte counts as given, with no adjustment.
     */
    @Query("UPDATE task_table SET currentBytes = :downloaded, fileSize = :total WHERE id = :id")
    fun updateProgress(id: Int, downloaded: Long, total: Long)


    /**
     * Returns the number of rows updated, which is 0 when no row has taskId.
     */
    @Query("UPDATE task_table SET currentBytes = :currentBytes, logo = :currentLogo WHERE id = :taskId")
    fun updateUploadProgress(taskId: Int, currentBytes: Long, currentLogo: Long): Int


    /**
     * With the default, counts rows in status 1.
     */
    @Query("SELECT COUNT(*) FROM task_table WHERE status = :status")
    fun getDownloadingCount(status: Int = 1): Int

    /**
     * Returns the lowest-id row with the given status, or null when none exists.
     */
    @Query("SELECT * FROM task_table WHERE status = :status ORDER BY id LIMIT 1")
    fun getDownloading(status: Int = 1): DownloadTask?

    /**
     * 任务监听 - 已完成任务（Completed）
     */
    @Query("SELECT * FROM task_table where status=3 ORDER BY id ASC")
    fun flowAll(): Flow<List<DownloadTask>>

    /**
     * 任务监听 - 所有任务
     */
    @Query("SELECT * FROM task_table ORDER BY id ASC")
    fun flowUploads(): Flow<List<DownloadTask>>

    /**
     * 更新任务状态
     */
    @Query("UPDATE task_table SET status = :status, isPaymentDialogShown = 0 WHERE id = :taskId")
    fun updateStatus(taskId: Int, status: Int)

    /**
     * 更新任务URL
     */
    @Query("UPDATE task_table SET url = :url, isVipCompressed = 1, currentBytes = CASE WHEN currentBytes > 1 THEN currentBytes -1 ELSE 0 END WHERE id = :taskId")
    fun updateUrl(taskId: Int, url: String)


    /**
     * 更新下载进度，并在当前字节数大于1时将其减1（但不小于0）
     */
    @Query("UPDATE task_table SET currentBytes = CASE WHEN :progress > 1 THEN :progress - 1 ELSE 0 END WHERE id = :taskId")
    fun updateProgress(taskId: Int, progress: Int)

    /**
     * 更新已完成任务的最后活跃时间
     */
    @Query("UPDATE task_table SET lastActiveTime = :time WHERE status == 3")
    fun updateLastActiveTime(time: Long)

    /**
     * 更新任务最后活跃时间
     */
    @Query("UPDATE task_table SET lastActiveTime = :time WHERE id = :taskId ")
    fun updateLastActiveTime(taskId: Int, time: Long)

    /**
     * 更新任务暂停状态
     */
    @Query("UPDATE task_table SET status = 3, endTime = :time WHERE status IN(1,2)")
    fun pause(time: Int)

    /**
     * 恢复任务
     */
    @Query("UPDATE task_table SET status = 1 WHERE id = :taskId")
    fun resume(taskId: Int)

    /**
     * 更新任务下载进度和状态
     * startTime       任务开始运行时间
     */
    @Query("UPDATE task_table SET currentBytes = :currentLogo, fileSize = :fileSize, status = :newStatus, endTime = :currentTime, startTime = :startTime WHERE id = :taskId")
    fun updateProgressFull(
        taskId: Int,
        newStatus: Int,
        currentLogo: Long,
        fileSize: Long,
        currentTime: Long,
        startTime: Int
    ): Int



    /**
     * 将所有运行中的任务暂停（WAITING）
     */
    @Query("""
    UPDATE task_table
    SET status        = :newStatus
    WHERE status = :status
""")
    /**
     * newStatus comes first, as in the Impl: the defaults move every running (1) row to paused (4).
     */
    fun pauseAllRunning(newStatus: Int = 4, status: Int = 1)


    /**
     * Writes currentTime into endTime for one row and leaves startTime unchanged.
     */
    @Query("UPDATE task_table SET endTime = :currentTime WHERE id = :id")
    fun resetStartTime(id: Int, currentTime: Long)

}

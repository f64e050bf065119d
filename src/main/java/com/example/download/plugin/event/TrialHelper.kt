/*
 * Each piece of state lives in its own ConcurrentHashMap or key set, keyed by task id, and no two
 * stores depend on each other. Getters fall back to 0, 0.0 or false for a task with no entry, and
 * a mark on an id already present changes nothing. clear is the only way an entry is removed.
 */
package com.example.download.plugin.event

import java.util.concurrent.ConcurrentHashMap

/**
 * 每个任务的试用状态（进程内）：真实开始时间、是否已写入数据、显示比例、最大显示进度、
 * 试用结束与试用弹窗标记。clear 在删除任务时清掉全部。
 */
object TrialHelper {
    private val realStartMs = ConcurrentHashMap<Int, Long>()
    private val sizeRatio = ConcurrentHashMap<Int, Double>()
    private val lastProgress = ConcurrentHashMap<Int, Float>()
    private val written: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    private val trialEnd: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    private val trialPopShown: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** Only the first start of a task counts: a resumed task keeps its real start. */
    fun markRealStart(id: Int) {
        realStartMs.putIfAbsent(id, System.currentTimeMillis())
    }

    /** 0 when the task has not started yet. */
    fun getRealStartMs(id: Int): Long = realStartMs[id] ?: 0L

    fun markWritten(id: Int) {
        written.add(id)
    }

    fun hasWritten(id: Int): Boolean = id in written

    /** 0 when unknown; readers fall back to 1.0. */
    fun getSizeRatio(id: Int): Double = sizeRatio[id] ?: 0.0

    fun setSizeRatio(id: Int, ratio: Double) {
        // Overwrites any earlier ratio, so the last caller wins.
        sizeRatio[id] = ratio
    }

    fun getLastProgress(id: Int): Float = lastProgress[id] ?: 0f

    fun setLastProgress(id: Int, progress: Float) {
        // Stores the value as given: nothing here keeps it from going down.
        lastProgress[id] = progress
    }

    fun hasTrialEnd(id: Int): Boolean = id in trialEnd

    fun markTrialEnd(id: Int) {
        trialEnd.add(id)
    }

    fun hasTrialPopShown(id: Int): Boolean = id in trialPopShown

    fun markTrialPopShown(id: Int) {
        trialPopShown.add(id)
    }

    /**
     * Removes the id from all six stores, so a later task with the same id starts fresh: no real
     * start, ratio 0, progress 0, and no flags set.
     */
    fun clear(id: Int) {
        realStartMs.remove(id)
        sizeRatio.remove(id)
        lastProgress.remove(id)
        written.remove(id)
        trialEnd.remove(id)
        trialPopShown.remove(id)
    }
}

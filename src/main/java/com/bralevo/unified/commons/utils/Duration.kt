/*
 * Measures elapsed wall-clock milliseconds per string key. start records a timestamp, end turns it
 * into a fixed elapsed value, and duration returns that fixed value or, when end was not called,
 * measures up to now. Every public method is synchronized, so the two maps are guarded together.
 */
package com.bralevo.unified.commons.utils

import androidx.collection.ArrayMap

object Duration {
    @Synchronized
    fun duration(key: String): Long {
        // A value stored by end is returned only once and then removed.
        return if (durationMap.containsKey(key)) {
            durationMap.remove(key)!!
        } else calculateDuration(key)
    }

    @Synchronized
    fun start(key: String) {
        startTimestampMap[key] = java.lang.System.currentTimeMillis()
    }

    @Synchronized
    fun end(key: String) {
        durationMap[key] = calculateDuration(key)
    }

    private fun calculateDuration(durationKey: String): Long {
        val currentTimestamp = java.lang.System.currentTimeMillis()
        val startTimestamp = startTimestampMap.remove(durationKey)
        // For example, a start at 1000 ms read at 1250 ms gives 250, while a key with no start, or
        // one already used, gives 0.
        return if (startTimestamp != null) currentTimestamp - startTimestamp else 0
    }

    private val startTimestampMap: MutableMap<String, Long> = ArrayMap()
    private val durationMap: MutableMap<String, Long> = ArrayMap()
}

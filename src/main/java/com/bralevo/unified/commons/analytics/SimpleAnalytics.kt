/*
 * Tracker contract that adds saving event start times by key and removing them, where removal
 * returns a nullable time.
 */
package com.bralevo.unified.commons.analytics

interface SimpleAnalytics : SimpleTracker {
    fun saveEventStartTime(key: String, startTime: Long)
    fun removeEventStartTime(key: String): Long?

}

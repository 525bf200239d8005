/*
 * Analytics tracker contract; implementers may skip logEvent, whose default body does nothing.
 */
package com.bralevo.unified.commons.analytics

interface SimpleTracker {
    fun sendEvent(event: AnalyticsEvent)
    fun tagScreen(event: AnalyticsEvent)
    fun saveEvents()
    fun sendPendingEvents()

    fun logEvent(screen: String?, type: String, event: String) {}
}

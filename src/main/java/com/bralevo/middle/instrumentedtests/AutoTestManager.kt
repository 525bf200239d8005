/*
 * Holds compile-time feature flags for instrumented test runs and a lazily created state flow of
 * testing events that starts at NONE.
 */
package com.bralevo.middle.instrumentedtests

import com.bralevo.instrumentationtesting.InstrumentedTestingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

object AutoTestManager {

    const val isAnimationsEnabled = true
    const val isTestTagsAvailable = false

    const val isLanguageSelectorEnabled = true
    const val isActivityTrackingAvailable = true
    const val isFingerPrintAvailable = true
    const val isPlayerNotificationsEnabled = true
    const val isLocationCheckEnabled = true

    const val isKeepOnlyOneGame = false

    /**
     * Created on first access. As a StateFlow it keeps only the latest event and skips a value
     * equal to the current one.
     */
    val testingEventsMutable by lazy {
        MutableStateFlow<InstrumentedTestingEvent>(InstrumentedTestingEvent.NONE)
    }

    val testingEvents: Flow<InstrumentedTestingEvent>? = null

    fun pushTestingEvent(event: InstrumentedTestingEvent) {
    }
}

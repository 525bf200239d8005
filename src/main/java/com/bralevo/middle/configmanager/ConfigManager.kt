package com.bralevo.middle.configmanager

import kotlin.time.TimeSource

const val MEASURE_CONFIG_LOADING_TAG = "Measure configs loading"

/**
 * Runs [block] and measures how long it takes
 */
suspend fun <T> measureTimePrinted(
    description: String = "configs parsing",
    block: suspend () -> T,
): T {
    var result: T? = null
    val startTimeMark = TimeSource.Monotonic.markNow()
    // If block throws, the exception passes straight through and no time is taken.
    result = block()
    val secondsLoad = startTimeMark.elapsedNow().toString()
    // The non-null assertion means a block returning null throws instead.
    return result!!
}

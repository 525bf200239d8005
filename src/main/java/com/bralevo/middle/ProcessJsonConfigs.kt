package com.bralevo.middle

/**
 * Hands fileLoader to the JSON adapter for processing, timed under its own label so its cost shows
 * apart from the other startup steps.
 */
suspend fun MiddleLayer.processJsonConfigs() {
    timeLap("jsonAdapter.processJson") {
        jsonAdapter.processJson(fileLoader)
    }
}

package com.bralevo.middle

/**
 * Hands fileLoader to the JSON adapter for processing.
 */
suspend fun MiddleLayer.processJsonConfigs() {
    jsonAdapter.processJson(fileLoader)
}

/*
 * Passes the MiddleLayer itself to the JSON adapter, timed as one lap.
 */
package com.bralevo.middle

public suspend fun MiddleLayer.processJsonConfigs() {

    timeLap("jsonAdapter.processJson") {
        jsonAdapter.processJson(this)
    }
}

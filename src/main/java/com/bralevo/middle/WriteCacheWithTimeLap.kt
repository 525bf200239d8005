/*
 * Runs writeCacheAndReset, timed under the cachingInterceptor.writeToCache label.
 */
package com.bralevo.middle

suspend fun MiddleLayer.writeCacheWithTimeLap() {
    timeLap("cachingInterceptor.writeToCache") { writeCacheAndReset() }
}

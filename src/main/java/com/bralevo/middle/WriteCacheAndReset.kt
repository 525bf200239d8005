/*
 * Clears cookies, then writes the interceptor's cache to fileCache before resetting it.
 */
package com.bralevo.middle

suspend fun MiddleLayer.writeCacheAndReset() {
    cookies.clear()
    cachingInterceptor.writeToCache(fileCache)
    cachingInterceptor.reset()
}

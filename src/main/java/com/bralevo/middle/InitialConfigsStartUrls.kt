/*
 * Suspending MiddleLayer shortcut that asks getUrls to load the start URLs.
 */
package com.bralevo.middle

internal suspend fun MiddleLayer.loadInitialStartUrls() {
    getUrls.loadStartUrls()
}

/*
 * Runs the middle layer's startup checks in order. Initial errors are always handled first, and
 * every later step runs only with a connection. Each step is timed under its own label by timeLap.
 */
package com.bralevo.middle

import com.bralevo.unified.commons.AndroidUtils

internal suspend fun MiddleLayer.checkMaintenanceAndUpdate(
    wasInitialized: Boolean,
    checkMaintenancePage: Boolean,
    checkUpdate: Boolean
) {
    timeLap("errorManager.handleErrors") {
        handleInitialErrors()
    }
    // Cached URLs are cleared only on a re-run that has a connection, so an offline re-run keeps
    // them.
    if (wasInitialized && AndroidUtils.hasConnection(context)) {
        getUrls.clearCachedUrls()
    }
    if (!AndroidUtils.hasConnection(context)) return
    timeLap("loadStartUrls") {
        loadInitialStartUrls()
    }
    timeLap("updateManager.checkImagesCache()") {
        updateManager.checkImagesCache()
    }
    if (checkMaintenancePage) {
        timeLap("maintenance check") {
            maintenance.checkMaintenanceHappening()
        }
    }
    if (checkUpdate) {
        timeLap("checkUpdates") {
            if (network.networkManager.hasConnection()) {
                updateManager.checkUpdates()
            }
        }
    }
}

/*
 * Launches MiddleLayer's startup steps as separate coroutines in the caller's scope, so they run
 * concurrently; order holds only inside one block, like push init, subscribe, then registration.
 */
package com.bralevo.middle

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Starts every initial loading step in this scope and returns the job of the last one.
internal fun CoroutineScope.launchInitialConfigs(
    layer: MiddleLayer,
    initialIntent: Intent
): Job {
    launch { layer.validateLocationAndCountry() }
    launch { layer.loadImsAndInbox() }
    launch { layer.initAnalyticsAndUpdateManager(initialIntent) }
    launch { layer.initLoyaltySdk() }
    launch { layer.initQualtricsSdk() }
    launch {
        // The !! throws NullPointerException when getSdkConfig returns null, ending this step
        // before initSdks runs.
        layer.userService.initSdks(layer.repository.getSdkConfig()!!)
    }
    launch {
        layer.timeLap("gameLayer") {
            layer.gameLayer.init(layer, layer.lobby)
        }
        // Runs only after the timed gameLayer.init block returns, since both share one coroutine.
        layer.gameLayer.gameManagement.setInitialDownloadedGamesCount()
    }
    launch {
        layer.timeLap("init Push") {
            layer.push.init(layer)
            layer.push.subscribe(layer.userService)
            layer.push.registerPushApplication(layer)
        }
    }
    launch {
        layer.timeLap("init devicePrint") {
            layer.devicePrint.init(
                sdkConfig = layer.repository.getSdkConfig()!!,
                iovationRegistrationEnabled = layer.repository.configs.licenseeSettings.iovation.isRegistrationEnabled,
                iovationPasEnabled = layer.repository.configs.licenseeSettings.iovation.isPasEnabled
            )
        }
    }
    launch { layer.processJsonConfigs() }
    // Callers joining this job wait only for the cache write, not for the steps launched above.
    return launch { layer.writeCacheWithTimeLap() }
}

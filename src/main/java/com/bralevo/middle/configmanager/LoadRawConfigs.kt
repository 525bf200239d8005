/*
 * Starts the five raw config loads as concurrent children of one coroutineScope and combines their
 * results into RawLoadedConfigs. coroutineScope returns only after every child finishes; if one
 * load fails, the others are cancelled and the failure reaches the caller.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.ConfigUrls
import com.bralevo.middle.model.config.RawLoadedConfigs
import com.bralevo.middle.model.config.RawLoadedConfigs.Companion.RawLoadedConfigs
import com.bralevo.middle.model.config.file.ConfigFile
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Load all configs needed for configs parsing
 */
internal suspend fun ConfigManager.loadRawConfigs(configUrls: ConfigUrls, filesLoader: FilesLoader): RawLoadedConfigs = coroutineScope {

    val sharedDeferred = async {
        loadSharedDeferred(configUrls, filesLoader)
    }
    val baseDeferred = async {
        loadBaseDeferred(filesLoader, configUrls)
    }
    val overrideDeferred = async {
        loadOverrideDeferred(filesLoader, configUrls)
    }
    val envDeferred = async {
        loadEnvDeferred(filesLoader, configUrls)
    }
    val contentDeferred = async {
        loadContentDeferred(configUrls, filesLoader)
    }

    // The awaits only fix each result's constructor position; all five loads are already running
    // in parallel.
    RawLoadedConfigs(
        sharedDeferred.await(),
        baseDeferred.await(),
        overrideDeferred.await(),
        envDeferred.await(),
        contentDeferred.await()
    )
}

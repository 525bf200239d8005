/*
 * Builds the app's typed configs and, without a callback, sets up games. It reuses the cached
 * processed JSON from shared preferences when the saved key matches and no file changed; otherwise
 * it merges the raw files, resolves references and caches the result. CDN paths from the matching
 * assets entry are resolved and copied into the environment config and game wrapper settings. With
 * a callback, only game content and filters are handed to it. Without one, configs are stored and
 * applied, and three loads run in parallel before games are prepared.
 */
package com.bralevo.middle.configmanager

import com.bralevo.game.GameWrapperFactory
import com.bralevo.middle.model.config.ConfigUrls
import com.bralevo.middle.model.config.FiltersConfig
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadAndParseConfigs(
    manager: ConfigManager,
    onConfigsObtained: ((gameContentConfig: GameContentConfig, filtersConfig: FiltersConfig) -> Unit)? = null,
    filesLoader: FilesLoader,
    configUrls: ConfigUrls,
) {
    var shouldLoadCommonConfigs = false

    val rawConfigs = manager.loadRawConfigs(configUrls, filesLoader)

    var configsJson: String = ""

    // Reuse the cached processed config only when it belongs to the same key and no file was updated
    if (configUrls.sharedPreferencesKey != manager.sharedPreferences.getString("LastSavedConfigKey", "")) {
        // On a key mismatch, configsJson stays empty, which forces a fresh merge below.
        manager.sharedPreferences.edit().remove("LastSavedConfigKey").commit()
    } else if (rawConfigs.noFileHasBeenUpdated) {
        configsJson = manager.sharedPreferences.getString(configUrls.sharedPreferencesKey, "").orEmpty()
    }

    if (configsJson.isNullOrEmpty()) {
        configsJson = rawConfigs.merge(manager.jsonMerger)
        configsJson = manager.jsonReferencesProcessor.processReferences(configsJson)
            // The cache is written in a child coroutine, so parsing continues meanwhile. The
            // marker key is saved beside the JSON so a later call with the same key and unchanged
            // files can reuse it.
            launch {
                with(manager.sharedPreferences.edit()) {
                    putString(configUrls.sharedPreferencesKey, configsJson)
                    putString("LastSavedConfigKey", configUrls.sharedPreferencesKey)
                    commit()
                }
            }
    }

    manager.repository.rawConfig = configsJson
    val configs = manager.buildConfigs(configsJson)

    // If there is no assets entry for this type, the CDN paths and wrapper settings keep their
    // previous values.
    val assetsUrlPart = configs.assetsUrls?.get(configUrls.assetsUrlsType)
    assetsUrlPart?.let {
        with(configs.licenseeEnvironmentConfig) {
            this.gamesCdnPath = Utils.resolveRelativePath(it.gameCdn, configUrls.baseConfigsPath)
            this.gamesAssetsCdnPath = Utils.resolveRelativePath(it.gameAssetsCdn, configUrls.baseConfigsPath)
            this.lobbyAssetsCdnPath = Utils.resolveRelativePath(it.lobbyAssetsCdn, configUrls.baseConfigsPath)
            this.configsCdnPath = Utils.resolveRelativePath(it.configsCdn, configUrls.baseConfigsPath)
        }
        GameWrapperFactory.environmentName = configs.licenseeEnvironmentConfig.casinoName
        GameWrapperFactory.clientSkin = configs.licenseeEnvironmentConfig.clientSkin
    }

    if (onConfigsObtained != null) {
        onConfigsObtained(configs.gameContent, configs.filters)
    } else {
        shouldLoadCommonConfigs = true
        launch { applyConfigsTask(configs) }
        manager.repository.configs = configs
        manager.promotions.cacheOrderedContentKeys(configs.lobbyCommon["screen_tabs:promotions_and_external"]!!.orderedContent.keys)
        manager.promotions.cachePromotionsScreenType(configs.licenseeSettings.promotionsScreenType)
        manager.languageManager.init()
    }

    // The callback path ends here, so common configs, games info and game preparation only happen
    // when no callback is given.
    if (!shouldLoadCommonConfigs) {
        return
    }

    // Load common configs, games info and adapter script in parallel before preparing games
    coroutineScope {
        launch { loadCommonConfigs(manager, filesLoader, configUrls) }
        launch {
            manager.loadGamesInfo(
                manager.context,
                filesLoader,
                configUrls.sharedConfigsPath,
                configUrls.baseConfigsPath
            )
        }
        launch { manager.loadAdapterJs(filesLoader, "${configUrls.baseConfigsPath}/adapter.js") }
    }

    manager.prepareGames()
}

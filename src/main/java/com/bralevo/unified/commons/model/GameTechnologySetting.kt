/*
 * Holds the game settings for one technology, read from JSON through a Moshi adapter, with each
 * absent key falling back to its constructor default. Two pairs of raw fields are merged into
 * gameSearchInPanelEnabled and gameLaunchUrl when an instance is built. getGameVersion prefers a
 * per-game version over the shared one, and NULL is one shared instance built from defaults alone.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Several JSON names differ from the property they fill, for example
 * isGameHandleRemoteMessagesByItself fills disableNativeMessages. supportCustomLinkInBrowser is
 * the only var.
 */
@JsonClass(generateAdapter = true)
class GameTechnologySetting(

    @Json(name = "htcmd_supported") val isHtcmdSupported: Boolean = false,
    @Json(name = "regulation_panel_enabled") val isRegulationPanelEnabled: Boolean = false,
    @Json(name = "game_history_in_panel_enabled") val gameHistoryInPanelEnabled: Boolean = false,
    @Json(name = "game_search_enabled") val game_search_enabled: Boolean? = null,
    @Json(name = "game_search_in_panel_enabled") val game_search_in_panel_enabled: Boolean? = null,
    @Json(name = "use_script_for_game_search") val useScriptForGameSearch: Boolean = false,
    @Json(name = "launch_url") val launchUrl: String? = null,
    @Json(name = "native_menu") val nativeMenu: NativeMenu? = null,
    @Json(name = "integration_type") val integrationType: GameInfo.IntegrationType? = null,
    @Json(name = "games_version") val gamesVersion: String? = null,
    @Json(name = "games_with_unique_version")
    val gamesUniqueVersion: List<GamesUniqueVersion>? = null,
    @Json(name = "game_assets_folder") val gameAssetsFolder: String? = null,
    @Json(name = "game_resources_folder") val gameResourcesFolder: String? = null,
    @Json(name = "is_downloadable") val isDownloadable: Boolean = false,
    @Json(name = "glu_version") val gluVersion: List<String>? = null,
    @Json(name = "real_launch_url") val real_launch_url: String? = null,
    @Json(name = "game_launch_url") val game_launch_url: String? = null,
    @Json(name = "config") val config: String? = null,
    @Json(name = "overridden_technology") val overriddenTechnology: String? = null,
    @Json(name = "shouldDownloadGameFromNativeDistributed")
    val shouldDownloadGameFromNativeDistributed: Boolean = false,
    @Json(name = "game_path_url") val gamePathUrl: String? = null,
    @Json(name = "logical_bundle_url") val logicalBundleUrl: String? = null,
    @Json(name = "loading_watermark_enabled") val loadingWatermarkEnabled: Boolean = false,
    @Json(name = "isNativeGameLoaderNeeded") val isNativeGameLoaderNeeded: Boolean = true,
    @Json(name = "fun_mode_enabled") val isFunModeEnabled: Boolean = true,
    @Json(name = "isWrapperAllowed") val isWrapperAllowed: Boolean? = null,
    @Json(name = "isGameHandleRemoteMessagesByItself") val disableNativeMessages: Boolean = false,
    @Json(name = "support_custom_link_in_browser")
    var supportCustomLinkInBrowser: Boolean = false
) {
    // The first non-null value of game_search_enabled and game_search_in_panel_enabled wins, so
    // false and true give false, and two nulls give false.
    val gameSearchInPanelEnabled = when {
        game_search_enabled != null -> game_search_enabled
        game_search_in_panel_enabled != null -> game_search_in_panel_enabled
        else -> false
    }

    // Null when neither URL is set.
    val gameLaunchUrl = real_launch_url ?: game_launch_url

    // Uses the version of the first entry whose gameCodes contains id, and otherwise gamesVersion.
    // With one entry whose codes are [a] and version is 2, and gamesVersion 1, id a gives 2 and id
    // b gives 1.
    fun getGameVersion(id: String): String? {
        return (gamesUniqueVersion?.find { id in it.gameCodes }?.version) ?: gamesVersion
    }

    companion object {
        /**
         * Booleans here are false except isNativeGameLoaderNeeded and isFunModeEnabled, which are
         * true, and all nullable fields are null.
         */
        val NULL = GameTechnologySetting()
    }
}

/*
 * Turns one raw config string into a Configs object. Six section parsers share one JSONObject,
 * while the base object comes from the raw string itself. The results are awaited one by one in a
 * fixed order, and the lazy parser jobs are started only after those awaits.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.GameUiConfig
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.menu.MenuConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.json.JSONObject

// Parses every config section in parallel, then assembles them into one Configs;
// a missing required section is reported through configParsingError.
internal suspend fun CoroutineScope.buildConfigsBlock(rawConfig: String, manager: ConfigManager): Configs {
    // Parsed once up front, so malformed JSON throws from the JSONObject constructor before any
    // section job is launched.
    val json = JSONObject(rawConfig)

    val gameUIConfigP = async { json.parseGameUiConfig() }
    val menuConfigP = async { json.parseMenuConfig() }
    val lobbyCommonP = async { json.parseLobbyCommonStyles() }
    val lobbyLayoutP = async { json.parseLobbyStyles() }
    val gameContentP = async { json.parseGameContent() }
    val licenseeSdkP = async { json.parseLicenseeSdk() }
    val configsP = async { rawConfig.parseConfig() }

    val configs = configsP.await() ?: manager.configParsingError("Config")
    configs.gameUIConfig = gameUIConfigP.await() ?: manager.configParsingError("gameUiConfig")
    configs.menuConfig = menuConfigP.await() ?: manager.configParsingError("menuConfig")
    configs.lobbyCommon = lobbyCommonP.await() ?: manager.configParsingError("lobbyCommonStyles")
    configs.lobbyLayout = lobbyLayoutP.await() ?: manager.configParsingError("lobbyStyles")
    configs.gameContent = gameContentP.await() ?: manager.configParsingError("gameContent")
    // No fallback here: a missing licensee SDK section simply leaves licenseeSDK null.
    configs.licenseeSDK = licenseeSdkP.await() // optional

    // Start the lazy config parser jobs collected while parsing.
    for (job in ConfigJsonParser.lazyConfigParserJobs) job.start()

    return configs
}

/*
 * Implements LobbyRepository as a read-only facade. Each method reads one value from the config
 * Repository or from GamesRepository, and this class stores nothing of its own. Most values come
 * straight from repository.configs. A few lookups add fallbacks for missing technology settings.
 * getSingleAppAssetsPath requires the single-app config and a matching image entry to be present.
 * Because every call reads current state, results reflect whatever the two repositories hold at
 * that moment.
 */
package com.bralevo.middle.data

import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.GameUiConfig
import com.bralevo.middle.model.config.LicenseeEnvironmentConfig
import com.bralevo.middle.model.config.MoreAppsConfig
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.LobbyContent
import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.config.lobby.footer.LobbyFooterConfig
import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.middle.model.menu.MenuConfig
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameTechnologySetting
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.model.UserInfo

class LobbyRepositoryImpl(
    private val repository: Repository,
    private val gamesRepository: GamesRepository
) : LobbyRepository {
    /**
     * Categories come from the games repository, not from the config repository.
     */
    override fun getCategories(): List<Category> = gamesRepository.categories

    override fun getCommonStyles(): LobbyCommonStyles = repository.commonStyles

    override fun getContent(): LobbyContent = repository.configs.lobbyLayoutContent

    /**
     * Follows a nested config chain down to the list of persistent waiting-message types.
     */
    override fun getDialogPersistentType(): List<String> = repository.configs.licenseeSettings.subscriptions.waitingMessages.persistent

    override fun getFooterConfig(): LobbyFooterConfig? = repository.configs.lobbyFooter

    /**
     * An unknown technology key, or a key with no setting, returns GameTechnologySetting.NULL
     * rather than null, so callers need no null check.
     */
    override fun getGameTechnologySetting(gameTechnology: String): GameTechnologySetting {
        return repository.configs.gameContent.gameTechnologiesSettings[gameTechnology]?.setting ?: GameTechnologySetting.NULL
    }

    override fun getGameUiConfig(): GameUiConfig = repository.gameUiConfig

    override fun getHeaderDefaultConfigs(): Map<String, NavigationStyle> = repository.configs.headerDefaultConfigs

    /**
     * Looks up by the enum's value string. A technology absent from gameTechnologiesSettings, or
     * present but with no integrationType, falls back to REDIRECT.
     */
    override fun getIntegrationType(gameTechnology: GameInfo.GameTechnology): GameInfo.IntegrationType =
        repository.configs.gameContent.gameTechnologiesSettings[gameTechnology.value]?.setting?.integrationType
            ?: GameInfo.IntegrationType.REDIRECT

    override fun getLicenseeEnvironmentConfig(): LicenseeEnvironmentConfig =
        repository.configs.licenseeEnvironmentConfig

    override fun getLicenseeSettingsConfig(): LicenseeSettings =
        repository.configs.licenseeSettings

    /**
     * Returns null when the games repository has no game with that id.
     */
    override fun getLobbyGame(gameId: String): LobbyGameInfo? =
        gamesRepository.getLobbyGame(gameId)

    override fun getMenuConfig(): MenuConfig = repository.menuConfig

    override fun getMoreAppsConfig(): MoreAppsConfig? = repository.configs.moreFromConfig

    override fun getRegulationConfig(): RegulationConfig = repository.regulationConfig

    /**
     * Precondition: singleAppConfig must be set, and its images map must contain a key equal to
     * assetsStructure, or a !! throws NullPointerException. For example, assetsStructure "x" with
     * an images map lacking "x" fails on the second line.
     */
    override fun getSingleAppAssetsPath(): String {
        val singleAppConfig = repository.singleAppConfig!!
        return singleAppConfig.images[singleAppConfig.assetsStructure]!!
    }

    override fun getStyles(): LobbyStyles = repository.styles

    override fun getUserInfo(): UserInfo = repository.userInfo

    /**
     * Reads the flag from Repository directly; nothing in this class sets it or waits for it.
     */
    override fun isCasinoInitialized(): Boolean = repository.isCasinoConfigInitialized
}

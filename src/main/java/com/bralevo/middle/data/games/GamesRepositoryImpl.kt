/*
 * Builds an in-memory game catalogue from a GameContentConfig and answers lookups over it.
 * setGameContentConfig must run before the catalogue is read. It indexes games by id, indexes
 * categories and then builds lobby entries with resolved technology, asset URLs and ordering.
 * Several getters dereference the config with !! and throw before that call. Game and lobby reads
 * pass through contentFilter unless a caller asks for the full list, while recently played and
 * favorite data go to GamesDatabase. Game sections are built on demand and cached until the next
 * config load clears them.
 */
package com.bralevo.middle.data.games

import android.text.TextUtils

import com.bralevo.game.GameWrapperFactory
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.lobby.SearchMode
import com.bralevo.middle.model.favorites.FavoriteAction
import com.bralevo.middle.model.favorites.GameRecord
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameIntegrationInterface
import com.bralevo.unified.commons.model.GameSection
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.gameCodeSuffix
import com.bralevo.utils.Utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

class GamesRepositoryImpl(
    val repository: Repository,
    val contentFilter: ContentFilter,
    val multiDomain: MultiDomain
) : GamesRepository {

    /**
     * Null until the first config load, so getCategory returns null before then; a duplicated
     * category id keeps the later category.
     */
    private var categoriesById: MutableMap<String?, Category>? = null

    val gamesDatabase = GamesDatabase()
    var gameContentConfig: GameContentConfig? = null
        private set

    /**
     * Holds only games named in gamesNames that getGame resolves, keyed by id. fullGamesMap below
     * holds every configured game. In both maps a repeated id keeps the later game.
     */
    var gamesMap: Map<String?, GameInfo>? = null
    var fullGamesMap: Map<String?, GameInfo>? = null

    /**
     * Keyed by game id. When gamesNames is non-empty, fillLobbyGamesInfo ends with only the listed
     * games here; otherwise it holds every game that has technology settings.
     */
    var lobbyGamesByName: MutableMap<String?, LobbyGameInfo>? = null

    var fullLobbyGamesMap: MutableMap<String?, LobbyGameInfo>? = null

    /**
     * In gamesNames order, with repeats kept, when gamesNames is non-empty; otherwise in the
     * config's games order.
     */
    var lobbyGamesList: MutableList<LobbyGameInfo>? = null

    var assetsCdn: String? = null

    override val gameInfoShownGame = MutableSharedFlow<Pair<Int, Boolean>>()

    /**
     * Filled lazily by gameSections and emptied on every lobby rebuild, so sections from an older
     * config are never served.
     */
    private val gameSectionsCache = mutableListOf<GameSection>()

    /**
     * Read only inside fillLobbyGamesInfo, so a change through setUseDefaultCdn takes effect at
     * the next config load.
     */
    private var isUseDefaultCdn = true

    /**
     * The config and assetsCdn must be stored before fillLobbyGamesInfo runs, because that method
     * reads this.gameContentConfig and the maps built here.
     */
    override fun setGameContentConfig(gameContentConfig: GameContentConfig, assetsCdn: String?) {
        this.gameContentConfig = gameContentConfig
        this.assetsCdn = assetsCdn
        val gamesMap = HashMap<String?, GameInfo>(gameContentConfig.games.size)
        val allGamesMap = HashMap<String?, GameInfo>(gameContentConfig.games.size)
        // Names that getGame cannot resolve are skipped silently, so gamesMap can be smaller than
        // gamesNames.
        for (gameName in gameContentConfig.gamesNames) {
            val gameInfo: GameInfo? = gameContentConfig.getGame(gameName)
            if (gameInfo != null) {
                gamesMap[gameInfo.id] = gameInfo
            }
        }
        for (game in gameContentConfig.games) {
            allGamesMap[game.id] = game
        }
        this.gamesMap = gamesMap
        fullGamesMap = allGamesMap

        categoriesById = HashMap()
        for (category in gameContentConfig.categories) {
            categoriesById!![category.id] = category
        }

        fillLobbyGamesInfo(assetsCdn)
    }

    /**
     * Resets all three lobby collections, fills them from every configured game and then reorders
     * them by gamesNames; each call replaces the previous contents.
     */
    private fun fillLobbyGamesInfo(assetsCdn: String?) {
        lobbyGamesList = mutableListOf()
        lobbyGamesByName = mutableMapOf()
        fullLobbyGamesMap = mutableMapOf()

        // The default path, taken only for an empty assetsCdn, goes through
        // multiDomain.processUrl, while a passed assetsCdn is used as given.
        val url = if (TextUtils.isEmpty(assetsCdn)
            && isUseDefaultCdn) multiDomain.processUrl(gamesAssetsCdn) else assetsCdn
        // For example, url "cdn" and game id "abc" give the loading icon
        // "cdn/abc/loading/abc_loading.png".
        val serverUrl = "$url/"
        val isGameIconWithBg = repository.configs.layoutInfo.isGameIconWithBg
        val gameContentConfig = gameContentConfig

        // Runs over every configured game, not only gamesNames, so the lobby maps cover the full
        // catalogue until the reordering step below narrows lobbyGamesByName.
        gameContentConfig!!.games.forEach { game ->
            if (GameInfo.GameTechnology.NULL.value == game.gameTechnology) {
                // A NULL technology is looked up by the game code suffix; with no mapping it stays
                // NULL and the game gets no lobby entry.
                val loadTechnology = gameContentConfig.gameTechnologiesMapping[game.gameCodeSuffix()]
                loadTechnology?.let {
                    game.gameTechnology = loadTechnology
                }
            }
            val technology = game.gameTechnology
            val wrapper = gameContentConfig.gameTechnologiesSettings[technology]
            // True only when the technology has a setting with a non-empty overriddenTechnology.
            // The GameInfo in the config is changed in place, so the same game objects held in
            // fullGamesMap see the new technology.
            if (!(wrapper?.setting == null || wrapper.setting?.overriddenTechnology.isNullOrEmpty())) {
                game.gameTechnology = wrapper.setting?.overriddenTechnology!!
            }
            if (GameInfo.GameTechnology.NULL.value != game.gameTechnology) {
                // A game whose final technology has no settings entry is left out of all lobby
                // collections.
                val gameTechnologiesSettingWrapper =
                    gameContentConfig.gameTechnologiesSettings[game.gameTechnology] ?: return@forEach
                val name = game.id
                val loadingIcon = "$serverUrl$name/loading/${name}_loading.png"
                // Only fills a missing integrationType; a value already set on the game wins over
                // the technology setting.
                if (game.integrationType == null) {
                    game.integrationType =
                        gameContentConfig.gameTechnologiesSettings[game.gameTechnology]?.setting?.integrationType
                }

                // A missing assets folder yields just "/".
                val gameAssetsFolder =
                    gameTechnologiesSettingWrapper.setting.gameAssetsFolder.orEmpty() + "/"

                val builder = LobbyGameInfo.Builder(game).setName(name).apply {
                    gameInfo.description = com.bralevo.unified.commons.game.GameInfo.get()
                        .getGameDescription(name)
                    gameInfo.iconUrl = Utils.resolveRelativePath(gameAssetsFolder, serverUrl)
                    with(gameInfo) {
                        this.loadingIcon = loadingIcon
                        isIconWithBg = isGameIconWithBg
                        isPlayIconBottomRight = repository.configs.layoutInfo.isPlayIconBottomRight
                    }
                }
                // The same LobbyGameInfo object goes into the list and both maps, so each holds
                // the same entry under its id.
                lobbyGamesList?.add(builder.gameInfo)
                lobbyGamesByName?.put(builder.gameInfo.id, builder.gameInfo)
                fullLobbyGamesMap?.put(builder.gameInfo.id, builder.gameInfo)
            }
        }

        // Rebuild the lobby lists in the order given by the configured game names
        if (gameContentConfig.gamesNames.isNotEmpty()) {
            // Names missing from lobbyGamesByName are dropped, so a name listed twice shows up twice
            // in the list but only once in the map.
            lobbyGamesList = ArrayList(gameContentConfig.gamesNames.size)
            val fullGameList: MutableList<LobbyGameInfo?> = ArrayList(gameContentConfig.games.size)
            for (name in gameContentConfig.gamesNames) {
                // Names without a lobby entry are dropped, so the list can be shorter than
                // gamesNames.
                val lobbyGame: LobbyGameInfo? = lobbyGamesByName?.get(name)
                lobbyGame?.let { lobbyGameInfo -> lobbyGamesList!!.add(lobbyGameInfo) }
            }
            val lobbyGamesFullList: MutableList<LobbyGameInfo> =
                ArrayList()
            // The full list keeps the order of games. It is rebuilt from the wider lobbyGamesByName
            // before that map is narrowed to gamesNames below.
            for (gameInfo in gameContentConfig.games) {
                val lobbyGame = lobbyGamesByName?.get(
                    gameInfo.id
                )
                if (lobbyGame != null) {
                    lobbyGamesFullList.add(lobbyGame)
                    fullGameList.add(lobbyGame)
                }
            }
            // From here on, lobbyGamesByName holds only gamesNames entries, while fullLobbyGamesMap
            // keeps every game that has valid technology settings.
            lobbyGamesByName = HashMap()
            for (lobbyGame in lobbyGamesList!!) {
                lobbyGamesByName!![lobbyGame.id] = lobbyGame
            }
            fullLobbyGamesMap = HashMap()
            for (lobbyGame in lobbyGamesFullList) {
                fullLobbyGamesMap!![lobbyGame.id] = lobbyGame
            }
        }

        // Cleared last so that the next gameSections read rebuilds against the new config.
        gameSectionsCache.clear()
    }

    override fun setGameContentConfig(gameContentConfig: GameContentConfig) {
        setGameContentConfig(gameContentConfig, null)
    }

    /**
     * A linear scan over the listed games; returns the first match, or null before any config is
     * loaded.
     */
    override fun getGameByExternalGameId(gameId: String): GameInfo? {
        return gamesMap?.values?.firstOrNull { gameInfo -> gameInfo.externalGameId == gameId }
    }

    override val brandGamesIds: List<String>
        get() {
        // Filtered games are reduced to ids, then gamesNames is walked. The result keeps
        // gamesNames order and any repeated names; for example gamesNames [b, a, b] with both
        // games passing gives [b, a, b].
        val filteredIds = contentFilter.filterItems(gameContentConfig!!.games)
            .map { game -> game.id }
            .toSet()

        return gameContentConfig?.gamesNames?.filter { filteredIds.contains(it) } ?: emptyList()
    }

    override val brandGames: List<GameInfo>
        get() {
        // Keeps the filtered config order, not gamesNames order, and each game appears at most as
        // often as in games.
        val games: List<GameInfo> = this.games
        val gameInfos: MutableList<GameInfo> =
            ArrayList()
        for (gameInfo in games) {
            if (gameContentConfig?.gamesNames?.contains(gameInfo?.id) == true) {
                gameInfos.add(gameInfo)
            }
        }
        return gameInfos
    }

    override val games: List<GameInfo>
        get() = contentFilter.filterItems(gameContentConfig!!.games)

    override fun getGames(useFullListOfGames: Boolean): List<GameInfo> {
        // The full list bypasses contentFilter entirely.
        return if (useFullListOfGames) gameContentConfig!!.games else games
    }

    /**
     * An unknown id hands null to filterItem, so the result then depends on how filterItem treats
     * null.
     */
    override fun getGame(gameId: String, useFullListOfGames: Boolean): GameInfo? {
        return contentFilter.filterItem(
            if (useFullListOfGames) fullGamesMap!!.get(gameId) else gamesMap!!.get(
                gameId
            )
        )
    }

    override fun getLobbyGames(): List<LobbyGameInfo> = contentFilter.filterItems(lobbyGamesList!!)

    override fun getLobbyGames(category: Category): List<LobbyGameInfo> {
        // Games with null categories are excluded; the category filter runs before contentFilter.
        return contentFilter.filterItems(lobbyGamesList!!.filter { it.categories?.contains(category.id) == true })
    }

    override fun getLobbyGames(filter: GamesRepository.Filter): List<LobbyGameInfo> {
        return contentFilter.filterItems(lobbyGamesList!!, filter)
    }

    override fun getLobbyGames(useFullListOfGames: Boolean): List<LobbyGameInfo> {
        // Returns every fullLobbyGamesMap entry whatever the argument, unfiltered and in HashMap
        // iteration order rather than config order.
        return fullLobbyGamesMap?.values?.toList() ?: emptyList()
    }

    override fun getLobbyGame(gameId: String?, useFullListOfGames: Boolean): LobbyGameInfo? {
        return if (gameId == null) {
            null
        } else {
            // Before the first config load this returns null instead of throwing.
            if (fullLobbyGamesMap == null) {
                null
            } else if (useFullListOfGames) {
                contentFilter.filterItem(fullLobbyGamesMap!![gameId])
            } else {
                contentFilter.filterItem(
                    lobbyGamesByName!![gameId]
                )
            }
        }
    }

    /**
     * A null or unknown filter mode maps to NONE.
     */
    override val filterMode: FilterMode
        get() = FilterMode.values()
            .firstOrNull { it.value == gameContentConfig?.filterMode } ?: FilterMode.NONE

    override val gameFilters: List<FilterData>
        get() = gameContentConfig!!.filterData

    override fun getLocalizedGameType(lobbyGame: LobbyGameInfo): String {
        // A null game type is localized as the empty string.
        return I18N.get().getGameType(lobbyGame.gameType ?: "")
    }

    override fun getGameIntegrationInterface(type: GameInfo.IntegrationType): GameIntegrationInterface? {
        // The key is the lower-cased enum constant name, so a constant named ABC looks up "abc".
        return gameContentConfig?.gameIntegrationInterfaces?.get(type.name.lowercase())
    }

    override val isSelectedFirstCategory: Boolean
        get() {
        return gameContentConfig?.selectedFirstCategory ?: false
    }

    override val isAutoscrollCategoryEnabled: Boolean
        get() {
        return gameContentConfig?.autoscrollCategoryEnabled ?: false
    }

    override val searchMode: SearchMode
        get() {
        val searchModeConst = gameContentConfig?.searchMode
        return SearchMode.values()
            .firstOrNull { it.value == searchModeConst } ?: SearchMode.DEFAULT
    }

    override val isOneClickGameLaunchEnabled: Boolean
        get() {
        return gameContentConfig?.oneClickGameLaunchEnabled ?: false
    }

    override fun isOneClickGameLaunchEnabled(gameInfo: GameInfo): Boolean {
        // Live games never launch with one click, even when the feature is enabled.
        return isOneClickGameLaunchEnabled && !isGameLive(gameInfo)
    }

    override val isBingoGameInfoFeaturesInfoEnabled: Boolean
        get() {
        return gameContentConfig?.bingoGameInfoFeaturesInfoEnabled ?: false
    }

    override val isBingoGameInfoJpInfoEnabled: Boolean
        get() {
        return gameContentConfig?.bingoGameInfoJpInfoEnabled ?: false
    }

    override val bingoGameTypeIcons: Map<String, List<String>>
        get() {
        return gameContentConfig?.bingoGameTypeIcons ?: emptyMap()
    }

    override val gameDetailsScreenVersion: GameDetailsScreenVersion
        get() {
        val gameDetailsScreenVersionConst = gameContentConfig?.gameDetailsScreenVersion

        // Falls back to ONE when the config has no version or when from returns null.
        return gameDetailsScreenVersionConst?.let { value ->
            from(value)
        } ?: GameDetailsScreenVersion.ONE
    }

    override val categories: List<Category>
        get() = gameContentConfig!!.categories

    override fun getCategory(id: String): Category? {
        return categoriesById?.get(id)
    }

    /**
     * Prefers gamesAssetsCdnPath and falls back to gamesCdnPath when that path is empty.
     */
    private val gamesAssetsCdn: String
        get() = if (TextUtils.isEmpty(repository.configs.licenseeEnvironmentConfig.gamesAssetsCdnPath)) {
            repository.configs.licenseeEnvironmentConfig.gamesCdnPath
        } else {
            repository.configs.licenseeEnvironmentConfig.gamesAssetsCdnPath
        }

    override fun isGameLive(gameInfo: GameInfo): Boolean {
        return GameInfo.GameTechnology.isLive(gameInfo.gameTechnology)
    }

    override fun hasDownloadableContent(): Boolean {
        // Checks only the filtered lobby games; one wrapper that supports game updates is enough
        // for true.
        return getLobbyGames().any { GameWrapperFactory.getGameWrapper(it).isSupportGameUpdates }
    }

    override suspend fun getRecentlyPlayed(): List<GameRecord> {
        return gamesDatabase.getRecentlyPlayed()
    }

    override suspend fun saveLastPlayedDate(gameInfo: GameInfo, lastPlayedDate: Long) {
        gamesDatabase.saveLastPlayedDate(gameInfo, lastPlayedDate)
    }

    override suspend fun removeLastPlayedDate(gameInfo: GameInfo) {
        gamesDatabase.removeLastPlayedDate(gameInfo)
    }

    override suspend fun addFavoriteAction(gameId: String, adding: Boolean): FavoriteAction? {
        return gamesDatabase.addFavoriteAction(gameId, adding)
    }

    override suspend fun getFavoriteActions(): List<FavoriteAction> {
        return gamesDatabase.getFavoriteActions()
    }

    override suspend fun removeFavoriteActions(actions: List<String>) {
        gamesDatabase.removeFavoriteActions(actions)
    }

    override fun isFavorite(id: String): Boolean {
        return gamesDatabase.isFavorite(id)
    }

    override suspend fun mergeWithFavoritesFromServer(favoritesList: List<String>) {
        gamesDatabase.mergeWithFavoritesFromServer(favoritesList)
    }

    override fun isGameAvailable(gameId: String): Boolean {
        // Available means getGame with its default flag finds the id and the content filter lets
        // it through.
        return getGame(gameId) != null
    }

    override val lobbyGamesMap: Map<String, LobbyGameInfo>
        get() = getLobbyGames().associateBy { it.id }

    override fun getImsGameId(externalId: String): String {
        // The lookup tries the id key first, then a lobby entry whose externalGameId matches. If
        // neither matches it returns the input unchanged, so the caller always gets a string.
        return lobbyGamesByName?.get(externalId)?.id ?: lobbyGamesList?.find {
            it.externalGameId == externalId
        }?.id ?: externalId
    }

    override val favorites: Flow<List<LobbyGameInfo>>
        get() = gamesDatabase.getFavorites().map { list ->
            list.sortedByDescending { it.favoritesChangeDate }.mapNotNull { getLobbyGame(it.gameId) }
        }

    override val favoritesCount: Int
        get() = gamesDatabase.getFavoritesCount()

    override fun setUseDefaultCdn(isUseDefaultCdn: Boolean) {
        this.isUseDefaultCdn = isUseDefaultCdn
    }

    override val bingoImagesUrl: String
        get() {
            // When no BINGO settings or folder exist, the folder is empty and the URL resolves
            // against the CDN root.
            val bingoFolder =
                gameContentConfig?.gameTechnologiesSettings
                    ?.get(GameInfo.GameTechnology.BINGO.value)
                    ?.setting
                    ?.gameAssetsFolder.orEmpty()
            // This always uses the licensee default CDN through processUrl, not the assetsCdn
            // passed to setGameContentConfig.
            return Utils.resolveRelativePath(bingoFolder, multiDomain.processUrl(gamesAssetsCdn))
        }

    override fun areGameSectionsEnabled(): Boolean {
        return gameContentConfig?.gameSectionsEnabled ?: false
    }

    override val gameSections: List<GameSection>
        get() {
        // The cached list itself is returned. An empty result is never cached, so it is rebuilt on
        // every call.
        if (gameSectionsCache.isNotEmpty()) {
            return gameSectionsCache
        }

        val gameSectionsMap = mutableMapOf<String, GameSection>()

        gameContentConfig?.gameSections?.forEach { section ->
            gameSectionsMap[section.sectionId] = section
        }

        // Order comes from gameSectionsRules, and rule ids with no matching section are skipped. A
        // rule id listed twice adds its section twice.
        repository.configs.filters.gameSectionsRules?.orderedContent?.forEach { contentRules ->
            gameSectionsMap[contentRules.id]?.let { section ->
                gameSectionsCache.add(section)
            }
        }

        return gameSectionsCache
    }

    companion object {

        const val DEFAULT_CONFIG_NAME = "default"
    }
}

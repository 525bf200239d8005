/*
 * Declares the game catalogue contract: properties and lookups for games, lobby games, categories,
 * sections and filters, plus flags that switch lobby and bingo features on or off. Lookups by id
 * have nullable results, and the cache-aware ones take an ignoreCache flag that defaults to false.
 * Favourites and last-played history go through suspend functions, while favourites are also
 * exposed as a Flow of lobby games. Content configuration is pushed in through
 * setGameContentConfig and setUseDefaultCdn.
 */
package com.bralevo.middle.data.games

import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.lobby.SearchMode
import com.bralevo.middle.model.favorites.FavoriteAction
import com.bralevo.middle.model.favorites.GameRecord
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameIntegrationInterface
import com.bralevo.unified.commons.model.GameSection
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface GamesRepository : BingoImageUrlContainer {

    val brandGames: List<GameInfo>

    val gameSections: List<GameSection>

    val gameFilters: List<FilterData>

    val categories: List<Category>

    val isSelectedFirstCategory: Boolean

    val isAutoscrollCategoryEnabled: Boolean

    val isBingoGameInfoFeaturesInfoEnabled: Boolean

    val isBingoGameInfoJpInfoEnabled: Boolean

    fun areGameSectionsEnabled(): Boolean

    fun isGameLive(game: GameInfo): Boolean

    val gameDetailsScreenVersion: GameDetailsScreenVersion

    val games: List<GameInfo>

    fun getGames(includeHidden: Boolean): List<GameInfo>

    /**
     * The result is nullable, so callers must handle a missing game; ignoreCache is false when
     * omitted.
     */
    fun getGame(gameId: String, ignoreCache: Boolean = false): GameInfo?

    fun getLobbyGames(): List<LobbyGameInfo>

    fun getLobbyGames(includeHidden: Boolean): List<LobbyGameInfo>

    fun getLobbyGames(category: Category): List<LobbyGameInfo>

    /**
     * Takes the repository's own Filter, which is a ContentFilter.Predicate over LobbyGameInfo, so
     * the same lambda also fits ContentFilter.filterItems.
     */
    fun getLobbyGames(filter: Filter): List<LobbyGameInfo>

    val lobbyGamesMap: Map<String, LobbyGameInfo>

    val brandGamesIds: List<String>

    /**
     * Returns a non-null String for every id, unlike the nullable game lookups.
     */
    fun getImsGameId(gameId: String): String

    /**
     * Unlike getGame, the id itself may be null; ignoreCache again defaults to false.
     */
    fun getLobbyGame(gameId: String?, ignoreCache: Boolean = false): LobbyGameInfo?

    val favoritesCount: Int

    /**
     * Delivers favourites as a stream, whereas favoritesCount and isFavorite answer synchronously.
     */
    val favorites: Flow<List<LobbyGameInfo>>

    fun isFavorite(gameId: String): Boolean

    suspend fun saveLastPlayedDate(gameInfo: GameInfo, date: Long)

    suspend fun removeLastPlayedDate(gameInfo: GameInfo)

    suspend fun getRecentlyPlayed(): List<GameRecord>

    /**
     * The FavoriteAction result is nullable, so callers must handle the case where none is
     * returned.
     */
    suspend fun addFavoriteAction(gameId: String, isAdd: Boolean): FavoriteAction?

    suspend fun removeFavoriteActions(gamesId: List<String>)

    suspend fun getFavoriteActions(): List<FavoriteAction>

    suspend fun mergeWithFavoritesFromServer(gamesId: List<String>)

    fun getGameIntegrationInterface(integrationType: GameInfo.IntegrationType): GameIntegrationInterface?

    fun getLocalizedGameType(game: LobbyGameInfo): String

    fun hasDownloadableContent(): Boolean

    /** @return current [FilterMode] */
    val filterMode: FilterMode

    /**
     * Returns the current search mode
     */
    val searchMode: SearchMode

    fun getCategory(categoryId: String): Category?


    fun setGameContentConfig(config: GameContentConfig)

    /**
     * Overload with an explicit cdn, which may be null; the single-argument overload takes no cdn
     * at all.
     */
    fun setGameContentConfig(config: GameContentConfig, cdn: String?)

    fun setUseDefaultCdn(isUseDefaultCdn: Boolean)

    /**
     * Used for enabling launching games with 1 click.
     */
    val isOneClickGameLaunchEnabled: Boolean

    /**
     * Per-game variant of the isOneClickGameLaunchEnabled property.
     */
    fun isOneClickGameLaunchEnabled(game: GameInfo): Boolean

    fun getGameByExternalGameId(externalGameId: String): GameInfo?

    fun isGameAvailable(gameId: String): Boolean

    /**
     * Exposed as a MutableSharedFlow, so any holder of the repository can emit Int and Boolean
     * pairs as well as collect them.
     */
    val gameInfoShownGame: MutableSharedFlow<Pair<Int, Boolean>>

    val bingoGameTypeIcons: Map<String, List<String>>

    /**
     * A functional interface, so getLobbyGames(filter) accepts a lambda over LobbyGameInfo that
     * returns Boolean.
     */
    fun interface Filter : ContentFilter.Predicate<LobbyGameInfo>

}

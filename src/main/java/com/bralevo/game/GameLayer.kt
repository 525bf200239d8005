/*
 * Declares the contract for a game layer that launches and switches games, downloads, updates and
 * removes them, and exposes favorites, categories, jackpots, search and recently played data.
 * Download state reaches callers through flows such as gameStateFlow and the per-game progress
 * flow, whose values are ProgressEvent objects. The nested Helper builds the analytics parameter
 * map for a launch source, and ProgressEvent carries one game's byte counts together with a
 * whole-number percentage derived from them.
 */
package com.bralevo.game

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.bralevo.game.download.GameState
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.jackpot.JackpotManager
import com.bralevo.middle.model.Category
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.middle.search.Search
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.multiple.MultipleGamesManager
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo

import kotlinx.coroutines.flow.Flow

interface GameLayer {

    fun init(middleLayer: MiddleLayer, lobby: Lobby)

    fun startGame(activity: FragmentActivity, gameInfo: LaunchGameParams)

    fun switchGame(activity: FragmentActivity, gameInfo: LaunchGameParams)

    fun copyGamesFromAssets()

    fun isGameDownloadable(gameInfo: GameInfo): Boolean

    fun downloadGame(gameInfo: GameInfo, updateSilently: Boolean)

    fun pauseDownload(gameInfo: GameInfo)

    fun cancelDownload(gameInfo: GameInfo)

    suspend fun getDownloadedGameSize(gameInfo: GameInfo): Long

    suspend fun getGameSize(gameInfo: GameInfo): Long

    fun removeUnnecessaryGames()

    var isInitialized: Boolean

    fun downloadGame(gameInfo: GameInfo)

    fun updateGame(gameInfo: GameInfo, isManualUpdate: Boolean)

    fun removeGame(gameInfo: GameInfo)

    fun getGameState(gameInfo: GameInfo): GameState

    fun isGameInstalled(gameInfo: GameInfo): Boolean

    val recentlyPlayed: RecentlyPlayed

    val search: Search

    suspend fun getInstantJackpotList(): List<JackpotManager.JackpotInfo>?

    val gameStateFlow: Flow<StateChangedEvent>

    fun isGameInForeground(gameId: String?): Boolean

    fun getLaunchedGame(): GameInfo?

    val gameDownloadedFlow: Flow<LobbyGameInfo>

    fun getGameDownloadProgressFlow(gameInfo: GameInfo): Flow<ProgressEvent?>

    val gameUpdatedByIdFlow: Flow<String>

    fun getGameDownloadErrorsFlow(): Flow<Throwable?>

    suspend fun onGameUninstalled(gameInfo: GameInfo)

    fun getFavorites(): Flow<List<LobbyGameInfo>>

    fun isFavorite(gameInfo: GameInfo): Boolean

    suspend fun addFavorite(gameInfo: GameInfo)

    suspend fun removeFavorite(gameInfo: GameInfo)

    fun getCategory(categoryId: String): Category?

    fun updateGames(categoryId: String, games: List<GameInfo>)

    fun getLobbyGames(category: Category): List<LobbyGameInfo>

    fun updateGames(categoryId: String)

    fun getGameDownloadingProgress(gameInfo: GameInfo): Int

    val gameManagement: GameManagement

    val multipleGamesManager: MultipleGamesManager

    fun buildGameBetPerLineString(betPerLineValues: List<Long>?, currencySymbol: String?): String

    fun isDemoModeSupported(lobbyGameInfo: GameInfo): Boolean

    fun isDemoModeLoggedInSupported(lobbyGameInfo: GameInfo): Boolean

    fun getSimpleGameJackpotFlow(gameInfo: GameInfo): Flow<String?>

    fun getGameInstallationDate(lobbyGameInfo: LobbyGameInfo): Long

    val gameSwitcher: GameSwitcher

    suspend fun gameUpdatedByIdNotify(gameId: String)

    object Helper {
        // Keys are brace-wrapped placeholders, and each is added only when its value is present:
        // source is checked with TextUtils.isEmpty, so whitespace is kept, but gameSource must be
        // non-blank, so analyticsParams(" ", " ") yields only {source} mapped to " ".
        fun analyticsParams(source: String = "", gameSource: String = ""): Map<String, String> {
            return HashMap<String, String>().apply {
                if (!TextUtils.isEmpty(source)) {
                    put("{source}", source)
                }
                if (gameSource.isNotBlank()) {
                    put("{game_source}", gameSource)
                }
            }
        }
    }

    /**
     * A mutable holder whose constructor delegates to update, so the percentage is computed the
     * same way on creation and on later updates.
     */
    class ProgressEvent(gameId: String, downloaded: Long, total: Long) {
        var gameId = gameId
        var percentageProgress = 0
        var downloaded: Long = 0
        var total: Long = 0

        init {
            update(gameId, downloaded, total)
        }

        /**
         * Equality looks only at the game id, ignoring case, and the percentage: 50 of 100 bytes
         * and 500 of 1000 bytes for the same game compare equal, since downloaded and total are
         * ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is ProgressEvent) {
                return false
            }
            val progressEvent = other
            return gameId.equals(progressEvent.gameId, ignoreCase = true) &&
                    percentageProgress == progressEvent.percentageProgress
        }

        override fun hashCode(): Int {
            // Each character is case-normalized so that ids equal under ignoreCase hash alike; the
            // result is multiplied by the percentage, so every event at 0% hashes to 0.
            return gameId.fold(0) { h, c -> 31 * h + c.uppercaseChar().lowercaseChar().code } * percentageProgress
        }

        fun update(gameId: String, downloaded: Long, total: Long) {
            this.gameId = gameId
            this.downloaded = downloaded
            this.total = total
            // The percentage uses Long integer division and truncates: 512 of 1024 bytes gives
            // 51200 / 1024 = 50, and 1023 of 1024 gives 99. A total of 0 yields 0 and avoids
            // division by zero.
            percentageProgress = (if (total == 0L) 0 else (100 * downloaded / total)).toInt()
        }
    }
}

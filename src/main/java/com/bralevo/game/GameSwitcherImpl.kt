/*
 * Keeps track of the game that is open and of two neighbour lists, so getNext and getPrevious can
 * offer adjacent games. onGameStart looks up the current game and calls initializeLists, which
 * builds nextList in a coroutine from recently played games and sorts it newest first.
 * onGameSwitch moves the current game between the list heads when the chosen game matches one of
 * them, and otherwise starts over. The lists, currentGameInfo and isInitialized are mutable state
 * shared by these calls.
 */
package com.bralevo.game

import android.content.Context
import com.bralevo.game.download.GameState
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.coroutines.asyncIO
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameSwitcherImpl(
        private val repository: Repository,
        private val gamesRepository: GamesRepository,
        private val lobbyRepository: LobbyRepository,
        private val gameLayer: GameLayer,
        private val recentlyPlayed: RecentlyPlayed,
        private val contentFilter: ContentFilter
) : GameSwitcher {

    private var currentGameInfo: LobbyGameInfo? = null

    override fun getCurrentGameInfo(): LobbyGameInfo? = currentGameInfo

    override fun setCurrentGameInfo(gameInfo: LobbyGameInfo?) {
        currentGameInfo = gameInfo
    }

    /**
     * Gives null while no game is current, or while nextList is empty. It also gives null before
     * the background build finishes, unless previousList already has entries. Otherwise it passes
     * the head of nextList through the content filter.
     */
    override suspend fun getNext(): LobbyGameInfo? {
        return when {
            currentGameInfo == null -> null
            previousList.isNotEmpty() -> if (nextList.isNotEmpty()) contentFilter.filterItem(nextList[0]) else null
            isInitialized -> if (nextList.isNotEmpty()) contentFilter.filterItem(nextList[0]) else null
            else -> null
        }
    }

    /**
     * Gives the filtered head of previousList when there is one, and null otherwise.
     */
    override suspend fun getPrevious(): LobbyGameInfo? {
        return when {
            currentGameInfo == null -> null
            previousList.isNotEmpty() -> contentFilter.filterItem(previousList[0])
            isInitialized -> if (previousList.isNotEmpty()) contentFilter.filterItem(previousList[0]) else null
            else -> null
        }
    }

    /**
     * Index 0 of previousList is the game most recently left by stepping forward. Only
     * onGameSwitch adds to it, and initializeLists clears it.
     */
    private val previousList: MutableList<LobbyGameInfo?> = LinkedList()
    private val nextList: MutableList<LobbyGameInfo?> = LinkedList()
    private var isInitialized = false

    private var listsInitializationJob: Job? = null

    /**
     * Both lists are emptied and any earlier build is cancelled before the null check. This means
     * a missing current game leaves both lists empty.
     */
    fun initializeLists(context: Context) {
        previousList.clear()
        nextList.clear()

        listsInitializationJob.cancelSafely()
        if (currentGameInfo == null) return

        listsInitializationJob = uiScopeNonCancelable.launch {
            try {
                val nextGames = withContext(Dispatchers.IO + Job()) {
                    // This load runs at the same time as the recently played query. Each later
                    // await returns the same list of installed lobby games.
                    val allLobbyGames = asyncIO { gamesRepository.getLobbyGames(object : GamesRepository.Filter {
                        override fun call(item: LobbyGameInfo): Boolean = gameLayer.getGameState(item) == GameState.Installed
                    }) }
                    val recentlyPlayedGames = asyncIO { recentlyPlayed.getAllRecentlyPlayed() }
                    val filteredRecentlyPlayed = recentlyPlayedGames.await().toMutableList()
                    val iterator = filteredRecentlyPlayed.iterator()
                    while (iterator.hasNext()) {
                        val game = iterator.next()
                        // All conditions are evaluated for every game before deciding on removal
                        val isCurrentGame = game == currentGameInfo
                        val isDownloaded = allLobbyGames.await().contains(game)
                        // Fun mode counts as unavailable only when the user is logged out, the
                        // game disables fun mode, and the game's technology setting does not
                        // enable it either.
                        val isFunModeUnavailable = !repository.userInfo.isLoggedIn && game.isFunModeDisabled &&
                                !lobbyRepository.getGameTechnologySetting(game.gameTechnology).isFunModeEnabled
                        // A mismatch needs a version configured for this game id that differs from
                        // the version in the game's download info. If no version is configured,
                        // the game is kept.
                        val isVersionMismatch = run {
                            val gameTechnologiesSetting = repository.configs.gameContent.gameTechnologiesSettings[game.gameTechnology]
                            val gameTechnologySetting = gameTechnologiesSetting?.setting?.getGameVersion(game.id)
                            gameTechnologySetting != null && gameTechnologySetting != GameWrapperFactory.getGameWrapper(game).createDownloadInfo(context, game).gameVersion
                        }
                        // Example: recently played [A current, B not installed, C valid] leaves
                        // only C.
                        if (isCurrentGame || !isDownloaded || isFunModeUnavailable || isVersionMismatch) {
                            iterator.remove()
                        }
                    }
                    filteredRecentlyPlayed
                }
                nextList.addAll(nextGames)
                // Sorting on lastPlayedDate descending puts the most recently played game at index
                // 0, so it is offered as next.
                if (nextList.size > 1) {
                    nextList.sortByDescending { it?.lastPlayedDate }
                }

                // The flag is set only after a successful build. A failure leaves the lists as
                // they are and the flag unchanged.
                isInitialized = true
            } catch (ce: Throwable) {
                // Failures are ignored; the lists stay uninitialized
            }
        }
    }

    /**
     * The current game is cleared only when the closed id matches it; both lists are kept.
     */
    override fun onGameClose(gameId: String) {
        if (currentGameInfo?.id == gameId) {
            currentGameInfo = null
        }
    }

    override fun onGameStart(context: Context, gameInfo: GameInfo) {
        // If no lobby game has this id, currentGameInfo becomes null and initializeLists only
        // clears the lists.
        currentGameInfo = gamesRepository.getLobbyGame(gameInfo.id)

        initializeLists(context)
    }

    override fun onGameSwitch(context: Context, gameInfo: GameInfo) {
        when {
            // Stepping back sends the current game into nextList, and the re-sort then places it
            // by its lastPlayedDate. The head of previousList becomes the current game.
            previousList.isNotEmpty() && previousList[0]?.id == gameInfo.id -> {
                nextList.add(0, currentGameInfo)
                if (nextList.size > 1) {
                    nextList.sortByDescending { it?.lastPlayedDate }
                }
                currentGameInfo = previousList.removeAt(0)
            }
            nextList.isNotEmpty() && nextList[0]?.id == gameInfo.id -> {
                // Stepping forward pushes the current game to the front of previousList and takes
                // the head of nextList as current. The remaining next games are re-sorted.
                previousList.add(0, currentGameInfo)
                currentGameInfo = nextList.removeAt(0)
                if (nextList.size > 1) {
                    nextList.sortByDescending { it?.lastPlayedDate }
                }
            }
            else -> {
                // A game at neither head rebuilds everything, as though it had just been started.
                onGameStart(context, gameInfo)
            }
        }
    }

}

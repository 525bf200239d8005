/*
 * Tracks downloaded games, the storage they use and when they should be removed, using the game
 * layer for per-game state and size, the repository for the game list and settings for user
 * limits. One set of states counts a game as downloaded, and it drives the downloaded list, the
 * ready-to-play list and the live download count. setInitialDownloadedGamesCount seeds that count
 * once and then keeps it in step with the shared state-event flow. Removal deletes most games at
 * once but holds back games still installing until the game layer's state flow shows none of them
 * installing.
 */
package com.bralevo.game

import android.content.Context
import com.bralevo.game.download.GameState
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class GameManagementImpl(
    private val context: Context,
    private val gameLayer: GameLayer,
    private val gamesRepository: GamesRepository,
    private val settings: Settings,
    private val gamesStateFlow: SharedFlow<StateChangedEvent>
) : GameManagement {

    /**
     * Read once at construction, so getUsedSpace subtracts the current free space from a fixed
     * total.
     */
    private val totalSpace = AndroidUtils.getTotalInternalMemorySize(context)
    /**
     * Stays at 0 until setInitialDownloadedGamesCount's background job replaces it with a new
     * instance holding the real count.
     */
    private var downloadedGamesCount: AtomicInteger = AtomicInteger(0)

    override fun getDownloadedGamesCount(): AtomicInteger = downloadedGamesCount

    /**
     * With the no-limit setting the limit equals the number of removable games, so this is false
     * once every removable game is counted.
     */
    override fun checkGameLimit(): Boolean = downloadedGamesCount.get() < getGameLimit()

    /**
     * True when the Wi-Fi-only setting is off, or when it is on and a Wi-Fi connection exists.
     */
    override fun checkWifiOnly(): Boolean = !settings.isWifiUpdateOnly || AndroidUtils.hasWiFiConnection(context)

    private fun gameHasNotBeenPlayedTime(game: LobbyGameInfo): Long {
        // A zero last-played date means the game was never played, so the installation date stands
        // in for it.
        val lastDate = game.lastPlayedDate.takeIf { it != 0L } ?: gameLayer.getGameInstallationDate(game)
        return getTimeDiffDays(lastDate, System.currentTimeMillis()).toLong()
    }

    private fun gameHasNotBeenPlayedWeeks(game: LobbyGameInfo): Long {
        // Whole weeks by integer division, e.g. 20 days gives 2 weeks.
        return gameHasNotBeenPlayedTime(game) / 7
    }

    override fun getAutoRemovingPeriod(): Int = settings.autoRemovingPeriod

    override fun getAutoRemovingStatus(): Boolean = settings.autoRemovingStatus

    override fun getDownloadedGames(): List<LobbyGameInfo> =
        getRemovableGames().filter { removableStates.contains(gameLayer.getGameState(it)) }

    override suspend fun getDownloadedGamesSize(): Long = getSelectedGamesSize(getDownloadedGames())

    override fun getFreeSpace(): Long = AndroidUtils.getFreeMemorySpace(context)

    override fun getGameLimit(): Int {
        val maxGameToKeep = settings.gameLimit
        // -1 means no limit
        return if (maxGameToKeep == -1) getRemovableGames().size else maxGameToKeep
    }

    override fun getGamesByFilter(filter: GamesRepository.Filter): List<LobbyGameInfo> = gamesRepository.getLobbyGames(filter)

    override fun getMaxLimit(): Int = getRemovableGames().size

    /**
     * Never below 1, so the limit slider cannot reach 0 even with nothing downloaded.
     */
    override fun getMinLimit(): Int = maxOf(1, downloadedGamesCount.get())

    override fun getReadyToPlayGames(): List<LobbyGameInfo> {
        val readyGames = mutableListOf<LobbyGameInfo>()
        // Newest installation first, and the state filter keeps that order.
        val games = gamesRepository.getLobbyGames().sortedByDescending { gameLayer.getGameInstallationDate(it) }

        games.filter { readyToPlayStates.contains(gameLayer.getGameState(it)) }.forEach {
            readyGames.add(it)
        }

        return readyGames
    }

    private fun getRemovableGames(): List<LobbyGameInfo> {
        return gamesRepository.getLobbyGames(true).filter { gameLayer.isGameDownloadable(it) }
    }

    override suspend fun getSelectedGamesSize(list: List<GameInfo>): Long {
        return withContext(Dispatchers.IO) {
            // Starts one IO task per game and sums their sizes, so an empty list gives 0.
            list.map { download ->
                async {
                    gameLayer.getDownloadedGameSize(download)
                }
            }.awaitAll().sum()
        }
    }

    override suspend fun getSuggestedForRemovingGames(): List<LobbyGameInfo> {
        // Don't display "auto suggest" games for removing till "count" limit is not achieved
        val neverPlayedGamesSortedByInstallationDate = getDownloadedGames()
            .map {
                // This writes the installation date into the game object itself, so callers
                // holding these objects see the changed lastPlayedDate afterwards.
                if (it.lastPlayedDate == 0L) {
                    it.lastPlayedDate = gameLayer.getGameInstallationDate(it)
                }
                it
            }
            .sortedBy { it.lastPlayedDate }

        // The list is oldest first, so the cut below keeps the oldest candidates and spares the
        // GAMES_TO_KEEP most recent ones.
        return neverPlayedGamesSortedByInstallationDate.filter {
            isNotFavorite(it) && isTimeToAutoRemove(it)
        }.let {
            if (it.size > GAMES_TO_KEEP) {
                // E.g. 7 eligible games gives the 2 oldest; 5 or fewer gives none.
                it.subList(0, it.size - GAMES_TO_KEEP)
            } else {
                emptyList()
            }
        }
    }

    override fun getTotalSpace(): Long = totalSpace

    override fun getUsedSpace(): Long = totalSpace - AndroidUtils.getFreeMemorySpace(context)

    private fun isNotFavorite(game: LobbyGameInfo): Boolean = !gameLayer.isFavorite(game)

    private fun isTimeToAutoRemove(game: LobbyGameInfo): Boolean {
        // Compares whole weeks, e.g. 13 days is 1 week and is not yet due under a 2-week period.
        return gameHasNotBeenPlayedWeeks(game) >= settings.autoRemovingPeriod
    }

    override fun onWifiOnly(): Boolean = settings.isWifiUpdateOnly

    override fun setAutoRemovingPeriod(weeks: Int) { settings.autoRemovingPeriod = weeks }

    override fun setAutoRemovingStatus(status: Boolean) { settings.autoRemovingStatus = status }

    /**
     * Clamped to 1..removable count, e.g. 50 with 8 removable stores 8, and 0 stores 1; with no
     * removable games it stores 1.
     */
    override fun setGameLimit(limit: Int) { settings.gameLimit = maxOf(1, minOf(limit, getRemovableGames().size)) }

    override fun setInitialDownloadedGamesCount() {
        // Runs in a non-cancelable IO scope and returns at once, so the count is briefly 0 after
        // the call.
        ioScopeNonCancelable.launch {
            val downloadedGames = getDownloadedGames()
            downloadedGamesCount = AtomicInteger(downloadedGames.size)
            Logger.debug(GAME_COUNT_TAG) { "setInitialDownloadedGamesCount: ${downloadedGamesCount.get()}" }

            // The games the starting count holds start with their current state, so deleting one
            // of them lowers the count.
            val currentGamesStates: MutableMap<String?, GameState?> =
                downloadedGames.associate { it.id to gameLayer.getGameState(it) }.toMutableMap()

            // The shared flow never completes, so this collector runs for the life of the scope,
            // and collectLatest may drop handling of an event when a newer one arrives.
            gamesStateFlow.collectLatest { newState ->
                newState.state?.let {
                    when (it) {
                        // Counts a game only when its last recorded state is outside the ready
                        // set, or unknown, so an update finishing Installed after InstallingUpdate
                        // is not counted twice.
                        GameState.Installed -> if (currentGamesStates[newState.gameId] !in readyToPlayStates) downloadedGamesCount.incrementAndGet()
                        GameState.Deleting -> {
                            // The count only drops if this game's last recorded state was one
                            // the count holds. A Deleting event for a game never counted leaves
                            // the count unchanged.
                            if (currentGamesStates[newState.gameId] in readyToPlayStates) {
                                downloadedGamesCount.decrementAndGet()
                            }
                        }
                        else -> {
                        }
                    }
                    Logger.debug(GAME_COUNT_TAG) { "setInitialDownloadedGamesCount: ${downloadedGamesCount.get()}" }
                }
                // Recorded for every event, including those with a null state, so the next event
                // compares against the latest one.
                currentGamesStates[newState.gameId] = newState.state
            }
        }
    }

    override fun setWifiOnly(onWifiOnly: Boolean) { settings.isWifiUpdateOnly = onWifiOnly }

    override suspend fun removeGames(games: List<LobbyGameInfo>) {

        val toRemoveInstantly = mutableListOf<LobbyGameInfo>()
        val toRemoveOnceInstalling = mutableListOf<LobbyGameInfo>()

        games.forEach {
            // Games still installing or installing an update cannot be removed yet and are
            // deferred.
            if (gameLayer.getGameState(it) in listOf(GameState.Installing, GameState.InstallingUpdate)) {
                toRemoveOnceInstalling.add(it)
            } else {
                toRemoveInstantly.add(it)
            }
        }

        removeGames(toRemoveInstantly, toRemoveOnceInstalling)
    }

    private suspend fun removeGames(gamesToRemoveInstantly: List<LobbyGameInfo>, gamesToWaitInstalling: List<LobbyGameInfo>) {
        // withContext waits for the child launched below, so the public removeGames suspends until
        // the deferred games are removed or the wait fails.
        withContext(Dispatchers.IO) {

            // Games that are not installing are removed before any waiting starts.
            simpleRemoveGames(gamesToRemoveInstantly)

            if (gamesToWaitInstalling.isNotEmpty()) {
                gameLayer.gameStateFlow
                    .onEach {
                        // Deferred games are only removed together, once none of them is still
                        // installing, and the check runs only when the game layer emits a new
                        // state.
                        if (gamesToWaitInstalling.all { game -> gameLayer.getGameState(game) !in listOf(GameState.Installing, GameState.InstallingUpdate) }) {
                            simpleRemoveGames(gamesToWaitInstalling)
                            // Cancels the collecting coroutine after the one removal, which ends
                            // the wait and lets withContext return.
                            currentCoroutineContext().cancel()
                        }
                    }
                    .flowOn(Dispatchers.IO)
                    .onEach {}
                    .onCompletion {}
                    .catch {
                        // An error ends the wait without removing the deferred games.
                        Logger.error(this) { "Error while waiting for game to be installed: ${it.message}" }
                    }
                    .launchIn(this)
            }
        }
    }

    /**
     * Removes the games one by one in list order on the IO dispatcher.
     */
    suspend fun simpleRemoveGames(games: List<LobbyGameInfo>) {
        withContext(Dispatchers.IO) {
            games.forEach {
                gameLayer.removeGame(it)
            }
        }
    }

    companion object {

        /**
         * The number of most recently played candidates that auto-suggest always leaves out.
         */
        const val GAMES_TO_KEEP = 5

        private val readyToPlayStates = listOf(
            GameState.Installed,
            GameState.CheckingUpdate,
            GameState.WaitingForUpdate,
            GameState.InstallingUpdate
        )

        /**
         * The same list instance, so changing the ready-to-play states also changes which games
         * count as downloaded.
         */
        private val removableStates = readyToPlayStates

        private const val GAME_COUNT_TAG = "GameCount"

        // Signed number of calendar days from [from] to [to]
        fun getTimeDiffDays(from: Long, to: Long): Int {
            // Uses the device's default time zone, so day boundaries follow local midnight.
            val fromCalendar: Calendar = GregorianCalendar()
            fromCalendar.timeInMillis = from
            val toCalendar: Calendar = GregorianCalendar()
            toCalendar.timeInMillis = to
            if (fromCalendar.get(Calendar.DAY_OF_YEAR) == toCalendar.get(Calendar.DAY_OF_YEAR) &&
                fromCalendar.get(Calendar.YEAR) == toCalendar.get(Calendar.YEAR)
            ) {
                // Any two times on the same calendar day give 0, however many hours apart.
                return 0
            }
            val start: Calendar
            val end: Calendar
            var keepSign = false
            // True when from is in an earlier year or, in the same year, on a later day. Start
            // then holds the earlier date in the first case and the later one in the second.
            if (fromCalendar.get(Calendar.YEAR) < toCalendar.get(Calendar.YEAR) ||
                fromCalendar.get(Calendar.YEAR) <= toCalendar.get(Calendar.YEAR) &&
                fromCalendar.get(Calendar.DAY_OF_YEAR) > toCalendar.get(Calendar.DAY_OF_YEAR)
            ) {
                end = toCalendar
                start = fromCalendar
                keepSign = true
            } else {
                start = toCalendar
                end = fromCalendar
            }
            val days: Int
            if (toCalendar.get(Calendar.YEAR) != fromCalendar.get(Calendar.YEAR)) {
                // Counts the days left in the start year plus the day number in the end year, e.g.
                // day 360 of a 365-day year to day 5 of the next gives 5 + 5 = 10.
                var count = end.get(Calendar.DAY_OF_YEAR) +
                    (start.getActualMaximum(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR))
                val yearCalendar = Calendar.getInstance()
                // Adds the full length of each year strictly between, so leap years add 366.
                for (year in start.get(Calendar.YEAR) + 1 until end.get(Calendar.YEAR)) {
                    yearCalendar.set(Calendar.YEAR, year)
                    count += yearCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                }
                days = count
            } else {
                // Same year: e.g. from day 10 to day 20 lands in the else branch with start = day
                // 20 and end = day 10, giving -10, which the sign step flips to 10.
                days = end.get(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR)
            }
            // Positive when to is after from, e.g. 10 for the example above and -10 with the
            // arguments swapped.
            return if (keepSign) days else days * -1
        }
    }
}

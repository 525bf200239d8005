/*
 * Keeps a cached list of recently played game records in a state flow, loaded from the games
 * repository at construction. Writes run in a non-cancelable IO scope: they update the repository,
 * read the list back and emit it into the flow. `recentlyPlayedFlow` and `recentlyPlayedList` read
 * from that cache. `getAllRecentlyPlayed` and `getRecentlyPlayed` query the repository directly.
 * Failures in background work are logged, not rethrown.
 */
package com.bralevo.middle.recentlyplayed

import android.annotation.SuppressLint
import com.bralevo.game.RecentlyPlayedMaxNumberContainer
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.model.favorites.GameRecord
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentlyPlayedImpl(
    private val gamesRepository: GamesRepository,
    private val recentlyPlayedMaxNumberContainer: RecentlyPlayedMaxNumberContainer,
) : RecentlyPlayed {

    private var recentlyPlayedMutableStateFlow: MutableStateFlow<List<GameRecord>> =
        MutableStateFlow(listOf())
        set(value) {
            val changed = field != value
            field = value
            if (changed) recentlyPlayedCacheChangedTrigger.onNext()
        }

    private val recentlyPlayedCacheChangedTrigger: MutableSharedFlow<Unit> =
        MutableSharedFlow()

    override val recentlyPlayedCacheChangedTriggerFlow: MutableSharedFlow<Unit>
        get() = recentlyPlayedCacheChangedTrigger

    /**
     * Each list emitted into the cache is mapped to lobby games, dropping records with no id or no
     * matching game in the repository.
     */
    override val recentlyPlayedFlow: Flow<List<LobbyGameInfo>> =
        recentlyPlayedMutableStateFlow.map { records ->
            records.mapNotNull { record ->
                record.gameId?.let { gameId -> gamesRepository.getLobbyGame(gameId) }
            }
        }

    init {
        refreshCachedGamesList()
    }

    override suspend fun getAllRecentlyPlayed(): List<LobbyGameInfo> {
        // Reads fresh data from the repository rather than the cache, so records with a zero
        // last-played date are excluded here.
        return getRecentlyPlayedInfo().toList()
    }

    override suspend fun getRecentlyPlayed(max: Int): List<LobbyGameInfo> {
        val allRecentlyPlayed = getAllRecentlyPlayed()
        // Clamps the end index, so a max of 5 with 3 games returns all 3.
        return allRecentlyPlayed.subList(0, minOf(max, allRecentlyPlayed.size))
    }

    /**
     * The repository read is moved to the IO dispatcher so callers on the main thread are not
     * blocked.
     */
    private suspend fun getRecentlyPlayedInfo(): Sequence<LobbyGameInfo> = withContext(Dispatchers.IO) {
        return@withContext toGameInfo(gamesRepository.getRecentlyPlayed())
    }

    /**
     * Recomputed from the cached value on every access. Unlike `toGameInfo`, it keeps zero-date
     * records and does not copy the record date onto the game.
     */
    override val recentlyPlayedList: List<LobbyGameInfo>
        get() = recentlyPlayedMutableStateFlow.value.map {
            it.gameId?.let { gameId ->
                gamesRepository.getLobbyGame(
                    gameId
                )
            }
        }.filterNotNull()

    @SuppressLint("CheckResult")
    override fun refreshCachedGamesList() {
        // Fire-and-forget: the call returns before the cache is refreshed.
        ioScopeNonCancelable.launch {
            runCatching {
                recentlyPlayedMutableStateFlow.emit(gamesRepository.getRecentlyPlayed())
            }.onFailure {
                Logger.error(it)
            }
        }
    }

    override fun removeRecords(gameInfo: GameInfo) {
        // The lookup runs on the caller's thread. Games unknown to the repository are ignored
        // without launching any work.
        if (gamesRepository.getLobbyGame(gameInfo.id) != null) {
            ioScopeNonCancelable.launch {
                runCatching {
                    gamesRepository.removeLastPlayedDate(gameInfo)
                    // Re-reading after the removal lets subscribers see the list without the
                    // removed game.
                    recentlyPlayedMutableStateFlow.emit(gamesRepository.getRecentlyPlayed())
                }.onFailure {
                    Logger.error(it)
                }
            }
        }
    }

    /**
     * Skips records whose date is 0. Copies each record's date onto the lobby game object it
     * finds, changing that object in place.
     */
    private fun toGameInfo(array: List<GameRecord>): Sequence<LobbyGameInfo> =
        array.asSequence()
            .filter { it.lastPlayedDate != 0L }
            .map { gameRecord ->
                gamesRepository.getLobbyGame(gameRecord.gameId)?.apply {
                    lastPlayedDate = gameRecord.lastPlayedDate
                }
            }
            .filterNotNull()

    @SuppressLint("CheckResult")
    override fun updateLastPlayed(gameInfo: GameInfo) {
        // The limit is read on the caller's thread before the background work starts.
        val recentlyPlayedMaxNumberGames =
            recentlyPlayedMaxNumberContainer.getRecentlyPlayedMaxNumberGames()

        ioScopeNonCancelable.launch {
            runCatching {
                val now = Date()
                // Also stamps the in-memory lobby game so its date matches the saved one.
                gamesRepository.getLobbyGame(gameInfo.id).apply {
                    this?.lastPlayedDate = now.time
                }
                gamesRepository.saveLastPlayedDate(gameInfo, now.time)
                var recentlyPlayed = gamesRepository.getRecentlyPlayed()
                val listCount = recentlyPlayed.size
                // With 12 records and a limit of 10, records are sorted oldest first and the first
                // 2 are removed. Records with a zero date or no lobby game are dropped by
                // `toGameInfo`, so fewer may be removed.
                if (listCount > recentlyPlayedMaxNumberGames) {
                    // Drop the oldest records beyond the configured maximum
                    toGameInfo(
                        recentlyPlayed.sortedBy { it.lastPlayedDate }
                            .subList(0, listCount - recentlyPlayedMaxNumberGames)
                    ).forEach { gamesRepository.removeLastPlayedDate(it) }
                    // Re-read so the emitted list reflects the trimmed repository.
                    recentlyPlayed = gamesRepository.getRecentlyPlayed()
                }

                recentlyPlayedMutableStateFlow.emit(recentlyPlayed)
            }.onFailure { throwable: Throwable ->
                Logger.error(throwable)
            }
        }
    }
}

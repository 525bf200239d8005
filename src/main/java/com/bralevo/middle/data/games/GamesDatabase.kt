/*
 * Keeps per-game records in Realm: favorite flags, last-played timestamps, bets per line and
 * pending favorite actions. Init loads the favorites, seeds an in-memory id set and a StateFlow,
 * and attaches a change listener so both follow later commits. Every suspend method runs on one
 * shared single-thread dispatcher, and each one that touches Realm opens the default instance,
 * queries or writes, and closes it. A favorite toggle writes both the game record and a
 * RealmFavoriteAction, and the server merge leaves games with such an action alone.
 * getFavoritesCount and isFavorite read only the in-memory set.
 */
package com.bralevo.middle.data.games

import com.bralevo.middle.model.favorites.FavoriteAction
import com.bralevo.middle.model.favorites.GameRecord
import com.bralevo.middle.model.favorites.RealmFavoriteAction
import com.bralevo.middle.model.favorites.RealmGameRecord
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.coroutines.onNext
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext

class GamesDatabase {

    /**
     * One thread means Realm queries and transactions from these methods run one after another,
     * never at the same time.
     */
    private val gamesDatabaseThread = newFixedThreadPoolContext(1, "GamesDatabaseThread")
    /**
     * Mirrors the gameIds of the current favorites, so count and membership checks need no Realm
     * query.
     */
    private val favoritesCache = HashSet<String>()
    private val favoritesFlow = MutableStateFlow<List<GameRecord>>(emptyList())

    /**
     * Holding the results in a field keeps them reachable, so their change listener stays
     * registered.
     */
    private var favoritesListenerHolder: RealmResults<RealmGameRecord>? = null
        set(newValue) {
            newValue?.removeAllChangeListeners()
            // The cache is refreshed before the flow emits, so isFavorite already agrees with any
            // list a collector receives.
            newValue?.addChangeListener { favoritesRealmResults: RealmResults<RealmGameRecord> ->
                val favoritesResults = favoritesRealmResults.map { record -> GameRecord(record) }
                updateFavoritesSet(favoritesResults)
                favoritesFlow.onNext(favoritesResults)
            }
            field = newValue
        }

    companion object {
        /**
         * Bets are stored as one string, for example [10, 20] becomes "10,20".
         */
        const val BET_PER_LINE_SEPARATOR = ","
    }

    init {
        // The first values are pushed before the listener is attached, so collectors have the
        // current favorites right away, newest change first.
        Realm.getDefaultInstance().run {
            val favoritesRealmResults = where(RealmGameRecord::class.java)
                .equalTo("isFavorite", true)
                .sort("favoritesChangeDate", Sort.DESCENDING)
                .findAll()
            val favoritesResults = favoritesRealmResults.map { record -> GameRecord(record) }
            updateFavoritesSet(favoritesResults)
            favoritesFlow.onNext(favoritesResults)
            favoritesListenerHolder = favoritesRealmResults
        }
    }

    fun getFavorites(): Flow<List<GameRecord>> = favoritesFlow
    fun getFavoritesCount(): Int = favoritesCache.size
    fun isFavorite(gameId: String?): Boolean = favoritesCache.contains(gameId)

    /**
     * Only records with a positive lastPlayedDate are returned, oldest first. They are mapped to
     * GameRecord before close, because Realm objects cannot be read after their instance is
     * closed.
     */
    suspend fun getRecentlyPlayed(): List<GameRecord> = withContext(gamesDatabaseThread) {
        Realm.getDefaultInstance().run {
            where(RealmGameRecord::class.java)
                .greaterThan("lastPlayedDate", 0)
                .sort("lastPlayedDate", Sort.ASCENDING)
                .findAll()
                .map { GameRecord(it) }
                .also { close() }
        }
    }

    suspend fun saveBetsPerLine(gameId: String?, betPerLine: LongArray?) = withContext(
        gamesDatabaseThread
    ) {
        // A game with no record gets a new record with isFavorite false. A null or empty array
        // stores null, which getBetsPerLine reads back as an empty array.
        Realm.getDefaultInstance().let { realm ->
            val game = realm.where(RealmGameRecord::class.java)
                .equalTo("gameId", gameId)
                .findFirst()
            realm.beginTransaction()
            val gameRecord: RealmGameRecord = game ?: RealmGameRecord(gameId, false)
            when {
                betPerLine?.isNotEmpty() == true -> gameRecord.betsPerLine =
                    betPerLine.joinToString(BET_PER_LINE_SEPARATOR)
                else -> gameRecord.betsPerLine = null
            }
            realm.copyToRealmOrUpdate(gameRecord)
            realm.commitTransaction()
            realm.close()
        }
    }

    /**
     * Only the stored String is kept, so the instance can be closed before parsing. For example,
     * "10,20" gives [10, 20], null or "" gives an empty array, and non-numeric text throws from
     * toLong.
     */
    suspend fun getBetsPerLine(gameId: String?): LongArray = withContext(gamesDatabaseThread) {
        Realm.getDefaultInstance().run {
            var betPerLine: LongArray = longArrayOf()
            val storedBetsPerLine = where(RealmGameRecord::class.java)
                .equalTo("gameId", gameId)
                .findFirst()
                ?.betsPerLine
            close()
            storedBetsPerLine?.let {
                if (it.isNotEmpty()) {
                    betPerLine = it.split(BET_PER_LINE_SEPARATOR).map(String::toLong)
                        .toLongArray()
                }
            }
            return@withContext betPerLine
        }
    }

    suspend fun saveLastPlayedDate(
        game: GameInfo,
        timestamp: Long
    ) = withContext(gamesDatabaseThread) {
        Realm.getDefaultInstance().run {
            val gameInfo = where(RealmGameRecord::class.java)
                .equalTo("gameId", game.id)
                .findFirst()
            beginTransaction()
            // An existing record keeps its other fields and gets only the new timestamp. Otherwise
            // a new non-favorite record is created.
            copyToRealmOrUpdate(gameInfo?.apply { lastPlayedDate = timestamp }
                ?: RealmGameRecord(game.id, false).apply { lastPlayedDate = timestamp }
            )
            commitTransaction()
            close()
        }
    }

    /**
     * A timestamp of 0 fails the positive lastPlayedDate filter, so the game drops out of
     * getRecentlyPlayed. A record is still created if none existed.
     */
    suspend fun removeLastPlayedDate(game: GameInfo) = withContext(gamesDatabaseThread) {
        saveLastPlayedDate(game, 0)
    }

    /**
     * Mapped to FavoriteAction before close, for the same reason as in getRecentlyPlayed.
     */
    suspend fun getFavoriteActions(): List<FavoriteAction> = withContext(gamesDatabaseThread) {
        Realm.getDefaultInstance().run {
            where(RealmFavoriteAction::class.java)
                .findAll()
                .map {
                    FavoriteAction(it)
                }
                .also {
                    close()
                }
        }
    }

    suspend fun removeFavoriteActions(actions: List<String>) = withContext(
        gamesDatabaseThread
    ) {
        Realm.getDefaultInstance().run {
            beginTransaction()
            // Builds one OR chain, for example ["a","b"] gives gameId == "a" OR gameId == "b".
            // With an empty list no condition is added, so the query matches every
            // RealmFavoriteAction.
            var favoriteActionQuery = where(RealmFavoriteAction::class.java)
            actions.forEachIndexed { index, gameId ->
                if (index > 0) {
                    favoriteActionQuery = favoriteActionQuery.or()
                }
                favoriteActionQuery = favoriteActionQuery.equalTo("gameId", gameId)
            }
            favoriteActionQuery.findAll().deleteAllFromRealm()
            commitTransaction()
            close()
        }
    }

    suspend fun addFavoriteAction(gameId: String?, isFavorite: Boolean) =
        withContext(gamesDatabaseThread) {
            // A null gameId throws here, before the realm is opened.
            val favoriteAction = RealmFavoriteAction(gameId!!, isFavorite)
            Realm.getDefaultInstance().run {
                beginTransaction()
                // The record and the pending action are written in the same transaction, and the
                // new change date moves this game to the top of the favorites order.
                val gameRecord = where(RealmGameRecord::class.java)
                    .equalTo("gameId", gameId)
                    .findFirst()
                    ?.apply { this.isFavorite = isFavorite }
                    ?: RealmGameRecord(gameId, isFavorite)

                gameRecord.favoritesChangeDate = System.currentTimeMillis()
                copyToRealmOrUpdate(favoriteAction)
                copyToRealmOrUpdate(gameRecord)
                commitTransaction()
                // The returned FavoriteAction is built from the unmanaged object before the
                // instance closes.
                FavoriteAction(favoriteAction).also {
                    close()
                }
            }
        }

    suspend fun mergeWithFavoritesFromServer(favoritesFromServer: List<String>?) =
        withContext(gamesDatabaseThread) {
            // A null server list returns before any Realm instance is opened.
            favoritesFromServer ?: return@withContext
            Realm.getDefaultInstance().run {
                // LinkedHashSet removes duplicate ids and keeps the server's order, which the
                // index-based dates below depend on.
                val serverFavorites: MutableCollection<String> =
                    LinkedHashSet(favoritesFromServer)
                beginTransaction()
                val recordsToBeUpdated: MutableList<RealmGameRecord> =
                    mutableListOf()
                // Only records currently marked favorite are collected, then ordered by ascending
                // favoritesChangeDate.
                recordsToBeUpdated += where(RealmGameRecord::class.java).findAll()
                    .filter { it.isFavorite == true }
                    .toMutableList()
                if (recordsToBeUpdated.size > 1) {
                    recordsToBeUpdated.sortBy { gameRecord ->
                        gameRecord.favoritesChangeDate
                    }
                }
                // Local favorites without a pending action follow the server list
                recordsToBeUpdated.forEach {
                    val gameId = it.gameId
                    val favoritesAction = where(RealmFavoriteAction::class.java)
                        .equalTo("gameId", gameId)
                        .findFirst()
                    if (favoritesAction == null) {
                        // For example, a local favorite "x" that is missing from the server list
                        // and has no pending action becomes non-favorite.
                        it.isFavorite = serverFavorites.contains(gameId)
                    }
                    // This runs whether or not a pending action exists, so the second loop sees
                    // only ids that were not already local favorites.
                    serverFavorites.remove(gameId)
                }
                // Favorites known only to the server are added locally
                serverFavorites.forEach { gameId ->
                    val favoritesAction = where(RealmFavoriteAction::class.java)
                        .equalTo("gameId", gameId)
                        .findFirst()
                    if (favoritesAction == null) {
                        val serverFavoriteRecord = where(RealmGameRecord::class.java)
                            .equalTo("gameId", gameId)
                            .findFirst()
                            ?.apply { this.isFavorite = true }
                            ?: RealmGameRecord(gameId, true)
                        // Adding the id's position keeps dates distinct. For example, remaining
                        // ids [p, q] get now+0 and now+1, so q sorts as newer.
                        serverFavoriteRecord.favoritesChangeDate =
                            System.currentTimeMillis() + serverFavorites.indexOf(gameId).toLong()
                        recordsToBeUpdated += serverFavoriteRecord
                    }
                }
                // All changed records are saved in one transaction, and once it commits the
                // favorites listener refreshes the cache and flow.
                copyToRealmOrUpdate(recordsToBeUpdated)
                commitTransaction()
                close()
            }
        }

    /**
     * The set is cleared and rebuilt on every update, and records without a gameId are skipped.
     */
    private fun updateFavoritesSet(favoritesGameRecords: List<GameRecord>) {
        favoritesCache.clear()
        favoritesGameRecords.map {
            it.gameId
        }.filterNotNull().forEach {
            favoritesCache.add(it)
        }
    }
}

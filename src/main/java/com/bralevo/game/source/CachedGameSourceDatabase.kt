package com.bralevo.game.source

import com.bralevo.middle.model.game.obsolete.RealmObsoleteGame
import com.bralevo.middle.model.game.source.CachedGameSource
import com.bralevo.middle.model.game.source.RealmCachedGameSource
import com.bralevo.unified.commons.model.GameInfo
import io.realm.Realm
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Database for cached game sources, uses Realm as implementation.
 */
internal object CachedGameSourceDatabase {

    /**
     * All Realm work here runs on the IO dispatcher and opens and closes its own instance per
     * call.
     */
    val coroutineContext: CoroutineDispatcher = Dispatchers.IO

    /**
     * Add obsolete games to the database.
     */
    suspend fun add(games: List<Pair<String, GameInfo.GameTechnology>>): Unit = withContext(coroutineContext) {
        val oldGames = games.map { (gameId, technology) ->
            RealmObsoleteGame(gameId).also { it.setGameTechnology(technology) }
        }

        Realm.getDefaultInstance().apply {
            beginTransaction()
            oldGames.forEach { game ->
                insertOrUpdate(game)
            }
            commitTransaction()
            close()
        }
    }

    /**
     * Get the specific configuration of the game technology from the database.
     *
     * @param gameTechnology the game technology for which to return the configuration.
     * @return the cached game source instance, or null if none is stored.
     */
    suspend operator fun get(gameTechnology: GameInfo.GameTechnology): CachedGameSource? = withContext(coroutineContext) {
        // The value of apply is discarded; the result comes either from the early return inside
        // the transaction or from the trailing null.
        Realm.getDefaultInstance().apply {
            beginTransaction()
            val cachedSource = where(RealmCachedGameSource::class.java)
                .equalTo("gameTechnology", gameTechnology.name)
                .findFirst()
            val cachedTechnology = cachedSource?.getGameTechnology()
            val useDistributed = cachedSource?.useDistributedSource

            // Both fields must be present to build a CachedGameSource; a missing row or a partly
            // filled row yields null.
            if (cachedTechnology != null && useDistributed != null) {
                // Values are copied out before close, since a Realm object cannot be read once its
                // instance is closed.
                val cachedGameSource = CachedGameSource(cachedTechnology, useDistributed)
                commitTransaction()
                close()
                return@withContext cachedGameSource
            }
            commitTransaction()
            close()
        }
        null
    }

    /**
     * Save the specific configuration of the game technology in the database.
     *
     * @param gameTechnology the game technology for which to save the configuration.
     * @param useDistributed the flag specifying whether to use the distributed source.
     */
    suspend fun save(gameTechnology: GameInfo.GameTechnology, useDistributed: Boolean?): Unit = withContext(coroutineContext) {
        // A null flag means there is nothing to store, so an existing record is kept rather than
        // overwritten.
        if (useDistributed == null) {
            return@withContext
        }

        val realmCachedGameSource = RealmCachedGameSource().also {
            it.setGameTechnology(gameTechnology)
            it.useDistributedSource = useDistributed
        }

        Realm.getDefaultInstance().apply {
            beginTransaction()
            // insertOrUpdate replaces any record with the same primary key, so saving the same
            // technology again updates it.
            insertOrUpdate(realmCachedGameSource)
            commitTransaction()
            close()
        }
    }
}

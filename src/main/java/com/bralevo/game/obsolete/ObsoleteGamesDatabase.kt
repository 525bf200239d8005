/*
 * Persists obsolete games, each an id with a technology, in the default Realm and lets callers add
 * them, query them by technology or remove one by id. Each call switches to the IO dispatcher,
 * opens its own Realm instance, does its work in one transaction and closes the instance. Results
 * are copied into plain ObsoleteGame objects before that close, so callers never hold live Realm
 * rows.
 */
package com.bralevo.game.obsolete

import com.bralevo.middle.model.game.obsolete.ObsoleteGame
import com.bralevo.middle.model.game.obsolete.RealmObsoleteGame
import com.bralevo.unified.commons.model.GameInfo
import io.realm.Realm
import io.realm.RealmObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ObsoleteGamesDatabase {

    private val coroutineContext: CoroutineDispatcher = Dispatchers.IO

    suspend fun add(gameConfigList: List<Pair<String, GameInfo.GameTechnology>>) {
        withContext(coroutineContext) {
            val realmGameConfigList = gameConfigList.map { gameConfig ->
                val gameId = gameConfig.first
                val gameTechnology = gameConfig.second
                val realmObsoleteGame = RealmObsoleteGame(gameId = gameId)
                // The technology is set through the setter rather than the constructor.
                realmObsoleteGame.setGameTechnology(gameTechnology)
                realmObsoleteGame
            }

            val realm = Realm.getDefaultInstance()
            // All entries are written in one transaction and committed together.
            realm.beginTransaction()
            realmGameConfigList.forEach { realm.insertOrUpdate(it) }
            realm.commitTransaction()
            realm.close()
        }
    }

    suspend fun get(gameTechnology: GameInfo.GameTechnology): List<ObsoleteGame> {
        return withContext(coroutineContext) {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            // The stored technology string is matched against the enum's name.
            val resultList = realm.where(RealmObsoleteGame::class.java)
                .equalTo("gameTechnology", gameTechnology.name)
                .findAll()

            // Rows missing an id or a readable technology are skipped, so the result may be
            // shorter than the match count.
            val result = resultList.mapNotNull {
                val gameId = it.gameId
                val tech = it.getGameTechnology()
                if (gameId != null && tech != null) ObsoleteGame(gameId, tech) else null
            }
            // The mapping runs before close because managed Realm results cannot be read after
            // their instance is closed.
            realm.commitTransaction()
            realm.close()

            result
        }
    }

    suspend fun remove(gameId: String) {
        withContext(coroutineContext) {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            val result = realm.where(RealmObsoleteGame::class.java)
                .equalTo("gameId", gameId)
                .findFirst()
            // When no row matches, nothing is deleted but the empty transaction is still
            // committed.
            result?.let { realmObsoleteGame ->
                RealmObject.deleteFromRealm(realmObsoleteGame)
            }
            realm.commitTransaction()
            realm.close()
        }
    }

}

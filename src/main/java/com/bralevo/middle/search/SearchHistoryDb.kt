/*
 * Saves, reads and deletes search history records in the default Realm. Every operation runs on
 * one dedicated single-thread context. Each call opens its own Realm instance, writes inside a
 * transaction and closes the instance before returning. Reads hand back plain SearchGameRecord
 * copies, so no managed Realm object leaves the call.
 */
package com.bralevo.middle.search

import com.bralevo.middle.model.search.RealmSearchGameRecord
import com.bralevo.middle.model.search.SearchGameRecord
import com.bralevo.unified.commons.model.GameInfo

import io.realm.Realm
import io.realm.RealmObject
import io.realm.Sort

import java.util.Date

import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext

internal class SearchHistoryDb {
    /**
     * With one thread, history operations never overlap, and each Realm instance is opened and
     * closed on the same thread, as Realm requires.
     */
    private val searchHistoryThread = newFixedThreadPoolContext(1, "SearchHistoryThread")


    suspend fun deleteAll() = withContext(searchHistoryThread) {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            // On an empty history, this deletes nothing and the transaction still commits.
            realm.where(RealmSearchGameRecord::class.java).findAll().deleteAllFromRealm()
            realm.commitTransaction()
            realm.close()
    }

    suspend fun delete(id: String) = withContext(searchHistoryThread) {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            // An unknown id finds nothing, so nothing is deleted but the transaction still
            // commits.
            realm.where(RealmSearchGameRecord::class.java).equalTo("id", id).findFirst()?.let { RealmObject.deleteFromRealm(it) }
            realm.commitTransaction()
            realm.close()
    }

    suspend fun getLastSearchedGames(): List<SearchGameRecord> = withContext(searchHistoryThread) {
        val realm = Realm.getDefaultInstance()
        // Refreshing makes this instance see writes committed elsewhere before it queries.
        realm.refresh()
        // Newest searches come first, for example a game searched today precedes one searched
        // yesterday.
        val results = realm.where(RealmSearchGameRecord::class.java)
                .sort("lastSearchedDate", Sort.DESCENDING)
                .findAll()
        // Records are copied out as SearchGameRecord before leaving the Realm thread; this
        // instance is closed once they are copied.
        val records = results.map { SearchGameRecord(it) }
        realm.close()
        records
    }

    suspend fun saveToHistory(gameInfo: GameInfo, date: Date?) = withContext(searchHistoryThread){
        val realm = Realm.getDefaultInstance()
        val gameId = gameInfo.id
        realm.beginTransaction()
        // copyToRealmOrUpdate requires a primary key and replaces a stored record with the same
        // key, so searching a game again updates its record instead of adding a duplicate.
        realm.copyToRealmOrUpdate(RealmSearchGameRecord(gameId, date))
        realm.commitTransaction()
        realm.close()
        // Makes the block, and so the function, return Unit.
        return@withContext
    }
}

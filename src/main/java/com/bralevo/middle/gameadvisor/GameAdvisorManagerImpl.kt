/*
 * Serves game-advisor tab trees per game id. It fetches them from UmsService, drops empty tabs and
 * tabs outside the configured category, and caches the pruned result in a synchronized map.
 * hasGameAdvisorData first checks the feature flag. It then always fetches fresh data, which also
 * refreshes the cache, and searches for the game in any "similarGames" tab at any depth.
 * removeFromCache evicts an entry.
 */
package com.bralevo.middle.gameadvisor

import android.text.TextUtils
import com.bralevo.middle.data.Repository
import com.bralevo.middle.model.gameadvisor.GameAdvisorData
import com.bralevo.middle.model.gameadvisor.GameAdvisorData.Tab
import com.bralevo.middle.ums.UmsService
import com.bralevo.unified.utils.Logger
import java.util.Collections
import kotlin.coroutines.cancellation.CancellationException

class GameAdvisorManagerImpl(
    private val repository: Repository,
    private val umsService: UmsService
) : GameAdvisorManager {

    private val cacheMap: MutableMap<String, GameAdvisorData> = Collections.synchronizedMap(HashMap())

    override suspend fun getGameAdvisorData(
        gameId: String,
        useCache: Boolean
    ): GameAdvisorData {
        if (useCache) {
            if (cacheMap.containsKey(gameId)) {
                // The entry may be removed concurrently after the check, so it is read once and
                // only returned when still present.
                cacheMap[gameId]?.let { return it }
            }
        }
        // Every fetch overwrites the cache entry, including calls made with useCache false.
        val list: GameAdvisorData = hideEmptyTabs(umsService.getGameAdvisorData(gameId))
        cacheMap[gameId] = list
        return list
    }

    private fun filterTab(tab: Tab): Boolean {
        val list = repository.configs.licenseeSettings.gameAdviser.simplifiedCategory
        // An empty simplifiedCategory keeps every tab. Otherwise only a tab whose id equals it
        // ignoring case passes, so category "top" keeps id "TOP" but rejects "new".
        return TextUtils.isEmpty(list) || list.equals(tab.id, true)
    }

    override suspend fun hasGameAdvisorData(gameId: String): Boolean {
        if (!repository.configs.licenseeSettings.gameAdviser.isEnabled) return false
        try {
            val list = getGameAdvisorData(gameId, false)
            return haveSimilar(list.tabList, gameId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.e("GameAdvisorManagerImpl", "hasGameAdvisorData", e)
        }
        return false
    }

    /**
     * Depth-first: sub-tabs are searched before the tab's own games. The id check is a
     * case-sensitive substring match.
     */
    private fun haveSimilar(list: List<Tab?>?, gameId: String): Boolean {
        if (list == null || list.isEmpty()) return false
        for (tab in list) {
            //check only similar games tab
            if (haveSimilar(tab!!.tabList, gameId)) return true
            if (tab.id.contains("similarGames")) {
                val gameList = tab.gameList
                if (gameList.isNullOrEmpty()) continue
                for (it in gameList) {
                    if (it.id == gameId) return true
                }
            }
        }
        return false
    }

    private fun hideEmptyTabs(data: GameAdvisorData?): GameAdvisorData {
        return GameAdvisorData(hideEmptyTabsFromList(data?.tabList))
    }

    /**
     * Because && binds tighter than ||, a tab is kept if it passes the filter and has games, or if
     * any sub-tab survives. With category "top", a tab "new" that has games but no surviving
     * sub-tabs is dropped. A kept tab is rebuilt with only its pruned sub-tabs.
     */
    private fun hideEmptyTabsFromList(list: List<Tab?>?): MutableList<Tab> {
        val result: MutableList<Tab> = ArrayList()
        if (list.isNullOrEmpty()) return result
        for (tab in list) {
            val subList = hideEmptyTabsFromList(tab?.tabList)

            val previewList = tab?.gameList.isNullOrEmpty()

            if (filterTab(tab!!) && !previewList || subList.isNotEmpty())
                result.add(Tab(tab.id, tab.name, tab.url, tab.gameList, subList))
        }
        return result
    }

    override fun removeFromCache(gameId: String?) {
        if (gameId != null) {
            cacheMap.remove(gameId)
        }
    }
}

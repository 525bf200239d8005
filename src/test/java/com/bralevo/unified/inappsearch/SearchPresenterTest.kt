package com.bralevo.unified.inappsearch

import com.bralevo.middle.StandInConfigs
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.model.LobbyGameInfo
import java.lang.reflect.Proxy
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Search: typed text finds the lobby's games whose names hold it, whatever its case, and shows the clear button.
 */
@RunWith(RobolectricTestRunner::class)
class SearchPresenterTest {

    @Test
    fun typedTextShowsTheGamesWhoseNamesHoldIt() {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        val configs = StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use { StandInConfigs.loadWithGames(it) }
        middle.repository.configs = configs
        middle.gamesRepository.setGameContentConfig(configs.gameContent)
        val shown = mutableListOf<Pair<String, Any?>>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SearchContract.View::class.java)) { _, m, a ->
            synchronized(shown) { shown += m.name to a?.firstOrNull() }
            null
        } as SearchContract.View
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SearchContract.Navigator::class.java)) { _, _, _ -> null }
            as SearchContract.Navigator
        SearchPresenter(view, navigator, middle, CoroutineScope(Dispatchers.Unconfined + Job())).onQueryTextChange("RU")

        val end = System.currentTimeMillis() + 5000
        while (synchronized(shown) { shown.none { it.first == "showSearchResults" } } && System.currentTimeMillis() < end) Thread.sleep(10)
        val results = synchronized(shown) { shown.first { it.first == "showSearchResults" }.second } as List<*>
        assertEquals(listOf("Fruit Spin", "Gem Rush"), results.map { (it as LobbyGameInfo).name }.sorted())
        assertEquals(true, synchronized(shown) { shown.any { it.first == "showClearButton" } })
    }
}

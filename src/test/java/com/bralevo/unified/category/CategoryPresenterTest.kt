package com.bralevo.unified.category

import com.bralevo.middle.StandInConfigs
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.model.LobbyGameInfo
import java.lang.reflect.Proxy
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Opening a category: the screen shows the content's games of that category under its name.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryPresenterTest {

    @Test
    fun theCategoryShowsItsOwnGames() {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        val configs = StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use { StandInConfigs.loadWithGames(it) }
        middle.repository.configs = configs
        middle.gamesRepository.setGameContentConfig(configs.gameContent)
        val shown = mutableListOf<Pair<String, Any?>>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CategoryContract.View::class.java)) { _, m, a ->
            synchronized(shown) { shown += m.name to a?.firstOrNull() }
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as CategoryContract.View
        CategoryPresenter(view, null, middle, "slots", null, CoroutineScope(Dispatchers.Unconfined)).onResume()

        val end = System.currentTimeMillis() + 20000
        while (synchronized(shown) { shown.none { it.first == "setHeaderTitle" } } && System.currentTimeMillis() < end) Thread.sleep(10)
        val games = synchronized(shown) { shown.first { it.first == "showGames" }.second } as List<*>
        assertEquals(listOf("fruits", "gems"), games.map { (it as LobbyGameInfo).id })
        assertEquals("Slots", synchronized(shown) { shown.first { it.first == "setHeaderTitle" }.second })
    }
}

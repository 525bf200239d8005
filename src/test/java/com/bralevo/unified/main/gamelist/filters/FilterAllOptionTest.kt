package com.bralevo.unified.main.gamelist.filters

import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.main.gamelist.ContentManaging
import java.lang.reflect.Proxy
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The filter dialog's "all" option: selecting it selects every option of its section; clearing one option
 * clears "all"; selecting the last missing option selects "all" again. Toggles before the dialog resumes are ignored.
 */
@RunWith(RobolectricTestRunner::class)
class FilterAllOptionTest {

    @Test
    fun allFollowsTheOtherOptionsOfItsSection() {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        val configs = StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use { StandInConfigs.loadWithGames(it) }
        middle.repository.configs = configs
        middle.gamesRepository.setGameContentConfig(configs.gameContent)
        val shown = mutableMapOf<String, Boolean>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FilterDialogContract.View::class.java)) { _, m, a ->
            if (m.name == "setFilterState" && a.size == 3) synchronized(shown) { shown[(a[1] as ContentRule).id] = a[2] as Boolean }
            null
        } as FilterDialogContract.View
        val presenter = FilterDialogPresenter(middle, view, CoroutineScope(Dispatchers.Unconfined), "lobby")
        val rules = ContentManaging.getFilters(middle).rules.getValue("LOBBY_FILTER_GAME_TYPE").keys.associateBy { it.id }

        assertFalse("a toggle before resume counts", presenter.onFilterStateChanged("LOBBY_FILTER_GAME_TYPE", rules.getValue("all")))
        presenter.onResume()
        assertTrue(presenter.onFilterStateChanged("LOBBY_FILTER_GAME_TYPE", rules.getValue("all")))
        assertEquals(mapOf("slots" to true, "table" to true), shown)
        assertFalse(presenter.onFilterStateChanged("LOBBY_FILTER_GAME_TYPE", rules.getValue("table")))
        assertEquals(false, shown["all"])
        assertTrue(presenter.onFilterStateChanged("LOBBY_FILTER_GAME_TYPE", rules.getValue("table")))
        assertEquals(true, shown["all"])
        presenter.onDismiss(true)
    }
}

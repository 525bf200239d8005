package com.bralevo.unified.main.gamelist

import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.main.gamelist.filters.FilterDialogContract
import com.bralevo.unified.main.gamelist.filters.FilterDialogPresenter
import com.bralevo.unified.main.gamelist.sort.OrderDialogContract
import com.bralevo.unified.main.gamelist.sort.SortingDialogPresenter
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 24, sort and filter games: in the lobby started the real way (the stand-in content's `Filters` and
 * `game_filters`), the sort dialog's presenter offers the configured sorts, and applying A–Z reorders the lobby's
 * game list; the filter dialog's presenter counts the games of a toggled filter, and applying it leaves only those.
 */
@RunWith(RobolectricTestRunner::class)
class SortAndFilterJobTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private inline fun <reified T> recordingView(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a ->
            calls += m.name to (a?.toList() ?: emptyList())
            null
        } as T

    private fun shownGames() = GameListInteractor.gamesContentStateFlow.value.map { it.name }

    private fun waitForGames(expected: List<String>) {
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { shownGames() == expected }
        assertEquals(expected, shownGames())
    }

    @Test
    fun sortingAToZAndFilteringSlotsChangeTheLobbyGames() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        val middle = (lobby.application as LobbyApplication).middleLayer
        waitForGames(listOf("Fruit Spin", "Gem Rush", "Roulette", "Blackjack"))

        val sorting = SortingDialogPresenter(middle, recordingView<OrderDialogContract.View>(), MainScope(), "lobby",
            ContentManaging.getSortingState(middle))
        sorting.onViewCreated()
        assertEquals(mapOf("default" to true, "az" to false), calls.first { it.first == "showSorting" }.second[0])
        sorting.onSortingStateChanged("az")
        sorting.onApply()
        sorting.onDismiss(true)
        waitForGames(listOf("Blackjack", "Fruit Spin", "Gem Rush", "Roulette"))

        val filters = FilterDialogPresenter(middle, recordingView<FilterDialogContract.View>(), MainScope(), "lobby")
        filters.onViewCreated()
        filters.onResume()
        val slots = ContentManaging.getFilters(middle).rules.getValue("type").keys.first { it.id == "slots" }
        assertEquals(true, filters.onFilterStateChanged("type", slots))
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { calls.any { it.first == "showGamesCount" } }
        assertEquals(listOf<Any?>(2), calls.lastOrNull { it.first == "showGamesCount" }?.second)
        filters.onApply()
        filters.onDismiss(true)
        waitForGames(listOf("Fruit Spin", "Gem Rush"))
    }
}

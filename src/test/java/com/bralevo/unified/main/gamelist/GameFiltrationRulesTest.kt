package com.bralevo.unified.main.gamelist

import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.middle.settings.OptionState
import com.bralevo.unified.commons.model.LobbyGameInfo
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rules the game list's filtering and sorting rest on: in a "list" section a game must be in every selected filter, in
 * any other section in one of them; the recently-played filter admits the player's recent games; sorting by
 * "recently" puts the latest played first and never-played games last.
 */
class GameFiltrationRulesTest {

    private fun game(id: String, lastPlayed: Long = 0) =
        LobbyGameInfo(id, null, gameTechnology = "ngm_html", title = id, name1 = id, lastPlayedDate = lastPlayed)

    private val fruits = game("fruits", lastPlayed = 200)
    private val gems = game("gems")
    private val roulette = game("roulette", lastPlayed = 100)
    private val games = listOf(fruits, gems, roulette)

    private val recent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RecentlyPlayed::class.java)) { _, m, _ ->
        if (m.name == "getRecentlyPlayedList") listOf(roulette) else null
    } as RecentlyPlayed

    private val filterData = listOf(FilterData("slots", listOf("fruits", "gems")), FilterData("new", listOf("gems", "roulette")))

    private fun passing(selected: List<String>, sectionType: String) =
        MainGamesFiltration(selected.map { ContentRule(it) }.toSet(), filterData, sectionType, recent)
            .let { filtration -> games.filter { filtration.isSuitableGame(it) }.map { it.id } }

    @Test
    fun listSectionsNeedEveryFilterOthersAnyAndRecentlyPlayedAddsRecentGames() {
        assertEquals(listOf("gems"), passing(listOf("slots", "new"), "list"))
        assertEquals(listOf("fruits", "gems", "roulette"), passing(listOf("slots", "new"), "tiles"))
        assertEquals(listOf("roulette"), passing(listOf("slots", "recently_played"), "list"))
        assertEquals(listOf("fruits", "gems", "roulette"), passing(emptyList(), "list"))
    }

    @Test
    fun recentlySortPutsLatestPlayedFirstAndNeverPlayedLast() {
        val sorted = ContentManaging.getFilteredGames(listOf(gems, roulette, fruits),
            MainGamesFiltration(emptySet(), filterData, "list", recent), OptionState(mapOf("recently" to true)), "", recent)
        assertEquals(listOf("fruits", "roulette", "gems"), sorted.map { it.id })
    }
}

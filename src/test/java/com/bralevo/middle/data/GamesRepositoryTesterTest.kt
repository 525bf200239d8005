package com.bralevo.middle.data

import com.bralevo.middle.model.config.FiltersConfig
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.filters.FilterData
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.OrderedJSONObject
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The validation tool's checks over a licensee's game content. */
class GamesRepositoryTesterTest {

    @Test
    fun jackpotSlotListedInItsTypeFilterIsInARelatedFilter() {
        // A jackpot slot relates to the slots and the jackpot filter, and is listed in the slots filter only.
        val content = GameContentConfig(
            gamesNames = mutableListOf("mega"),
            full_game_list = mutableListOf(GameInfo("mega", gameType = "slots", jackpotIds = listOf("mega"), title = "Mega")),
            filterData = listOf(FilterData("slots", listOf("mega")), FilterData("jackpot", listOf()))
        )
        val filters = FiltersConfig().apply { sortFiltersContent = OrderedJSONObject(listOf(ContentRule("slots"), ContentRule("jackpot"))) }
        val results = runBlocking {
            GamesRepositoryTesterImpl(content, filters, null).startTests(listOf(TestCase.UNEXPECTED_GAME_TYPES)).toList()
        }
        assertEquals(listOf("${TestCase.UNEXPECTED_GAME_TYPES.value}: PASS (all brand games are in valid filters)"), results)
    }
}

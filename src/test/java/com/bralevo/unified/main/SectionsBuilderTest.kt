package com.bralevo.unified.main

import com.bralevo.game.GameLayer
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.config.filters.FilterMode
import com.bralevo.middle.model.config.lobby.GamesGridSection
import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.config.lobby.Section
import com.bralevo.middle.model.config.lobby.style.Style
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The home screen is built from the configured sections: each known section type adds its view,
 * filter sections follow the filter mode, repeated separators collapse and the footer comes last.
 */
class SectionsBuilderTest {

    private val calls = mutableListOf<String>()

    private val view = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MainScreenContract.View::class.java)
    ) { _, method, args ->
        val values = args.orEmpty().filter { it is String || it is Boolean }
        calls += if (values.isEmpty()) method.name else method.name + values.joinToString(",", "(", ")")
        null
    } as MainScreenContract.View

    private val lobbyRepository = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(LobbyRepository::class.java)
    ) { _, method, _ ->
        if (method.name == "getStyles") LobbyStyles(mapOf("line" to Style())) else null
    } as LobbyRepository

    private val gameLayer = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(GameLayer::class.java)
    ) { _, _, _ -> null } as GameLayer

    private fun section(type: String, styleId: String? = null) = Section(type = type, stringStyle_id = styleId)

    @Test
    fun configuredSectionsAddTheirViewsInOrderAndTheFooterLast() {
        val grid = GamesGridSection().apply { type = "games_grid"; tileId = "grid_game:tile_1" }
        SectionsBuilder(view, lobbyRepository, gameLayer, FilterMode.SORT_FILTERS).buildSections(
            listOf(
                section("separator", "line"),
                section("separator", "line"),
                section("filters", "bar"),
                section("sort_filters", "sort"),
                section("filters_bar", "bar"),
                grid,
                section("unknown"),
                section("separator", "line")
            )
        )
        assertEquals(
            listOf(
                "addLineSeparatorSection",
                "addFiltersBar",
                "addGamesSection(grid_game:tile_1)",
                "addLineSeparatorSection",
                "addFooter(true)"
            ),
            calls
        )
    }
}

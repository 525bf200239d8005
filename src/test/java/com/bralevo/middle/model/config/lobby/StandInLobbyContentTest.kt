package com.bralevo.middle.model.config.lobby

import com.bralevo.middle.configmanager.ConfigJsonParser
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The stand-in CDN's lobby layout reaches the home screen section by section: each section's style picks its class
 * (the category badges, the games grid with the tile style its tile id names, the sister apps).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StandInLobbyContentTest {
    @Test
    fun standInLayoutIsOneGamesGridWithItsTile() {
        val content = JSONObject(File("stubs/server-data/cdn/content/content.json").readText())
            .getJSONObject("Lobby_Layout_Content").toString()
        val sections = ConfigJsonParser.moshi.adapter(LobbyContent::class.java).fromJson(content)!!.sections
        assertEquals(listOf("search", "menu", "filters_bar", "games_grid", "view"), sections.map { it.type })
        assertTrue(sections[1] is CategoriesSection)
        assertEquals("game_tile:standin", (sections[3] as GamesGridSection).tileId)
        assertTrue(sections[4] is MoreAppsSection)
    }
}

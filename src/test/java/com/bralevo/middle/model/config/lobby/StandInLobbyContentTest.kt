package com.bralevo.middle.model.config.lobby

import com.bralevo.middle.configmanager.ConfigJsonParser
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The stand-in CDN's lobby layout reaches the home screen as a games grid: the section's style
 * picks the grid class and its tile id names the tile style.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StandInLobbyContentTest {
    @Test
    fun standInLayoutIsOneGamesGridWithItsTile() {
        val content = JSONObject(File("stubs/server-data/cdn/content/content.json").readText())
            .getJSONObject("Lobby_Layout_Content").toString()
        val sections = ConfigJsonParser.moshi.adapter(LobbyContent::class.java).fromJson(content)!!.sections
        assertEquals(1, sections.size)
        val grid = sections[0] as GamesGridSection
        assertEquals("games_grid", grid.type)
        assertEquals("game_tile:standin", grid.tileId)
    }
}

package com.bralevo.unified.gameadvisor

import android.app.Application
import android.os.Parcel
import com.bralevo.middle.gameadvisor.GameAdvisorManager
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.gameadvisor.GameAdvisorData
import com.bralevo.middle.model.gameadvisor.GameAdvisorData.Game
import com.bralevo.middle.model.gameadvisor.GameAdvisorData.Tab
import com.bralevo.unified.commons.model.LobbyGameInfo
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The advisor's tabs for a game, built from its advisor data: sub-tab groups, web pages and game
 * lists of the lobby's games, with the similar games tab found wherever it is nested; the model
 * keeps the player's tab choice across a saved state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameAdvisorModelTest {

    private val lobbyGames = listOf("g1", "g2").associateWith { LobbyGameInfo(it, null, gameTechnology = "ngm") }

    private val lobbyRepository = Proxy.newProxyInstance(
        LobbyRepository::class.java.classLoader, arrayOf(LobbyRepository::class.java)
    ) { _, method, args -> if (method.name == "getLobbyGame") lobbyGames[args[0]] else null } as LobbyRepository

    private val manager = object : GameAdvisorManager {
        var requested: Pair<String, Boolean>? = null
        override suspend fun getGameAdvisorData(gameId: String, useCache: Boolean): GameAdvisorData {
            requested = gameId to useCache
            return GameAdvisorData(
                mutableListOf(
                    Tab("popular", "Popular", "https://advisor/popular", mutableListOf(Game("g1")), mutableListOf()),
                    Tab("more", "More", null, mutableListOf(), mutableListOf(
                        Tab("similarGames", "Similar", null, mutableListOf(Game("g2"), Game("unknown")), mutableListOf()),
                        Tab("new", "New", null, mutableListOf(Game("g1")), mutableListOf())
                    ))
                )
            )
        }

        override suspend fun hasGameAdvisorData(gameId: String) = true
        override fun removeFromCache(gameId: String?) {}
    }

    @Test
    fun tabsAreBuiltFromTheAdvisorDataAndTheChoiceSurvivesSavedState() {
        val model = GameAdvisorModel(manager, lobbyRepository, "g0")

        assertEquals("g0" to true, manager.requested)
        val (web, group) = model.rootItemList
        assertTrue(web is GameAdvisorModel.WebItem)
        assertEquals("https://advisor/popular", (web as GameAdvisorModel.WebItem).url)
        group as GameAdvisorModel.TabsItem
        assertEquals(listOf(GameAdvisorModel.TYPE_GAMES, GameAdvisorModel.TYPE_GAMES), group.subItemList.map { it.itemType })
        // The similar games tab is found inside its group, and games the lobby lacks are left out.
        val similar = model.similarGamesItem as GameAdvisorModel.GamesItem
        assertSame(group.subItemList[0], similar)
        assertEquals(listOf("g2"), similar.gameInfoList!!.map { it.id })

        group.activeSubItem = group.subItemList[1]
        group.isSelected = true
        val parcel = Parcel.obtain()
        parcel.writeParcelable(model, 0)
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<GameAdvisorModel>(GameAdvisorModel::class.java.classLoader)!!
        parcel.recycle()

        val restoredGroup = restored.rootItemList[1] as GameAdvisorModel.TabsItem
        assertTrue(restoredGroup.isSelected)
        assertSame(restoredGroup.subItemList[1], restoredGroup.activeSubItem)
        assertEquals("New", restoredGroup.activeSubItem!!.name)
        assertSame(restoredGroup.subItemList[0], restored.similarGamesItem)
        assertEquals(listOf("g2"), (restored.similarGamesItem as GameAdvisorModel.GamesItem).gameInfoList!!.map { it.id })
    }

    /** The games keep what the game content config gives them (their URL, live table, jackpots) across a saved state. */
    @Test
    fun theGamesKeepTheirConfigFieldsAcrossSavedState() {
        lobbyGames.getValue("g2").apply { gameURL = "https://games/g2"; liveGameId = "live-2"; jackpotIds = listOf("j1") }
        val parcel = Parcel.obtain()
        parcel.writeParcelable(GameAdvisorModel(manager, lobbyRepository, "g0"), 0)
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<GameAdvisorModel>(GameAdvisorModel::class.java.classLoader)!!
        parcel.recycle()

        val game = (restored.similarGamesItem as GameAdvisorModel.GamesItem).gameInfoList!!.single()
        assertEquals(listOf("https://games/g2", "live-2", listOf("j1")), listOf(game.gameURL, game.liveGameId, game.jackpotIds))
    }
}

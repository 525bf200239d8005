package com.bralevo.middle.userservice.game

import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse
import com.bralevo.middle.connectToScriptedGateway
import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.unified.LobbyApplication
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Broken (unfinished) games: a forced check asks the gateway for the player's broken games, and the games it lists
 * come back to be restored, marked for a forced restore.
 */
@RunWith(RobolectricTestRunner::class)
class BrokenGamesTest {

    @Test
    fun forcedCheckReturnsTheGatewaysBrokenGames() {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        middle.connectToScriptedGateway { message ->
            if (message.get("ID").asInt == BrokenGamesListRequest.ID) {
                "{\"ID\":${BrokenGamesListResponse.ID},\"data\":{\"brokenGames\":[\"g1\",\"g2\"]}}"
            } else null
        }.use {
            val broken = runBlocking { withTimeout(10_000) { middle.userGameService.getBrokenGames(true) } }

            assertEquals(BrokenGames(listOf("g1", "g2"), isForce = true), broken)
        }
    }
}

package com.bralevo.middle.userservice.game

import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse
import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.unified.LobbyApplication
import com.google.gson.JsonParser
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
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
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            val peer = server.accept()
            peer.getInputStream().bufferedReader().forEachLine { line ->
                if (JsonParser.parseString(line).asJsonObject.get("ID").asInt == BrokenGamesListRequest.ID) {
                    peer.getOutputStream().write("{\"ID\":${BrokenGamesListResponse.ID},\"data\":{\"brokenGames\":[\"g1\",\"g2\"]}}\r\n".toByteArray())
                }
            }
        }
        try {
            runBlocking { middle.network.connect(middle.context, server.localPort.toString(), "127.0.0.1", false) }

            val broken = runBlocking { withTimeout(10_000) { middle.userGameService.getBrokenGames(true) } }

            assertEquals(BrokenGames(listOf("g1", "g2"), isForce = true), broken)
        } finally {
            middle.network.dispose()
            server.close()
        }
    }
}

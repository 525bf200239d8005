package com.bralevo.unified.network.favorites.api

import android.app.Application
import android.content.Context
import com.bralevo.unified.network.NCJsonSocketConnector
import com.bralevo.unified.network.NCNetworkManagerImpl
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesErrorResponse
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesRequest
import com.bralevo.unified.network.types.favorites.ChangePlayerFavoritesResponse
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesErrorResponse
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesRequest
import com.bralevo.unified.network.types.favorites.GetPlayerFavoritesResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Favourites over the lobby's gateway client: an apiCall through IFavoritesService sends the
 * favourites request as one JSON line and settles with the reply the gateway sends back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesServiceTest {

    private lateinit var server: ServerSocket
    private lateinit var manager: NCNetworkManagerImpl
    private val requests = mutableListOf<JsonObject>()

    @Before
    fun setUp() {
        server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val connector = NCJsonSocketConnector("1", InetAddress.getLoopbackAddress(), server.localPort)
        manager = object : NCNetworkManagerImpl(RuntimeEnvironment.getApplication(), connector) {
            override fun getServerAddress() = "127.0.0.1"
            override fun hasConnection(context: Context) = true
        }
    }

    @After
    fun tearDown() {
        manager.disconnect()
        server.close()
    }

    /** Reads the one request line the client sends and answers it with the given reply. */
    private fun gatewayReplying(reply: String) = thread {
        val peer = server.accept()
        val line = BufferedReader(InputStreamReader(peer.getInputStream(), Charsets.UTF_8)).readLine() ?: return@thread
        synchronized(requests) { requests.add(JsonParser.parseString(line).asJsonObject) }
        peer.getOutputStream().write("$reply\r\n".toByteArray(Charsets.UTF_8))
        peer.getOutputStream().flush()
    }

    @Test
    fun getFavouritesRequestGoesOutAndTheResponseSettlesTheCall() {
        gatewayReplying("{\"ID\":${GetPlayerFavoritesResponse.ID},\"data\":{\"favoriteGames\":[\"g1\",\"g2\"]}}")
        manager.connect()

        val response = runBlocking {
            manager.apiCall(GetPlayerFavoritesResponse::class.java, GetPlayerFavoritesErrorResponse::class.java, {
                it.getServiceImplementation(IFavoritesService::class.java).getPlayerFavorites(listOf("games"))
            })
        }

        assertEquals(listOf("g1", "g2"), response!!.data.favoriteGames)
        val request = synchronized(requests) { requests.single() }
        assertEquals(GetPlayerFavoritesRequest.ID, request.get("ID").asInt)
        assertEquals("games", request.getAsJsonArray("requestedFavorites")[0].asString)
    }

    @Test
    fun changeFavouritesErrorResponseFailsTheCall() {
        gatewayReplying("{\"ID\":${ChangePlayerFavoritesErrorResponse.ID},\"data\":{\"errorCode\":5,\"errorMessage\":\"limit\"}}")
        manager.connect()

        try {
            runBlocking {
                manager.apiCall(ChangePlayerFavoritesResponse::class.java, ChangePlayerFavoritesErrorResponse::class.java, {
                    it.getServiceImplementation(IFavoritesService::class.java).changePlayerFavorites("add", listOf("g3"))
                })
            }
            fail("an error response must fail the call")
        } catch (e: Exception) {
            assertTrue(e.message, e.message!!.contains("ChangePlayerFavoritesErrorResponse"))
        }
        val request = synchronized(requests) { requests.single() }
        assertEquals(ChangePlayerFavoritesRequest.ID, request.get("ID").asInt)
        assertEquals("add", request.get("requestType").asString)
        assertEquals(listOf("g3"), request.getAsJsonArray("gameTypes").map { it.asString })
    }
}

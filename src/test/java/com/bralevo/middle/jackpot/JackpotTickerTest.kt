package com.bralevo.middle.jackpot

import com.bralevo.middle.SingleDomain
import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.LicenseeEnvironmentConfig
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.model.GameInfo
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Jackpot tickers: the feed named by jackpot_tickers_url is fetched with the licensee's currency, and a game whose
 * jackpot id it lists shows the amount counting up from 99 % of the feed's value (cents), formatted as money.
 */
@RunWith(RobolectricTestRunner::class)
class JackpotTickerTest {

    @Test
    fun gameShowsItsFeedJackpotCountingUpToTheFeedAmount() = runBlocking {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        val queries = mutableListOf<String>()
        val feed = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                queries += exchange.requestURI.query
                val xml = """<request execInterval="30"><gamedata game="jp1-a"><amount-list>""" +
                    """<amount step="1.00" feed="10.00">1000.00</amount></amount-list></gamedata></request>"""
                exchange.sendResponseHeaders(200, xml.length.toLong())
                exchange.responseBody.use { it.write(xml.toByteArray()) }
            }
            start()
        }
        try {
            StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use { middle.repository.configs = StandInConfigs.load(it) }
            middle.repository.configs.licenseeEnvironmentConfig.gamesAssetsCdnPath = "http://127.0.0.1/games" // as the config loader sets it
            val game = GameInfo("game1", jackpotIds = listOf("jp1"))
            middle.gamesRepository.setGameContentConfig(GameContentConfig(full_game_list = arrayListOf(game)))
            LicenseeEnvironmentConfig::class.java.getDeclaredField("jackpotUrl").apply { isAccessible = true }
                .set(middle.repository.configs.licenseeEnvironmentConfig, "http://127.0.0.1:${feed.address.port}/jp?currency={currency}")
            val manager = JackpotManagerImpl(middle.userService, middle.repository, middle.gamesRepository, SingleDomain, middle.okHttpClient)
            manager.onStart()

            val shown = withTimeout(20_000) { manager.getSimpleGameJackpotFlow(game).first() }

            // 99 % of 1000.00 and a step of a few cents a second: 990.xx while the test runs.
            assertTrue(shown, shown.startsWith("990."))
            assertEquals("currency=EUR", queries.first())
        } finally {
            feed.stop(0)
        }
    }
}

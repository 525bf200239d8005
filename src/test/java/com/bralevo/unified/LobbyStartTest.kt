package com.bralevo.unified

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Starts the app as its host does against the stand-in servers (on free ports; the launch intent names the CDN's
 * load.php, as the configuration chooser does): the splash must load the configuration and open the lobby, which
 * must show the stand-in content's games.
 */
@RunWith(RobolectricTestRunner::class)
class LobbyStartTest {

    @Test
    fun splashLoadsTheConfigurationAndOpensTheLobbyWithItsGames() {
        LobbyStarter.startServers(0, 0, 0).use { servers ->
            val splash = LobbyStarter.startLauncher { putExtra("LOAD_PHP", servers.loadPhpUrl()) }
            // The splash's one-time questions are declined, as a user may.
            val lobby = LobbyStarter.followNextActivity(splash, Duration.ofSeconds(60)) { dialog ->
                LobbyStarter.pressFirstButton(dialog)
            }
            assertNotNull("the splash opened no screen:\n" + LobbyStarter.describe(splash), lobby)
            assertEquals("com.bralevo.unified.MainActivity", lobby!!.javaClass.name)
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
                LobbyStarter.texts(lobby).any { it in GAMES }
            }
            val texts = LobbyStarter.texts(lobby)
            assertTrue("the lobby shows none of the games:\n" + LobbyStarter.describe(lobby), texts.any { it in GAMES })
        }
    }

    companion object {
        // The games of stubs/server-data/cdn/content/content.json
        val GAMES = setOf("Fruit Spin", "Gem Rush", "Roulette", "Blackjack")
    }
}

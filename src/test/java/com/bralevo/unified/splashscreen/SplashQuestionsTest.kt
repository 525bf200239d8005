package com.bralevo.unified.splashscreen

import com.bralevo.unified.LobbyStarter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The splash's one-time questions: started the way the start command does, the splash asks the tracking and the
 * notification questions once each (the user declines both) and opens the lobby.
 */
@RunWith(RobolectricTestRunner::class)
class SplashQuestionsTest {

    @Test
    fun eachQuestionIsAskedOnce() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val asked = mutableListOf<String>()
        val splash = LobbyStarter.startLauncher { putExtra("LOAD_PHP", servers.loadPhpUrl()) }
        val lobby = LobbyStarter.followNextActivity(splash, Duration.ofSeconds(60)) { dialog ->
            asked += LobbyStarter.describe(dialog)
            LobbyStarter.pressFirstButton(dialog)
        }
        assertNotNull(LobbyStarter.describe(splash), lobby)
        assertEquals(asked.joinToString(""), 2, asked.size)
        assertEquals(asked.joinToString(""), 2, asked.toSet().size)
    }
}

package com.bralevo.unified.splashscreen

import android.view.View
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The splash's one-time questions: started the way the start command does, the splash asks each of its questions
 * (tracking, notifications and, with the geolocation check on, nearby devices) once (the user declines each) and
 * opens the lobby. Each question keeps 16 dp from the screen's edges.
 */
@RunWith(RobolectricTestRunner::class)
class SplashQuestionsTest {

    @Test
    fun eachQuestionIsAskedOnce() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val asked = mutableListOf<String>()
        val splash = LobbyStarter.startLauncher { putExtra("LOAD_PHP", servers.loadPhpUrl()) }
        val lobby = LobbyStarter.followNextActivity(splash, Duration.ofSeconds(60)) { dialog ->
            asked += LobbyStarter.describe(dialog)
            val content = dialog.findViewById<View>(R.id.alert_content)
            val x = IntArray(2).also { content.getLocationInWindow(it) }[0] / content.resources.displayMetrics.density
            assertTrue("the question lies at x $x dp", x >= 16 && content.rootView.width - content.width >= 32 * content.resources.displayMetrics.density)
            LobbyStarter.pressFirstButton(dialog)
        }
        assertNotNull(LobbyStarter.describe(splash), lobby)
        assertTrue(asked.joinToString(""), asked.any { "track your activity" in it } && asked.any { "notifications" in it })
        assertEquals(asked.joinToString(""), asked.toSet().size, asked.size)
    }
}

package com.bralevo.unified.html.webserver

import android.app.Application
import android.content.Context
import android.os.Looper
import com.bralevo.unified.commons.model.GameInfo
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A downloaded game is served by the lobby's local web server from the game technology's
 * directory, as the game WebView loads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebServerTest {

    @After
    fun tearDown() {
        WebServer.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun downloadedGameFileIsServedFromItsTechnologyDirectory() {
        val context = RuntimeEnvironment.getApplication()
        val gameDir = File(context.getDir(WebServer.NGM, Context.MODE_PRIVATE), "game1").apply { mkdirs() }
        File(gameDir, "index.html").writeText("<html>game1</html>")

        WebServer.start(context, GameInfo.GameTechnology.NGM)
        val deadline = System.currentTimeMillis() + 10_000
        while (WebServer.stateFlow.value != WebServer.STARTED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(WebServer.STARTED, WebServer.stateFlow.value)

        val connection = URL("http://localhost:${WebServer.PORT}/game1/index.html").openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertEquals("<html>game1</html>", connection.inputStream.bufferedReader().readText())
    }
}

package com.bralevo.unified.html.protocols

import android.app.Application
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameIntegrationInterface
import com.bralevo.unified.html.game.HtmlMessageView
import com.bralevo.unified.html.model.GameError
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Messages a hosted game posts to the lobby, as the game WebView hands them on: each is parsed by
 * its protocol's mapper and run against the message manager's handler, which answers the game
 * through window.nw.sendToCP and drives the game screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageManagerTest {

    private val sent = mutableListOf<String>()
    private val viewCalls = mutableListOf<String>()
    private var loadingVisible = true

    /** Answers every call of [type] with [answers] by method name, else the type's empty value. */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        val map = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (map.containsKey(method.name)) map[method.name] else when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as T
    }

    private val view = object : HtmlMessageView {
        override fun onGameLoaded() { viewCalls += "loaded" }
        override fun setLoadingViewProgress(progress: Int) { viewCalls += "progress $progress" }
        override fun onInitializationRequest(gameId: String, options: MutableList<String>) { viewCalls += "init $options" }
        override fun switchGame(params: LaunchGameParams) {}
        override fun onReload() {}
        override fun onErrorReceived(error: GameError) { viewCalls += "error ${error.type}" }
        override fun openDeposit() {}
        override fun playForReal() {}
        override fun openPage(url: String, presentation: String?, isTopMost: Boolean) {}
        override fun showGameSwitchUnavailable() {}
        override fun isLoadingVisible() = loadingVisible
        override fun setLoadingVisible(visible: Boolean) { loadingVisible = visible }
        override fun closeGame(force: Boolean) {}
        override fun redirect(url: String) {}
        override fun onCloseGameCommand() { viewCalls += "close" }
        override fun saveWindowId(windowId: String?) {}
        override fun showDiscoveryDialogCommand() {}
        override fun getGameWrapper(): GameWrapper = wrapper
    }

    private val ucipIntegration = GameIntegrationInterface().apply {
        supportedFeatures.simpleFeatures.addAll(listOf("closegame", "loadingstatus"))
    }
    private val lobby: GamesLobbyInterface = fake(
        "getGameIntegrationInterface" to ucipIntegration,
        "isSoundEnabled" to true,
        "convertToImsGameId" to "game1"
    )
    private val wrapper: GameWrapper = fake("getLobby" to lobby, "getBusyManager" to BusyManager())

    private fun manager(type: GameInfo.IntegrationType) = MessageManager(view, wrapper, type, "game1") { sent += it }

    private fun MessageManager.post(json: String) = runBlocking {
        MessageHelper.messageToExecutable(json, GameInfo("game1", integrationType)).execute(handler)
    }

    @Test
    fun ucipGameInitialisesAndClosesThroughTheLobby() {
        val manager = manager(GameInfo.IntegrationType.UCIP)

        manager.post("""{"_type":"ucip.basic.g2wInitializationRequest","version":"2.0","features":["closegame","loadingstatus","pause"]}""")

        // Only the features both the game and the lobby support are agreed and sent back.
        val response = sent.single()
        assertTrue(response, response.startsWith("window.nw.sendToCP({") && response.contains("ucip.basic.w2gInitializationResponse"))
        assertTrue(response, response.contains("closegame") && !response.contains("pause"))
        assertTrue(viewCalls.contains("init [closegame, loadingstatus]"))
        assertTrue(manager.receiver!!.isMessagesRunning)

        manager.post("""{"_type":"ucip.loadingstatus.g2wLoadingProgressNotification","progress":45}""")
        manager.post("""{"_type":"ucip.loadingstatus.g2wLoadingEndNotification"}""")
        assertTrue(viewCalls.contains("progress 45"))
        assertFalse(loadingVisible)

        manager.post("""{"_type":"ucip.basic.g2wCloseGameFrameCommand"}""")
        assertEquals("close", viewCalls.last())
        assertFalse(manager.receiver!!.isMessagesRunning)

        // A message of no known type maps to nothing and changes nothing.
        manager.post("""{"_type":"ucip.unknown.g2wSomething"}""")
        assertEquals("close", viewCalls.last())
    }

    @Test
    fun platformGameReportsProgressAndReadiness() {
        val manager = manager(GameInfo.IntegrationType.REDIRECT)
        loadingVisible = false

        manager.post("""{"ID":"0301","progress":"30"}""")
        assertTrue(loadingVisible)
        assertEquals("progress 30", viewCalls.last())

        manager.post("""{"ID":"0060"}""")
        assertFalse(loadingVisible)
        assertEquals("loaded", viewCalls.last())
    }
}

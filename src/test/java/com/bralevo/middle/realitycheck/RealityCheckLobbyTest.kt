package com.bralevo.middle.realitycheck

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingRequest
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingResponse
import com.bralevo.middle.Lobby
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogConfiguration
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs
import com.google.gson.JsonParser
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Reality check: the gateway's reality check is shown as a dialog with the server's message and buttons, and the
 * button the player picks goes back to the gateway as the answer to that dialog.
 */
@RunWith(RobolectricTestRunner::class)
class RealityCheckLobbyTest {

    @Test
    fun gatewayRealityCheckIsShownAndTheChosenButtonAnswered() {
        val app = RuntimeEnvironment.getApplication() as LobbyApplication
        val shown = mutableListOf<RealityCheckDialogConfiguration>()
        val dialogs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RealityCheckDialogs::class.java)) { _, method, args ->
            if (method.name == "showRealityCheckDialog") shown += args[1] as RealityCheckDialogConfiguration
            null
        } as RealityCheckDialogs
        val lobby = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Lobby::class.java)) { _, method, _ ->
            if (method.name == "getRealityCheckDialogs") dialogs else null
        } as Lobby
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val sent = LinkedBlockingQueue<String>()
        thread(isDaemon = true) {
            val peer = server.accept()
            Thread.sleep(500)
            peer.getOutputStream().write(("{\"ID\":${UKRealityCheckResponsibleGamingResponse.ID},\"data\":{\"dialogId\":\"rc1\"," +
                "\"message\":\"You have been playing for 60 minutes.\",\"actions\":[\"continue\",\"stopgaming\"]}}\r\n").toByteArray())
            peer.getInputStream().bufferedReader().forEachLine { sent += it }
        }
        try {
            runBlocking { app.middleLayer.network.connect(app, server.localPort.toString(), "127.0.0.1", false) }
            val check = RealityCheckLobby(app.middleLayer, lobby)
            check.activate(Robolectric.buildActivity(FragmentActivity::class.java).get())
            val end = System.currentTimeMillis() + 10_000
            while (shown.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(listOf("rc1", "You have been playing for 60 minutes.", listOf("continue", "stopgaming")),
                shown.single().let { listOf(it.dialogId, it.message, it.actions) })

            check.realityCheckDialogButtonClicked("rc1", "continue")
            val answer = generateSequence { sent.poll(10, TimeUnit.SECONDS) }.map { JsonParser.parseString(it).asJsonObject }
                .first { it.get("ID").asInt == UKRealityCheckResponsibleGamingRequest.ID }
            assertEquals("rc1", answer.get("dialogId").asString)
            assertEquals("continue", answer.get("input").asString)
        } finally {
            app.middleLayer.network.dispose()
            server.close()
        }
    }
}

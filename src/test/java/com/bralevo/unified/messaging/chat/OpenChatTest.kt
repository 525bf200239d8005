package com.bralevo.unified.messaging.chat

import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.connectToIms
import com.bralevo.middle.features.chat.ChatType
import com.bralevo.middle.features.liveagentchat.LiveAgentChatConfig
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.model.ChatConfig
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.externalpage.ExternalPageActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Chat: with the live agent chat configured, the lobby's chat action asks the live agent service for the
 * department's status and opens, as an in-app page, the IMS URL (GetURLs on the gateway stand-in) of the online or the
 * offline chat accordingly. The live agent service, which no stand-in serves, is a loopback server answering the status.
 */
@RunWith(RobolectricTestRunner::class)
class OpenChatTest {

    private lateinit var servers: StandInServers
    private lateinit var middleLayer: MiddleLayer
    private lateinit var liveAgent: HttpServer
    private val statusRequests = mutableListOf<String>()
    private var onlineStatus = "T"

    @Before
    fun setUp() {
        servers = StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0)
        liveAgent = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                statusRequests += exchange.requestURI.toString()
                val body = """{"response":{"departmentid":"7","name":"Support","onlinestatus":"$onlineStatus","deleted":"F"}}"""
                    .toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        middleLayer = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        LobbyStarter.runLooperUntil(Duration.ofMillis(200)) { false }
        middleLayer.repository.configs = StandInConfigs.load(servers).apply {
            // The brand's choice of chat (Licensee_Settings.chat); the stand-in brand has none.
            LicenseeSettings::class.java.getDeclaredField("chat").apply { isAccessible = true }.set(
                licenseeSettings, ChatConfig(
                    ChatType.LIVE_AGENT, LiveAgentChatConfig(
                        "http://127.0.0.1:${liveAgent.address.port}/api/departments/{DEPARTMENT_ID}?apikey={API_KEY}",
                        "7", "key1", "LiveChat_Offline", "LiveChat_Online"
                    )
                )
            )
        }
        middleLayer.languageManager.init()
        runBlocking { middleLayer.connectToIms() }
    }

    @After
    fun tearDown() {
        middleLayer.network.dispose()
        liveAgent.stop(0)
        servers.close()
    }

    /** The page the chat action opens (ExternalPageActivity's URL), null when none opened within 10 s. */
    private fun openChat(): String? {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        middleLayer.lobby.openChat(activity)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity ?: return null
        assertEquals(ExternalPageActivity::class.java.name, intent.component?.className)
        return intent.getStringExtra(ExternalPageActivity.URL)
    }

    @Test
    fun chatOpensTheOnlineOrOfflineChatPageByTheDepartmentStatus() {
        assertEquals("https://chat.standin.example/online?lang=en", openChat())
        assertEquals(listOf("/api/departments/7?apikey=key1"), statusRequests)

        onlineStatus = "F"
        assertEquals("https://chat.standin.example/offline?lang=en", openChat())
    }
}

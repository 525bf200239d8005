package com.bralevo.middle

import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.UserServiceImpl
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/**
 * Test helper: the stand-in servers (PAS on port 80) and the app's middle layer set up for a login as the start sets it
 * up (configuration with its styles and English texts, languages, device print, IMS connection); [editConfig] changes
 * the configuration first.
 */
class StandInSession(editConfig: JSONObject.() -> Unit = {}) : AutoCloseable {
    val servers: StandInServers = StandInServers.start(Paths.get("stubs/server-data"), 0, 80, 0, 0)
    val middleLayer: MiddleLayer = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
    val userService = middleLayer.userService as UserServiceImpl

    init {
        LobbyStarter.runLooperUntil(Duration.ofMillis(200)) { false }
        middleLayer.repository.configs = StandInConfigs.loadWithGames(servers, editConfig)
        middleLayer.languageManager.init()
        middleLayer.devicePrint.init(middleLayer.repository.getSdkConfig()!!, false, false)
        runBlocking { middleLayer.connectToIms() }
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { userService.authService != null }
    }

    /** The login screen's call; returns the event that ends the login (the one after Loading). */
    fun login(userName: String, password: String): LoginEvent {
        val end = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            userService.loginEventFlow.first { it.loginState != LoginState.Loading }
        }
        userService.login(userName, password, emptyMap())
        LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) { end.isCompleted }
        check(end.isCompleted) { "the login did not end within 30 s" }
        return runBlocking { end.await() }
    }

    override fun close() {
        middleLayer.network.dispose()
        servers.close()
    }
}

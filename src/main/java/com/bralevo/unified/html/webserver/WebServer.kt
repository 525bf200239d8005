package com.bralevo.unified.html.webserver

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.getIoScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import com.yanzhenjie.andserver.AndServer
import com.yanzhenjie.andserver.Server
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

object WebServer {

    val stateFlow = MutableStateFlow<ServerState>(STOPPED)
    var server: Server? = null
    const val PORT = 8080
    const val NGM = "modulesdir_html"
    const val GPAS = "modulesdir_gpas"
    const val BINGO = "modulesdir_bingo"

    fun start(context: Context, gameTechnology: GameInfo.GameTechnology) {
        // Shuts down any previous instance so two servers never compete for PORT.
        server?.shutdown()
        val gameGroup = when (gameTechnology) {
            GameInfo.GameTechnology.NGM -> NGM
            GameInfo.GameTechnology.GPAS -> GPAS
            GameInfo.GameTechnology.BINGO,
            GameInfo.GameTechnology.BINGO_SLOTS -> BINGO
            else -> throw IllegalArgumentException(gameTechnology.toString())
        }
        Logger.d("server: serverDir: ${context.getDir(gameGroup, Context.MODE_PRIVATE).absolutePath}")
        val scope = getIoScopeNonCancelable()
        // Collection takes the first STOPPED value only (the initial one, or the onStopped of the
        // server being stopped) and starts one server. Cancelling its job from inside came too late
        // (the job was assigned once launchIn returned, after the IO collector may have run) and
        // left a collection that started a second server on the next STOPPED.
        stateFlow
            .filter { it == STOPPED }
            .take(1)
            .flowOn(Dispatchers.IO)
            .onEach {
                stateFlow.onNext(STARTING)
                startHttpServer(context, gameGroup)
                server?.startup()
                Logger.d("startServer: server start")
            }
            .onCompletion { }
            .catch { Logger.e("server", it) }
            .launchIn(scope)
    }

    private fun startHttpServer(context: Context, serverDir: String) {
        // The listener drives stateFlow: STARTED on success, STOPPED on stop or error.
        server = AndServer.webServer(context, serverDir)
            .port(PORT)
            .sslSocketInitializer { }
            .listener(object: Server.ServerListener {

                override fun onStarted() {
                    Logger.d("server: onStarted")
                    stateFlow.onNext(STARTED)

                }

                override fun onStopped() {
                    stateFlow.onNext(STOPPED)
                    Logger.d("server: onStopped")
                }

                override fun onException(e: Exception?) {
                    Logger.d("server: onError: ${e?.message}")
                    stateFlow.onNext(STOPPED)
                }
            })
            .timeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * When a server is running, STOPPING is published first; onStopped from shutdown then moves
     * the state to STOPPED.
     */
    fun stop() {
        Logger.d("server stop: ")
        if (server?.isRunning == true) {
            stateFlow.onNext(STOPPING)
        }
        server?.shutdown()
        // Clearing the reference lets start build a fresh server instead of reusing a shut-down
        // one.
        server = null
    }

    sealed class ServerState
    object STOPPED: ServerState()
    object STARTED: ServerState()
    object STARTING: ServerState()
    object STOPPING: ServerState()
}

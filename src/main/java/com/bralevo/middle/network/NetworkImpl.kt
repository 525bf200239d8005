/*
 * Owns the socket connection to the gateway server and turns its events into flows and analytics.
 * connect runs init on the IO dispatcher under a timeout. init builds a connector, replaces any
 * previous network manager, registers response types and event handlers, then connects and fetches
 * the keep-alive service. Connect and disconnect events drive isConnectedFlow, reconnect events
 * feed reconnectFlow, and server pings start keep-alive timers kept under the pingTimers job. The
 * network configuration is one instance per process, shared by every NetworkImpl.
 */
package com.bralevo.middle.network

import android.content.Context
import android.os.SystemClock
import com.bralevo.core.client.api.ConnectEvent
import com.bralevo.core.client.api.DisconnectEvent
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.client.keepalive.proxy.api.IKeepAliveService
import com.bralevo.gateway.api.messages.ServerPingMessage
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.Repository
import com.bralevo.middle.language.CasinoLanguageManager
import com.bralevo.middle.ums.message.GetPlayerInfoErrorResponse
import com.bralevo.middle.ums.message.GetPlayerInfoResponse
import com.bralevo.middle.ums.message.UmsLoginByTokenResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.network.NCEventDispatcherThread
import com.bralevo.unified.network.NCJsonSocketConnector
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.network.NCNetworkManagerImpl
import com.bralevo.unified.network.OgwConnectionFailure
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.flowTimer
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class NetworkImpl(
    repository: Repository,
    languageManager: CasinoLanguageManager,
    context: Context,
    private val analytics: Analytics
) : Network {

    companion object {
        @Volatile
        private var INSTANCE: DefaultNetworkConfiguration? = null
        /**
         * Suffixes of an IOException message that make the OgwConnectionFailure handler in
         * subscribe ask reconnectionManager to force a reconnect.
         */
        const val EXCEPTION_BROKEN_PIPE = "Broken pipe"
        const val EXCEPTION_SOCKET_IS_CLOSED = "Socket is closed"

        /**
         * Double-checked locking: the volatile read skips the lock once INSTANCE is set, and the
         * second check inside synchronized stops two threads from both creating a configuration.
         * The arguments of the first call win; later calls get that instance whatever they pass.
         */
        fun getNetworkConfiguration(
            repository: Repository,
            languageManager: CasinoLanguageManager?,
            context: Context
        ) = INSTANCE ?: synchronized(this) {
            INSTANCE ?: DefaultNetworkConfiguration(repository, languageManager, context).also { INSTANCE = it }
        }

        /**
         * Milliseconds handed to flowTimer for each keep-alive timer started on a server ping,
         * 20000 ms being 20 s.
         */
        const val PING_TIMEOUT = 20000L
    }

    override val networkConfiguration: DefaultNetworkConfiguration = getNetworkConfiguration(repository, languageManager, context)

    override val connectEventFlow: Flow<Unit> get() = onConnectEventFlow
    override val reSubscribeEventFlow: Flow<Unit> get() = onReSubscribeEventFlow
    override val reconnectFlow: Flow<Unit> get() = onReconnectFlow

    /**
     * Null until the first init. networkManager throws IllegalStateException before then,
     * checkNetworkConnection and dispose skip their work, and addCustomTypes and forceReconnect
     * fail with a NullPointerException.
     */
    private var networkManagerNullable: NCNetworkManager? = null
    override val networkManager: NCNetworkManager
        get() = networkManagerNullable
            ?: throw IllegalStateException("Network manager is not initialized")
    /**
     * Set in init; reading it before the first init throws.
     */
    override lateinit var offlineNetworkManager: NCNetworkManager
    private val onConnectEventFlow = MutableSharedFlow<Unit>()
    private val onReSubscribeEventFlow = MutableSharedFlow<Unit>()
    private val onReconnectFlow = MutableSharedFlow<Unit>()
    private var keepAliveService: IKeepAliveService? = null
    private var lastPingTime: Long? = null
    /**
     * Parent job of every keep-alive timer. cancelChildren in init and dispose stops all running
     * timers while the job itself stays usable for new ones.
     */
    private val pingTimers = SupervisorJob()

    /**
     * A getter of a property named isConnectedFlow would get the JVM name isConnectedFlow,
     * clashing with the isConnectedFlow() function below, so the getter is renamed.
     */
    @get:JvmName("connectedStateFlow")
    var isConnectedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun isConnectedFlow(): StateFlow<Boolean> = isConnectedFlow

    override var reconnectionManager: ReconnectionManager? = null

    /**
     * Answers each server ping with a pong, then launches a new timer whose emissions send pings.
     * Earlier timers are not cancelled here, so each ping adds one more until init or dispose
     * cancels the children of pingTimers. The launch scope adds pingTimers to the UI scope's
     * context, so pingTimers becomes the parent that cancellation reaches.
     */
    private val serverPingMessageHandler = IEventHandler<ServerPingMessage> {
        keepAliveService?.pong()
        lastPingTime = SystemClock.currentThreadTimeMillis()
        flowTimer(PING_TIMEOUT)
            .flowOn(Dispatchers.IO)
            .onEach {
                keepAliveService?.ping()
            }
            .onCompletion { }
            .catch { Logger.error(this::class.java, it) }
            .launchIn(CoroutineScope(uiScopeNonCancelable.coroutineContext + pingTimers))
    }

    /**
     * Registers the response classes with the connector's resolver so incoming messages of these
     * types can be resolved. Needs networkManagerNullable set, which init does first. An exception
     * stops the remaining addType calls and is only logged.
     */
    private fun addCustomTypes() {
        networkManagerNullable!!.apply {
            connector.resolver.apply {
                try {
                    addType(UmsLoginByTokenResponse::class.java)
                    addType(UMSGW_UMSLoginErrorResponse::class.java)
                    addType(GetPlayerInfoResponse::class.java)
                    addType(GetPlayerInfoErrorResponse::class.java)
                } catch (ex: Exception) {
                    Logger.error(this::class.java, ex)
                }
            }
        }
    }

    /**
     * Reconnects only when a manager exists and is flagged offline or isConnectedFlow holds false.
     * Clearing isOffline here undoes the flag forceReconnect sets to force this branch. Disconnect
     * runs before connect so the old connection is closed before a new one opens.
     */
    override suspend fun checkNetworkConnection() {
        withContext(Dispatchers.IO) {
            networkManagerNullable?.apply {
                if (isOffline || !isConnectedFlow.value) {
                    isOffline = false
                    disconnect()
                    connect()
                }
            }
        }
    }

    /**
     * port must parse as an Int or toInt throws NumberFormatException. A host that fails to
     * resolve is logged and passed on as a null address. Secured connections use the platform
     * default SSLContext.
     */
    private fun createConnector(
        version: String,
        port: String,
        address: String,
        isSecured: Boolean
    ): NCJsonSocketConnector {
        port.toInt().also { portInt ->
            var inetAddress: InetAddress? = null
            try {
                inetAddress = InetAddress.getByName(address)
            } catch (e: UnknownHostException) {
                Logger.error(this::class.java, e)
            }

            return if (isSecured) {
                val sslContext = SSLContext.getDefault()
                NCJsonSocketConnector(version, inetAddress, portInt, sslContext)
            } else {
                NCJsonSocketConnector(version, inetAddress, portInt)
            }
        }
    }

    /**
     * The do-nothing listener replaces the one from init, whose callback re-registers the ping,
     * connection and reconnect handlers, before the manager is disconnected and its handlers
     * cleared. Timers are then cancelled and false published directly, so observers see the
     * disconnect whether or not a DisconnectEvent handler still runs.
     */
    override fun dispose() {
        networkManagerNullable?.setClearHandlersListener(object : NCNetworkManager.ClearHandlersListener {
            override fun onAllHandlersCleared() {

            }
        })
        networkManagerNullable?.disconnect()
        networkManagerNullable?.clearAllHandlers()
        pingTimers.cancelChildren()
        isConnectedFlow.onNext(false)
    }

    /**
     * Setting isOffline makes checkNetworkConnection take its reconnect branch, which clears the
     * flag again. Throws NullPointerException before the first init.
     */
    override suspend fun forceReconnect() {
        withContext(Dispatchers.IO) {
            networkManagerNullable!!.apply {
                isOffline = true
                checkNetworkConnection()
            }
        }
    }

    /**
     * Replaces any existing connection: ping timers are cancelled and the old manager disconnected
     * before the new one is assigned. The order below matters: addCustomTypes and subscribe need
     * networkManagerNullable, and handlers are registered before connect so the first ConnectEvent
     * is handled. Called only inside runInterruptible from connect.
     */
    private fun init(
        context: Context,
        port: String,
        address: String,
        isSecured: Boolean
    ) {
        val connector = createConnector("V1", port, address, isSecured)
        pingTimers.cancelChildren()
        networkManagerNullable?.disconnect()
        networkManagerNullable = object : NCNetworkManagerImpl(context, connector) {
            override fun getServerAddress() = address
            override fun hasConnection(context: Context) = AndroidUtils.hasConnection(context)
        }.also { networkManager ->
            networkManager.setClearHandlersListener(object : NCNetworkManager.ClearHandlersListener {
                override fun onAllHandlersCleared() {
                    networkManager.registerEventHandler(serverPingMessageHandler, ServerPingMessage::class.java)
                    networkManager.registerEventHandler(
                        IEventHandler<ConnectEvent> {
                            isConnectedFlow.onNext(true)
                        },
                        ConnectEvent::class.java
                    )
                    networkManager.registerEventHandler(
                        IEventHandler<DisconnectEvent> {
                            isConnectedFlow.onNext(false)
                        },
                        DisconnectEvent::class.java
                    )
                    networkManager.registerEventHandler(
                        IEventHandler<NCEventDispatcherThread.ReconnectEvent> {
                            onReconnectFlow.onNext()
                        },
                        NCEventDispatcherThread.ReconnectEvent::class.java
                    )
                }
            })
        }

        // Shares the connector with networkManager but reports a connection at all times and
        // starts flagged offline.
        offlineNetworkManager = object : NCNetworkManagerImpl(context, connector) {
            override fun getServerAddress() = address
            override fun hasConnection(context: Context) = true
        }.also {
            it.isOffline = true
        }

        addCustomTypes()
        subscribe()
        networkManager.apply {
            connect()
            // Emitted once connect returns, whether or not a ConnectEvent has been handled yet.
            onConnectEventFlow.onNext()
            // Fetched after connect; until then the ping handler's null-safe calls send no pong or
            // ping.
            keepAliveService = getServiceImplementation(IKeepAliveService::class.java)
        }
    }

    /**
     * Registers handlers that keep isConnectedFlow in step with ConnectEvent and DisconnectEvent,
     * forward ReconnectEvent to reconnectFlow, and report connection success and failure to
     * analytics.
     */
    private fun subscribe() {
        networkManagerNullable?.apply {
            registerEventHandler(serverPingMessageHandler, ServerPingMessage::class.java)
            registerEventHandler(
                IEventHandler<ConnectEvent> {
                    isConnectedFlow.onNext(true)
                    analytics.sendEvent(
                        Events.just("ogw_connection_success")
                            .withPlaceholder("{targetHost}", connector.hostAddress!!.hostName)
                            .withPlaceholder("{targetIp}", connector.hostAddress!!.hostAddress)
                    )
                    analytics.sendEvent(
                        Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                            .withPlaceholder("{targetHost}", connector.hostAddress?.hostName ?: "")
                            .withPlaceholder("{targetIp}", connector.hostAddress?.hostAddress ?: "")
                            .withPlaceholder("{targetService}", "ogw")
                            .withPlaceholder("{success}", "true")
                    )
                },
                ConnectEvent::class.java
            )

            registerEventHandler(
                IEventHandler<DisconnectEvent> {
                    isConnectedFlow.onNext(false)
                },
                DisconnectEvent::class.java
            )
            registerEventHandler(
                IEventHandler<NCEventDispatcherThread.ReconnectEvent> {
                    onReconnectFlow.onNext()
                },
                NCEventDispatcherThread.ReconnectEvent::class.java
            )

            // Start times for the failure events are stored on each subscribe; the failure handler
            // removes them and passes the result as the event's start time, so the reported span
            // begins here.
            analytics.saveEventStartTime("ogw_connection_failure", System.currentTimeMillis())
            analytics.saveEventStartTime("ogw_connection_failure_on_all_domains", System.currentTimeMillis())

            registerEventHandler(
                IEventHandler<OgwConnectionFailure> {
                    analytics.sendEvent(
                        Events.multiStepEvent(
                            "ogw_connection_failure",
                            analytics.removeEventStartTime("ogw_connection_failure")
                        )
                            .withPlaceholder("{details}", it.cause.message)
                            .withPlaceholder("{targetHost}", it.socketAddressStr)
                            .withPlaceholder("{targetIp}", connector.hostAddress?.hostAddress ?: "")
                    )

                    analytics.sendEvent(
                        Events.multiStepEvent(
                            "ogw_connection_failure_on_all_domains",
                            analytics.removeEventStartTime("ogw_connection_failure_on_all_domains")
                        )
                    )

                    analytics.sendEvent(
                        Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                            .withPlaceholder("{targetHost}", connector.hostAddress?.hostName ?: "")
                            .withPlaceholder("{targetIp}", connector.hostAddress?.hostAddress ?: "")
                            .withPlaceholder("{targetService}", "ogw")
                            .withPlaceholder("{success}", "false")
                    )

                    (it.cause as? IOException)?.let { exception ->
                        if (exception.message?.endsWith(EXCEPTION_BROKEN_PIPE) == true
                            || exception.message?.endsWith(EXCEPTION_SOCKET_IS_CLOSED) == true
                        ) {
                            // Only IOExceptions whose message ends with one of the two suffixes
                            // reach this call, e.g. "write failed: Broken pipe", and nothing
                            // happens while reconnectionManager is null.
                            reconnectionManager?.forceReconnect()
                        }
                    }
                },
                OgwConnectionFailure::class.java
            )
        }
    }

    /**
     * Same as the five-argument connect with a 15-second limit.
     */
    override suspend fun connect(context: Context, port: String, address: String, isSecured: Boolean) {
        connect(context, port, address, isSecured, 15)
    }

    override suspend fun connect(context: Context, port: String, address: String, isSecured: Boolean, timeoutSeconds: Int) {
        withContext(Dispatchers.IO) {
            // Example: timeoutSeconds 15 gives 15000 ms. init makes blocking calls without
            // suspending, so it runs interruptibly: at the limit its thread is interrupted and
            // connect throws the timeout.
            withTimeout(TimeUnit.SECONDS.toMillis(timeoutSeconds.toLong())) {
                runInterruptible { init(context, port, address, isSecured) }
            }
        }
    }
}

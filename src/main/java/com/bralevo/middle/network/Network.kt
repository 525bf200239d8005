package com.bralevo.middle.network

import android.content.Context
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.network.NCNetworkManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Connection state and events are exposed as flows; isConnectedFlow is a StateFlow, so it always
 * holds a current value.
 */
interface Network {
    fun isConnectedFlow(): StateFlow<Boolean>
    val connectEventFlow: Flow<Unit>
    val reSubscribeEventFlow: Flow<Unit>
    val reconnectFlow: Flow<Unit>
    var reconnectionManager: ReconnectionManager?
    val networkConfiguration: NetworkConfiguration
    val networkManager: NCNetworkManager
    val offlineNetworkManager: NCNetworkManager

    /**
     * Suspending connect; the port travels as a string while the SSL port is an int, so the two
     * must not be swapped.
     */
    suspend fun connect(context: Context, host: String, port: String, ignoreSslErrors: Boolean, sslPort: Int)

    suspend fun connect(context: Context, host: String, port: String, ignoreSslErrors: Boolean)

    suspend fun checkNetworkConnection()

    suspend fun forceReconnect()

    /**
     * Checked exception; the message may be null.
     */
    class NoInternetException(message: String?) : Exception(message)

    /**
     * Ends the connection lifecycle; the shown interface gives no way to reuse an instance
     * afterwards.
     */
    fun dispose()
}

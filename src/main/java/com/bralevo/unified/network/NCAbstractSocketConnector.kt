/*
 * Manages one client socket connection, plain or TLS, and routes all traffic and outcomes through
 * a single event manager. connect() first tears down any earlier connection, then opens the
 * socket, starts an NCEventDispatcherThread that reads through the framer, and raises a connect
 * event. Subclasses supply the framer, which is built once during construction from the executor,
 * and the actual write of a message onto the socket. Received ResponseMessages, dispatcher
 * failures, and connect, send or close failures all reach listeners as events through fireEvent
 * rather than as thrown exceptions.
 */
package com.bralevo.unified.network

import com.bralevo.core.client.api.ConnectEvent
import com.bralevo.core.client.api.DisconnectEvent
import com.bralevo.core.client.api.ErrorEvent
import com.bralevo.core.client.api.IConnector
import com.bralevo.core.client.api.IEventManager
import com.bralevo.core.client.socket.AbstractSocketConnector
import com.bralevo.core.client.socket.ClientTypeResolver
import com.bralevo.core.client.socket.EventManager
import com.bralevo.core.client.socket.IEventDispatcherCallback
import com.bralevo.core.client.socket.IFramer
import com.bralevo.core.messages.api.ITypeResolver
import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.core.messages.api.ResponseMessage
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import org.slf4j.LoggerFactory

abstract class NCAbstractSocketConnector(
  executor: ExecutorService,
  val hostAddress: InetAddress?,
  val port: Int,
  val sslContext: SSLContext?
) : IConnector {

  /**
   * Connectors built this way share the companion's single-thread defaultExecutor.
   */
  @JvmOverloads
  constructor(
    address: InetAddress?,
    port: Int,
    sslContext: SSLContext? = null
  ) : this(defaultExecutor, address, port, sslContext)

  // Forwards events raised by the dispatcher thread to this connector's listeners.
  private val eventHandler: NCEventDispatcherThread.EventHandler = object : NCEventDispatcherThread.EventHandler {
    override fun onEvent(event: ResponseMessage) {
      fireEvent(event)
    }
  }
  /**
   * Assigned by the init block at the end of the class, so initializeFramer runs inside this
   * constructor, before any subclass property has been initialized.
   */
  protected val framer: IFramer

  /**
   * The framer calls this for each decoded message. Only ResponseMessage instances are forwarded
   * to listeners; any other type is only logged, and only when debug logging is on.
   */
  private fun createEventDispatcherCallback(): IEventDispatcherCallback {
    return object : IEventDispatcherCallback {
      override fun messageReceived(message: Any) {
        if (LOGGER.isDebugEnabled) {
          LOGGER.debug("Message received <-- $message")
        }
        if (message is ResponseMessage) {
          fireEvent(message)
        }
      }

      override fun onThrowabe(t: Throwable) {
        fireEvent(ErrorEvent("SocketConnector: Failed to deserialize received message", t))
      }
    }
  }

  /**
   * Uses the current socket, so it must run after the socket has been created and connected.
   */
  private fun startEventDispatcherThread() {
    dispatcherThread = NCEventDispatcherThread(socket, framer, createEventDispatcherCallback(), eventHandler)
    dispatcherThread!!.start()
  }

  private var dispatcherThread: NCEventDispatcherThread? = null
  var socket: Socket? = null
  private val eventManager: IEventManager = EventManager()
  private val resolver: ITypeResolver = ClientTypeResolver()
  @Synchronized
  override fun connect() {
    disconnect()
    // Stays empty if the address cannot be built, so the failure events then carry an empty host.
    var host = ""
    try {
      val inetSocketAddress = InetSocketAddress(hostAddress, port)
      host = inetSocketAddress.toString()
      if (sslContext == null) {
        // This constructor already connects, and so does the TLS factory call below, so the
        // explicit connect further down only runs if a socket comes back unconnected.
        socket = Socket(inetSocketAddress.address, port)
      } else {
        val sslSocket = sslContext.socketFactory.createSocket(
          inetSocketAddress.address, port
        ) as SSLSocket
        sslSocket.useClientMode = true
        val sslParams = sslSocket.sslParameters
        // Makes the TLS handshake check the server certificate against the host name.
        sslParams.endpointIdentificationAlgorithm = "HTTPS"
        sslSocket.sslParameters = sslParams
        socket = sslSocket
      }
      if (!socket!!.isConnected) {
        socket!!.connect(inetSocketAddress)
      }
      // The dispatcher is started before the connect event is fired.
      startEventDispatcherThread()
      fireEvent(CONNECT_EVENT)
      com.bralevo.unified.utils.Logger.d(
        "NC::ClientAPI", "AbstractSocketConnector connected"
      )
    } catch (e: IOException) {
      // A connect failure produces two events, a generic error and a connection failure carrying
      // the host.
      fireEvent(ErrorEvent("SocketConnector: Failed to connect to $host", e))
      fireEvent(OgwConnectionFailure(host, "SocketConnector: Failed to connect to $host", e))
    }
  }

  /**
   * Stopping the dispatcher only clears its flag. Closing the socket then makes a blocked read
   * fail, and because the flag is already false the thread ends quietly. The socket reference is
   * kept, so a second call finds it closed and fires nothing.
   */
  override fun disconnect() {
    if (dispatcherThread != null) {
      dispatcherThread!!.isRunning = false
      dispatcherThread = null
    }
    if (socket != null) {
      if (!socket!!.isClosed) {
        try {
          socket!!.close()
          fireEvent(DISCONNECT_EVENT)
        } catch (e: IOException) {
          fireEvent(ErrorEvent("SocketConnector: Failed to disconnect", e))
        }
      }
    }
  }

  @Deprecated("This state should not be used to define connector state. State of the connector\n      should be managed by clients based on events based approach. This method going to be removed\n      in later releases.\n\n      ")
  override fun getState(): IConnector.State? {
    return null
  }

  override fun getResolver(): ITypeResolver {
    return resolver
  }

  override fun getEventManager(): IEventManager {
    return eventManager
  }

  /**
   * Every event from this connector passes through here, so a subclass can override it to
   * intercept them all.
   */
  open fun fireEvent(event: ResponseMessage) {
    if (LOGGER.isDebugEnabled) {
      LOGGER.debug("Connector $this fire event: $event")
    }
    eventManager.dispatchEvent(event)
  }

  abstract fun initializeFramer(executor: ExecutorService): IFramer
  /**
   * Any exception thrown by the subclass write is reported as an error event and a connection
   * failure with an empty host, and is not rethrown. The socket passed on is null if connect never
   * succeeded.
   */
  override fun <T : RequestMessage> write(message: T) {
    try {
      write(socket, message)
      if (LOGGER.isDebugEnabled) {
        LOGGER.debug("Message sent ------> $message")
      }
    } catch (e: Exception) {
      fireEvent(ErrorEvent("SocketConnector: Failed to send message: $message", e))
      fireEvent(OgwConnectionFailure("", "SocketConnector: Failed to send message: $message", e))
    }
  }

  @Throws(Exception::class)
  abstract fun write(socket: Socket?, message: Any)

  companion object {
    private val LOGGER = LoggerFactory.getLogger(AbstractSocketConnector::class.java)
    // One shared instance of each event is fired on every connect and disconnect.
    private val CONNECT_EVENT: ConnectEvent = ConnectEvent()
    private val DISCONNECT_EVENT: DisconnectEvent = DisconnectEvent()
    private val defaultExecutor = Executors.newSingleThreadExecutor()
  }

  init {
    framer = initializeFramer(executor)
  }
}

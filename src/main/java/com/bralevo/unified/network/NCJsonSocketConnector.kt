package com.bralevo.unified.network

import com.bralevo.core.client.socket.IFramer
import com.bralevo.core.client.socket.json.StringDecoder
import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.core.messages.api.ResponseMessage
import com.bralevo.gateway.protocols.json.GsonMessageDeserializer
import com.bralevo.gateway.protocols.json.GsonMessageSerializer
import java.net.ConnectException
import java.net.InetAddress
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import javax.net.ssl.SSLContext

/**
 * The gateway connector of the lobby: one JSON message per line (CRLF) over the socket. Events go
 * through an [NCEventManagerImpl], on the game's thread when a [NCNetworkManager.GameThreadExecutor]
 * is set; every raw line received also reaches the message listeners.
 */
class NCJsonSocketConnector @JvmOverloads constructor(
  val version: String,
  address: InetAddress?,
  port: Int,
  sslContext: SSLContext? = null
) : NCAbstractSocketConnector(address, port, sslContext) {

  var mGameThreadExecutor: NCNetworkManager.GameThreadExecutor? = null
  var requestInterceptor: NCNetworkManager.RequestInterceptor? = null
  private val ncEventManager = NCEventManagerImpl()
  private val messageListeners = CopyOnWriteArrayList<NCNetworkManager.MessageListener>()

  override fun getEventManager(): NCEventManagerImpl = ncEventManager

  override fun fireEvent(event: ResponseMessage) {
    val executor = mGameThreadExecutor
    if (executor != null) {
      executor.onNetworkEvent(Runnable { ncEventManager.dispatchEvent(event) })
    } else {
      ncEventManager.dispatchEvent(event)
    }
  }

  fun addMessageListener(listener: NCNetworkManager.MessageListener) {
    messageListeners.add(listener)
  }

  fun removeMessageListener(listener: NCNetworkManager.MessageListener) {
    messageListeners.remove(listener)
  }

  fun fireStringMessage(message: String) {
    for (listener in messageListeners) {
      listener.onMessage(message)
    }
  }

  // Runs while the base class is constructed, so it uses only the base's resolver.
  override fun initializeFramer(executor: ExecutorService): IFramer =
    NCJsonSocketFramer(executor, decoder, GsonMessageDeserializer(resolver), this)

  @Throws(Exception::class)
  override fun write(socket: Socket?, message: Any) {
    if (socket == null || !socket.isConnected) throw ConnectException("Socket is closed")
    if (message is RequestMessage) {
      requestInterceptor?.interceptRequest(message)
    }
    val bytes = (GsonMessageSerializer.getInstance().serialize(message) + JSON_MESSAGE_DELIMITER).toByteArray(Charsets.UTF_8)
    socket.getOutputStream().write(bytes)
    socket.getOutputStream().flush()
  }

  override fun toString(): String =
    "NC TCP JSON ${if (sslContext == null) "" else "SSL"} @ ${hostAddress?.hostAddress}:$port"

  companion object {
    const val JSON_MESSAGE_DELIMITER = "\r\n"
    private val decoder = StringDecoder()
  }
}

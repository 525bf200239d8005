/*
 * Background thread that keeps asking the framer to read from the socket's input stream and pass
 * decoded messages to the callback, for as long as isRunning stays true. Whenever frame returns
 * false, the thread sleeps briefly before trying again. If an exception arrives after a deliberate
 * stop, it is only logged.
 */
package com.bralevo.unified.network

import android.os.SystemClock
import com.bralevo.core.client.api.DisconnectEvent
import com.bralevo.core.client.api.ErrorEvent
import com.bralevo.core.client.socket.IEventDispatcherCallback
import com.bralevo.core.client.socket.IFramer
import com.bralevo.core.messages.api.ResponseMessage
import com.bralevo.unified.utils.Logger
import java.net.Socket

/**
 * The thread used by socket connector to read data from stream and decode messages.
 */
class NCEventDispatcherThread constructor(
  private val socket: Socket?,
  private val framer: IFramer,
  private val callback: IEventDispatcherCallback,
  private val eventHandler: EventHandler?
  ) : Thread(NAME) {


  /**
   * Volatile so that a clear made on another thread, by the connector or stopDispatching, is seen
   * by the loop. It is set before the thread begins so that run does not exit at once.
   */
  @JvmField
  @Volatile
  var isRunning = false

  @Synchronized
  override fun start() {
    isRunning = true
    super.start()
  }

  fun stopDispatching() {
    isRunning = false
  }

  override fun run() {
    Logger.d(LOG_TAG, "Started thread " + currentThread().name)
    try {
      while (isRunning) {
        // Fetches the stream on every pass. A null socket throws here and ends up in the catch
        // block below.
        val read = framer.frame(socket!!.getInputStream(), callback)
        if (!read) {
          // Waits 10 milliseconds before polling the framer again.
          SystemClock.sleep(FRAMER_TIMEOUT.toLong())
        }
      }
      Logger.d(LOG_TAG, "Stopped thread " + currentThread().name)
    } catch (throwable: Exception) {
      // A failure after isRunning was cleared counts as a normal stop, such as the read failing
      // because the socket was closed.
      if (!isRunning) {
        Logger.d(LOG_TAG, "Stopped thread " + currentThread().name)
        return
      }
      // A read or framing failure while dispatching ends the thread and reports error, disconnect
      // and reconnect events, in that order, to the connector.
      isRunning = false
      if (eventHandler != null) {
        eventHandler.onEvent(ErrorEvent("SocketConnector: Event dispatcher thread exception", throwable))
        eventHandler.onEvent(DisconnectEvent())
        eventHandler.onEvent(ReconnectEvent())
      }
      Logger.d(LOG_TAG, "Failed to process bytes")
    }
  }

  interface EventHandler {
    fun onEvent(event: ResponseMessage)
  }

  class ReconnectEvent constructor() : ResponseMessage(10546, 0) {
    override fun toString(): String {
      return "ReconnectEvent"
    }
  }

  companion object {
    private const val LOG_TAG = "NCEventDispatcherThread"
    private const val NAME = "OGP::ClientAPI::EventDispatcherThread"
    private const val FRAMER_TIMEOUT = 10
  }

}

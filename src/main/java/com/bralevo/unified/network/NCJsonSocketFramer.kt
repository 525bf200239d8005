/*
 * Line-delimited JSON framer. It reads UTF-8 lines from the socket stream, hands each line's bytes
 * to a SocketWorker on the executor, which decodes the line and reports the result through the
 * callback, and passes the raw line to the connector on the reading thread.
 */
package com.bralevo.unified.network

import com.bralevo.core.client.socket.IEventDispatcherCallback
import com.bralevo.core.client.socket.SocketWorker
import com.bralevo.core.client.socket.json.LineDelimiterFramerDecoder
import com.bralevo.core.client.socket.json.StringDecoder
import com.bralevo.gateway.protocols.json.GsonMessageDeserializer
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ExecutorService

class NCJsonSocketFramer(
  protected  var executor: ExecutorService,
  protected var decoder: StringDecoder?,
  protected  var deserializer: GsonMessageDeserializer,
  protected  var connector: NCJsonSocketConnector) : LineDelimiterFramerDecoder(executor, decoder, deserializer) {

  /**
   * Blocks until the end of the stream, then closes the reader and the stream it wraps. It always
   * returns false.
   */
  override fun frame(inputStream: InputStream, callback: IEventDispatcherCallback): Boolean {
    var line: String?

    var b: Boolean = false
    val isr = InputStreamReader(inputStream, Charsets.UTF_8)
    val br = BufferedReader(isr)

    try {
      while (br.readLine().also { line = it } != null) {
        // The worker runs on the executor, so the callback for a line may fire after
        // fireStringMessage has already handled that same line.
        executor.execute(SocketWorker(line!!.toByteArray(Charsets.UTF_8), deserializer, decoder, callback))
        connector.fireStringMessage(line!!)
      }
      br.close()
      b = false
    } catch (e: IOException) {
      // Wrapped so that the failure reaches the dispatcher thread's catch block as an unchecked
      // exception.
      throw RuntimeException("Failed to read message from stream ", e)
    }
    return b
  }
}

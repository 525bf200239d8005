/*
 * Keeps a TCP connection, optionally over TLS, to the frontend server and exchanges
 * length-prefixed UTF-8 messages on its own thread. Constructing the channel opens the socket,
 * throwing IOException on failure, and then starts the thread. run tells the listener it is
 * connected, then reads a 4-byte big-endian length and that many body bytes, and passes each
 * non-empty message on. This continues until kill, end of stream or a read error. write sends the
 * same framing from the caller's thread over the same socket.
 */
package com.bralevo.middle.frontend.tcp

import android.os.SystemClock
import android.text.TextUtils
import com.bralevo.unified.utils.Logger
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.Socket
import java.nio.ByteBuffer
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TcpChannel(private val address: String?, private val port: Int, private val useSSL: Boolean, private val listener: MessageHandler) : Thread() {
    private var socket: Socket = getConnection(address, port)
    /**
     * This is declared above the init block, so its false initializer runs before the thread
     * starts; if it were declared later, it could overwrite the true that run sets.
     */
    var isRunning: Boolean = false

    init {
        start()
    }

    @Throws(IOException::class)
    fun getConnection(address: String?, port: Int): Socket {
        try {
            val socketInstance: Socket
            if (useSSL) {
                val socketFactoryInstance = SSLSocketFactory.getDefault() as SSLSocketFactory
                val sslSocket = socketFactoryInstance.createSocket(address, port) as SSLSocket
                // The handshake checks that the server's certificate names the host connected to.
                val sslParams = sslSocket.sslParameters
                sslParams.endpointIdentificationAlgorithm = "HTTPS"
                sslSocket.sslParameters = sslParams
                socketInstance = sslSocket
            } else {
                socketInstance = Socket(this.address, port)
            }

            socket = socketInstance
            return socketInstance
        } catch (e: Exception) {
            Logger.e(TcpChannel::class.java.toString(), "Exception while creating context: ", e)
            throw IOException("Could not connect to SSL Server", e)
        }
    }

    /**
     * This only clears the flag, which the loop checks before each header read and before
     * delivery, so a thread blocked in read keeps waiting.
     */
    fun kill() {
        isRunning = false
    }

    override fun run() {
        isRunning = true
        listener.onSocketConnected()
        while (isRunning && socket.isConnected && !socket.isClosed) {
            val headerBytes = ByteArray(4)
            try {
                if (socket.getInputStream().read(headerBytes) < 0) {
                    // The server closed the connection: the loop ends and the listener is told.
                    listener.onSocketDisconnected()
                    break
                }
                // For example, header bytes 00 00 01 00 give a length of 256.
                val length = ByteBuffer.wrap(headerBytes).int
                // A zero or negative length has no body; the thread sleeps 10 ms and reads the
                // next header.
                if (length > 0) {

                    // The buffer is capped at 8192 bytes, so a 20000-byte body takes at least
                    // three reads: 8192, 8192 and 3616 bytes.
                    val chunkSize = minOf(length, READ_CHUNK_SIZE)
                    val body = ByteArrayOutputStream(chunkSize)
                    val chunk = ByteArray(chunkSize)
                    // a single read may return only part of the body
                    var offset = 0
                    while (offset < length) {
                        val count = socket.getInputStream().read(chunk, 0, minOf(chunkSize, length - offset))
                        // If the stream ends mid-body, the bytes read so far are still decoded.
                        if (count < 0) break
                        body.write(chunk, 0, count)
                        offset += count
                    }
                    val response = String(body.toByteArray(), Charsets.UTF_8)
                    Logger.debug(TAG, "body length $length")
                    if (TextUtils.isEmpty(response)) {
                        SystemClock.sleep(10)
                        continue
                    }
                    // The flag is checked again, so a message that finishes arriving after kill is
                    // dropped.
                    if (isRunning) {
                        listener.onMessageReceived(response, this)
                    }
                } else {
                    SystemClock.sleep(10)
                }
            } catch (e: IOException) {
                Logger.e(TAG, e.message, e)
                // A broken connection ends the loop and the listener is told, as on a close.
                listener.onSocketDisconnected()
                break
            }
        }
    }

    @Throws(IOException::class)
    fun write(message: String) {
        Logger.debug(TAG, "Write data via gateway")
        try {
            if (socket.isConnected) {
                val bodyBytes = message.toByteArray(Charsets.UTF_8)
                // The header counts UTF-8 bytes, not characters: "hé" is sent with a length of 3.
                val headerBytes = ByteBuffer.allocate(4).putInt(bodyBytes.size).array()
                socket.getOutputStream().write(headerBytes)
                socket.getOutputStream().write(bodyBytes)
                socket.getOutputStream().flush()
            }
        } catch (e: Exception) {
            // A failed write reaches the caller, so its request fails instead of waiting for a reply.
            throw IOException("Could not write to the frontend server", e)
        }
    }

    interface MessageHandler {
        fun onSocketConnected()
        fun onSocketDisconnected()
        /**
         * The channel is passed along so the handler can reply through write.
         */
        fun onMessageReceived(message: String, channel: TcpChannel?)
        fun onConnectionError()
    }

    companion object {
        const val TAG = "FETcpChannel"
        private const val READ_CHUNK_SIZE = 8192
    }
}

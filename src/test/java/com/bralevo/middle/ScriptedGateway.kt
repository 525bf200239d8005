package com.bralevo.middle

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

/**
 * Connects the middle layer's network to a one-connection gateway on loopback, scripted by the test: each JSON line the
 * app sends goes to [answer], and its reply, when not null, goes back as one line. Closing disposes the network and the
 * socket.
 */
fun MiddleLayer.connectToScriptedGateway(answer: (JsonObject) -> String?): Closeable {
    val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    thread(isDaemon = true) {
        val peer = server.accept()
        peer.getInputStream().bufferedReader().forEachLine { line ->
            answer(JsonParser.parseString(line).asJsonObject)?.let { peer.getOutputStream().write("$it\r\n".toByteArray()) }
        }
    }
    val gateway = Closeable {
        network.dispose()
        server.close()
    }
    try {
        runBlocking { network.connect(context, server.localPort.toString(), "127.0.0.1", false) }
    } catch (e: Throwable) {
        gateway.close()
        throw e
    }
    return gateway
}

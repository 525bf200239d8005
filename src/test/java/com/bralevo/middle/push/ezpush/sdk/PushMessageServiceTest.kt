package com.bralevo.middle.push.ezpush.sdk

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PushMessageServiceTest {

    @Test
    fun updateLocationSendsEachCoordinateUnderItsName() {
        val bodies = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        try {
            runBlocking { PushMessageService("http://127.0.0.1:${server.address.port}/").updateLocation(35.9, 14.5, "hwid-1") }
        } finally {
            server.stop(0)
        }

        val request = JsonParser.parseString(bodies.take()).asJsonObject
        assertEquals(35.9, request["latitude"].asDouble, 0.0)
        assertEquals(14.5, request["longitude"].asDouble, 0.0)
    }
}

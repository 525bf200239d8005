package com.bralevo.middle.frontend.tcp

import com.bralevo.middle.frontend.multidomain.entity.MultiDomainResponse
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TcpChannelTest {

    @Test
    fun serverClosingTheConnectionEndsTheChannelAndTellsTheListener() {
        val disconnected = CountDownLatch(1)
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val channel = channelTo(server, disconnected)
            server.accept().close()
            assertTrue(disconnected.await(5, TimeUnit.SECONDS))
            channel.join(5000)
            assertTrue(!channel.isAlive)
        }
    }

    @Test
    fun brokenConnectionEndsTheChannelAndTellsTheListener() {
        val disconnected = CountDownLatch(1)
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val channel = channelTo(server, disconnected)
            // Closing with a zero linger resets the connection, so the channel's reads throw.
            server.accept().apply { setSoLinger(true, 0) }.close()
            assertTrue(disconnected.await(5, TimeUnit.SECONDS))
            channel.join(5000)
            assertTrue(!channel.isAlive)
        }
    }

    @Test
    fun twoRequestsWaitingForTheSameResponseClassEachGetTheirReply() {
        val handler = TcpMessageHandler()
        val replies = mutableListOf<String>()
        // Each waits as TcpFeNetworkManager.request does: it unregisters itself on its reply.
        for (name in listOf("first", "second")) {
            var registration: TcpMessageHandler.ListenerRegistration? = null
            registration = handler.registerListener(MultiDomainResponse::class.java,
                    object : TcpMessageHandler.ResponseListener<MultiDomainResponse> {
                        override fun onResponse(regions: MultiDomainResponse) {
                            registration?.unregister()
                            replies.add("$name got ${regions.correlationId}")
                        }
                    })
        }
        handler.onMessageReceived("{\"qualifier\":\"com.pt.casino.multidomain\",\"correlationId\":\"1\"}", null)
        handler.onMessageReceived("{\"qualifier\":\"com.pt.casino.multidomain\",\"correlationId\":\"2\"}", null)
        assertEquals(listOf("first got 1", "second got 2"), replies)
    }

    @Test
    fun writingToABrokenConnectionTellsTheCaller() {
        val disconnected = CountDownLatch(1)
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val channel = channelTo(server, disconnected)
            server.accept().apply { setSoLinger(true, 0) }.close()
            assertTrue(disconnected.await(5, TimeUnit.SECONDS))
            assertThrows(IOException::class.java) { channel.write("{}") }
        }
    }

    /** A channel to [server] whose listener counts [disconnected] down when the channel ends. */
    private fun channelTo(server: ServerSocket, disconnected: CountDownLatch) =
        TcpChannel("127.0.0.1", server.localPort, false, object : TcpChannel.MessageHandler {
            override fun onSocketConnected() {}
            override fun onSocketDisconnected() = disconnected.countDown()
            override fun onMessageReceived(message: String, channel: TcpChannel?) {}
            override fun onConnectionError() {}
        })
}

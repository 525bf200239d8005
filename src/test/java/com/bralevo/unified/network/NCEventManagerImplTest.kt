package com.bralevo.unified.network

import com.bralevo.core.client.api.IEventHandler
import com.bralevo.gateway.api.messages.ServerPingMessage
import org.junit.Assert.assertEquals
import org.junit.Test

class NCEventManagerImplTest {

    @Test
    fun clearEventHandlerKeepsTheOtherHandlersOfTheClass() {
        val manager = NCEventManagerImpl()
        val received = mutableListOf<String>()
        val cleared = IEventHandler<ServerPingMessage> { received.add("cleared") }
        manager.registerEventHandler(cleared, ServerPingMessage::class.java)
        manager.registerEventHandler(IEventHandler { received.add("kept") }, ServerPingMessage::class.java)

        manager.clearEventHandler(ServerPingMessage::class.java, cleared)
        manager.dispatchEvent(ServerPingMessage())

        assertEquals(listOf("kept"), received)
    }
}

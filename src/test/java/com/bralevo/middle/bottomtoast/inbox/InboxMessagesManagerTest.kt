package com.bralevo.middle.bottomtoast.inbox

import com.bralevo.inbox.gateway.messages.INBOX_SubscribeRequest
import com.bralevo.inbox.gateway.messages.INBOX_SubscribeResponse
import com.bralevo.inbox.gateway.messages.INBOX_UnreadMessageCountRequest
import com.bralevo.inbox.gateway.messages.INBOX_UnreadMessageCountResponse
import com.bralevo.middle.connectToScriptedGateway
import com.bralevo.middle.userservice.UserServiceImpl
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.model.UserState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Inbox badge: when the player logs in the lobby subscribes to the inbox and shows the inbox server's unread count;
 * logging out clears it.
 */
@RunWith(RobolectricTestRunner::class)
class InboxMessagesManagerTest {

    @Test
    fun loginShowsTheServersUnreadCountAndLogoutClearsIt() {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        middle.connectToScriptedGateway { message ->
            when (message.get("ID").asInt) {
                INBOX_SubscribeRequest.ID -> "{\"ID\":${INBOX_SubscribeResponse.ID},\"data\":{}}"
                INBOX_UnreadMessageCountRequest.ID -> "{\"ID\":${INBOX_UnreadMessageCountResponse.ID},\"data\":{\"payload\":3}}"
                else -> null
            }
        }.use {
            val inbox = InboxMessagesManager(middle.userService, middle.network.networkManager, true)
            val userState = (middle.userService as UserServiceImpl).userStateEventStateFlow

            userState.value = UserState(isLoggedIn = true)
            waitFor { inbox.inboxMessagesStateFlow.value == 3 }
            assertEquals(3, inbox.inboxMessagesStateFlow.value)

            userState.value = UserState(isLoggedIn = false)
            waitFor { inbox.inboxMessagesStateFlow.value == 0 }
            assertEquals(0, inbox.inboxMessagesStateFlow.value)
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }
}

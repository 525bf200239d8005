package com.bralevo.middle.bottomtoast.inbox

import com.bralevo.core.messages.api.ResponseMessage
import com.bralevo.inbox.client.proxy.api.IInboxService
import com.bralevo.inbox.gateway.messages.INBOX_SubscribeResponse
import com.bralevo.inbox.gateway.messages.INBOX_UnreadMessageCountResponse
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The player's inbox: the unread message count of the inbox server and its new-message
 * notifications. While the inbox is enabled, each login subscribes to the inbox and reads the
 * unread count; a logout sets the count to 0. Each new message adds one and goes to the
 * registered callbacks.
 */
class InboxMessagesManager(
    private val userService: UserService,
    private val networkManager: NCNetworkManager,
    private val inboxEnabled: Boolean
) {
    val inboxMessagesStateFlow = MutableStateFlow(0)

    private val callbacks = CopyOnWriteArrayList<(Message) -> Unit>()

    init {
        if (inboxEnabled) {
            userService.userStateFlow
                .map { it.isLoggedIn }
                .distinctUntilChanged()
                .onEach { loggedIn -> if (loggedIn) loadUnreadCount() else inboxMessagesStateFlow.value = 0 }
                .catch { Logger.error(it) }
                .launchIn(ioScopeNonCancelable)
        }
    }

    fun registerCallback(callback: (Message) -> Unit) {
        callbacks.add(callback)
    }

    fun onMessageNotification(message: Message) {
        if (!inboxEnabled) return
        inboxMessagesStateFlow.value = inboxMessagesStateFlow.value + 1
        callbacks.forEach { it(message) }
    }

    private suspend fun loadUnreadCount() {
        networkManager.apiCall<INBOX_SubscribeResponse, ResponseMessage>(INBOX_SubscribeResponse::class.java, null) {
            it.getServiceImplementation(IInboxService::class.java).subscribe()
        }
        val response = networkManager.apiCall<INBOX_UnreadMessageCountResponse, ResponseMessage>(INBOX_UnreadMessageCountResponse::class.java, null) {
            it.getServiceImplementation(IInboxService::class.java).unreadMessageCount()
        }
        val count = when (val payload = response?.data?.payload) {
            is Number -> payload.toInt()
            is String -> payload.toIntOrNull()
            else -> null
        }
        if (count != null) inboxMessagesStateFlow.value = count
    }
}

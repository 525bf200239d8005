/*
 * Collects every kind of waiting message from a waiting-messages response into one list and
 * resumes the waiting continuation with it. The handlers are cleared first. Login, alert,
 * dialog-message and dialog entries each become a WaitingMessage. All toaster entries are bundled
 * into a single ToasterWaitingMessage, and all FSB2 entries into a single FSB2WaitingMessage.
 */
package com.bralevo.middle.ums

import com.bralevo.casino.gateway.game.messages.WaitingMessagesResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.unified.commons.model.message.FSB2WaitingMessage
import com.bralevo.unified.commons.model.message.Message
import com.bralevo.unified.commons.model.message.ToasterWaitingMessage
import com.bralevo.unified.commons.model.message.WaitingMessage
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onSuccess

import kotlinx.coroutines.CancellableContinuation

internal class WaitingMessagesHandler(
        private val subscriber: CancellableContinuation<List<Message>>,
        private val networkManager: NCNetworkManager
) : IEventHandler<WaitingMessagesResponse> {
    override fun onEvent(waitingMessagesResponse: WaitingMessagesResponse) {
        UmsService.clearMessageHandlers(networkManager)

        // A response without data fails the request instead of returning an empty list.
        val data = waitingMessagesResponse.data ?: return subscriber.onError(WaitingMessagesException())

        val result = mutableListOf<Message>()

        // Entries are added in a fixed order of logins, alerts, dialog messages, dialogs, toasters
        // and then FSB2, and each null list is skipped.
        data.waitingLogins?.forEach {
            result += WaitingMessage(it.templateId, it.message, it.type)
        }

        data.waitingAlerts?.forEach {
            result += WaitingMessage(it.messageId, it.message, it.displayType)
        }

        data.waitingDialogMessages?.forEach {
            result += WaitingMessage(it.messageId, it.message, it.displayType)
        }

        data.waitingDialogs?.forEach {
            @Suppress("NAME_SHADOWING") val data = it.extraParams
            // Dialog parameters arrive as a flat key, value, key, value list; a null list, an
            // odd-sized one or one with fewer than two items drops that dialog.
            if (data != null && data.size > 1 && data.size % 2 == 0) {
                val params = data.chunked(2, WaitingMessagesParamsPairMapper).toMap()
                // For example, ["1", "Hello", "2", "1"] maps to {"1": "Hello", "2": "1"}, giving
                // the message "Hello" with the flag true; a missing "1" gives an empty message and
                // a missing "2" gives false.
                result += WaitingMessage(it.dialogId, params["1"] ?: "", it.dialogType, params["2"] == "1")
            }
        }

        //Toaster messages are represented as json string
        if (data.waitingToasterMessages.isNotEmpty()) {
            // Each toaster entry contributes only its JSON string, and all of them go into one
            // message.
            result += ToasterWaitingMessage(data.waitingToasterMessages.map { it.toasterInfoJson })
        }

        if (data.fsb2WaitingMessages.isNotEmpty()) {
            result += FSB2WaitingMessage(data.fsb2WaitingMessages)
        }

        // The list may be empty when the response holds no entries of any kind.
        subscriber.onSuccess(result)
    }
}

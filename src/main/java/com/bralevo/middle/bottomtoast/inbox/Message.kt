/*
 * Holds one inbox message's id, title and body, and create builds one from a received inbox
 * notification.
 */
package com.bralevo.middle.bottomtoast.inbox

import com.bralevo.inbox.gateway.messages.INBOX_ReceiveNotification

data class Message(
    val id: String = "12345",
    val title: String = "Test title",
    val message: String = "test message"
) {

    companion object {

        fun create(response: INBOX_ReceiveNotification): Message {
            // The payload must be a map whose messageDetails entry is also a map; otherwise these
            // casts throw.
            val message = response.data.payload as Map<*, *>
            val details: Map<*, *> = message["messageDetails"] as Map<*, *>
            // A missing id, subject or body becomes an empty string, but a non-string value throws
            // on the cast.
            return Message(
                id = details["id"] as String? ?: "",
                title = details["subject"] as String? ?: "",
                message = details["body"] as String? ?: ""
            )
        }
    }
}

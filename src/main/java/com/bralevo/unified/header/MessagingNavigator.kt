/*
 * Defines the navigator extension that BaseHeaderPresenter checks for before opening the inbox or
 * chat.
 */
package com.bralevo.unified.header

interface MessagingNavigator {
    fun openChat()
    fun openInbox(messageId: String? = null)
}

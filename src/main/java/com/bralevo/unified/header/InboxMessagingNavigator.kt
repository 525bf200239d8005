/*
 * Provides navigation to inbox messaging, optionally opened at a given message id.
 */
package com.bralevo.unified.header

interface InboxMessagingNavigator {
    fun openInboxMessaging(messageId: String? = null)
}

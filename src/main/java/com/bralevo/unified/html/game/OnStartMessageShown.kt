/*
 * Passes each collected message-shown flag straight to the message manager's onMessageShown.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.html.protocols.MessageManager

private suspend fun MessageManager.onStartMessageShown(shown: Boolean) {
    onMessageShown(shown)
}

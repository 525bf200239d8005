/*
 * Runs each collected message against the message manager's handler.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.html.protocols.ExecutableMessage

internal fun HtmlGameFragment.executeMessageAction(): suspend (ExecutableMessage) -> Unit = { message ->
    message.execute(messageManager.handler)
}

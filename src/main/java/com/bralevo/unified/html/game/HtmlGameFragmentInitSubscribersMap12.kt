/*
 * Converts one raw message string into an executable message through MessageHelper, using this
 * fragment's game info.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.html.protocols.ExecutableMessage
import com.bralevo.unified.html.protocols.MessageHelper

internal suspend fun HtmlGameFragment.toExecutableMessage(message: String): ExecutableMessage =
    MessageHelper.messageToExecutable(message, gameInfo)

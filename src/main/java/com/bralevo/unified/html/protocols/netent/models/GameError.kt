package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * Game Error.
 *
 * This message is sent to notify that an error has occured in the game itself.
 * @constructor Creates an [NetEntMessage] with specific values for a [gameError] message.
 */
class GameError : NetEntMessage("gameError") {

    override fun execute(handler: MessageHandler) {
        // No error detail is parsed, so the handler only learns that an error occurred.
        handler.netEntHandler.gameError()
    }

}

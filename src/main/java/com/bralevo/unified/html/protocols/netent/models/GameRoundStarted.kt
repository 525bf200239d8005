package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * Game Round Started.
 *
 * This message is sent to notify that a new game round has been started.
 * @constructor Creates an [NetEntMessage] with specific values for a [gameRoundStarted] message.
 */
class GameRoundStarted : NetEntMessage("gameRoundStarted") {

    override fun execute(handler: MessageHandler) {
        // Carries no arguments; the message type alone triggers the handler call.
        handler.netEntHandler.gameRoundStarted()
    }

}

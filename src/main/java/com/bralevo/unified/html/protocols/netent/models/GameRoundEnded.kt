package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * Game Round ended.
 *
 * This message is sent to notify that a new game round is complete.
 * @constructor Creates an [NetEntMessage] with specific values for a [gameRoundEnded] message.
 */
class GameRoundEnded : NetEntMessage("gameRoundEnded") {

    override fun execute(handler: MessageHandler) {
        // Carries no arguments; the message type alone triggers the handler call.
        handler.netEntHandler.gameRoundEnded()
    }

}

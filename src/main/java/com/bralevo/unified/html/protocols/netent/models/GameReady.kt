package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * Game Ready.
 *
 * This message is sent to notify that the game is ready to be played.
 * @constructor Creates an [NetEntMessage] with specific values for a [gameReady] message.
 */
class GameReady : NetEntMessage("gameReady") {

    override fun execute(handler: MessageHandler) {
        // Carries no arguments; the message type alone triggers the handler call.
        handler.netEntHandler.gameReady()
    }

}

package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * Autoplay Stopped.
 *
 * This message is sent to notify that autoplay has stopped.
 * @constructor Creates an [NetEntMessage] with specific values for a [autoplayStopped] message.
 */
class AutoplayStopped : NetEntMessage("autoplayStopped") {

    override fun execute(handler: MessageHandler) {
        // Carries no arguments; the message type alone triggers the handler call.
        handler.netEntHandler.autoplayStopped()
    }
}

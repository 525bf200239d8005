package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * Autoplay started.
 *
 * This message is sent to notify that autoplay has started.
 * @constructor Creates an [NetEntMessage] with specific values for a [autoplayStarted] message.
 */
class AutoplayStarted : NetEntMessage("autoplayStarted") {

    override fun execute(handler: MessageHandler) {
        // Carries no arguments; the message type alone triggers the handler call.
        handler.netEntHandler.autoplayStarted()
    }

}

package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.ExecutableMessage
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * This class has the information to create the instance of a [PlatformMessage]
 *
 * All messages from the platform protocol must inherited from this class.
 * @property iD is the id of the message from the platform.
 */
abstract class PlatformMessage(val iD: Long) : ExecutableMessage() {

    /**
     * Routes every platform message to the handler's protocolHandler before the subtype acts.
     */
    override fun execute(handler: MessageHandler) {
        execute(handler.protocolHandler)
    }

    override fun toString(): String {
        // Used for logging; prints only the numeric id, e.g. Message["id":60].
        return "Message[\"id\":$iD]"
    }

    /**
     * Subtypes perform their action against the platform here.
     */
    abstract fun execute(platform: ClientPlatform)

}

package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.ExecutableMessage

/**
 * This class has the information to create the instance of a [NetEntMessage]
 *
 * All messages from the net-ent protocol must inherited from this class.
 * @property type is the type of the message from the net-ent protocol.
 * @constructor Creates an [NetEntMessage] with the value of the type.
 * @param type is the name of the event for each message.
 */
abstract class NetEntMessage(open val type: String = "null") : ExecutableMessage() {

    /**
     * Used for logging; prints only the event type, e.g. Message["event":gameReady].
     */
    override fun toString(): String {
        return "Message[\"event\":$type]"
    }

}

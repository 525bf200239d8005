/*
 * Base for received messages. Subclasses override type, and toString prints it, for example
 * Message["_type":ucip.gameround.g2wGameRoundEndNotification].
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.bralevo.unified.html.protocols.ExecutableMessage

abstract class UCIPMessage(
    open val type: String = "null"
): ExecutableMessage() {

    override fun toString(): String {
        return "Message[\"_type\":$type]"
    }
}

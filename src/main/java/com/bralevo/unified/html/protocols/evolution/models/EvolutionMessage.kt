/*
 * Common base for parsed messages, where type holds the event string that toString prints as
 * Message["event":...].
 */
package com.bralevo.unified.html.protocols.evolution.models

import com.bralevo.unified.html.protocols.ExecutableMessage

abstract class EvolutionMessage(open val type: String = "null") : ExecutableMessage() {
    override fun toString(): String {
        return "Message[\"event\":$type]"
    }
}

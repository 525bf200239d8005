/*
 * Common base of the gcmevent messages. toString labels the type with an underscore before
 * gcmevent, so a type of reload prints Message["_gcmevent":reload].
 */
package com.bralevo.unified.html.protocols.scientificgames.model.receive

import com.bralevo.unified.html.protocols.ExecutableMessage
import com.bralevo.unified.html.protocols.scientificgames.SGMapper

abstract class SGMessage(open val type: String = "null") : ExecutableMessage() {

    override fun toString(): String {
        return "Message[\"_${SGMapper.TYPE}\":$type]"
    }

}

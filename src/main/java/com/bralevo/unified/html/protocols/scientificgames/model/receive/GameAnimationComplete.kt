/*
 * Message that Gson builds for the gameAnimationComplete event. It keeps only the type read from
 * the gcmevent key, and execute calls gameAnimationComplete on the handler's sgHandler.
 */
package com.bralevo.unified.html.protocols.scientificgames.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.scientificgames.SGMapper

class GameAnimationComplete(@SerializedName(SGMapper.TYPE)
                            override val type: String) : SGMessage() {

    override fun execute(handler: MessageHandler) {
        handler.sgHandler.gameAnimationComplete()
    }

}

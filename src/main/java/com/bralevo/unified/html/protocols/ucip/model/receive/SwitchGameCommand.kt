/*
 * Carries a target game code and an optional string map of options. Execute forwards both to
 * ucipHandler.switchGameCommand, and options is null when the JSON omits it.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class SwitchGameCommand(
    @SerializedName("_type") override val type: String,
    @SerializedName("gameCode") val gameCode: String,
    @SerializedName("options") val options: Map<String, String>?
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.switchGameCommand(gameCode, options)
    }
}

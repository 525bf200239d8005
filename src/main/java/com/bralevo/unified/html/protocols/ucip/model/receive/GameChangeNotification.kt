/*
 * Reads a game code and an optional string-to-string options map from JSON. Execute forwards both
 * to ucipHandler.gameChangeNotification, and options arrives as null when Gson finds no "options"
 * field.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class GameChangeNotification(
    @SerializedName("_type")    override val type: String,
    @SerializedName("gameCode") val gameCode: String,
    @SerializedName("options")  val options: Map<String, String>?
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.gameChangeNotification(gameCode, options)
    }
}

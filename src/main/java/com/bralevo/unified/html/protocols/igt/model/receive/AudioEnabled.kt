/*
 * An IGT message whose "Params" JSON field, read as a boolean, is handed to the IGT handler's
 * audioEnabled call.
 */
package com.bralevo.unified.html.protocols.igt.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class AudioEnabled(
    message: String,
    version: String,
    @SerializedName("Params") val isEnabled: Boolean
) :
    IGTMessage(message, version) {

    override fun execute(handler: MessageHandler) {
        handler.igtHandler.audioEnabled(isEnabled)
    }
}

/*
 * Carries an Error object parsed from the JSON "error" field next to "_type". Executing it hands
 * that Error, unchanged, to ucipHandler.onErrorNotification on the given handler.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.model.receive.entity.error.Error

class ErrorNotification(
    @SerializedName("_type")    override val type: String,
    @SerializedName("error")    val error: Error
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.onErrorNotification(error)
    }
}

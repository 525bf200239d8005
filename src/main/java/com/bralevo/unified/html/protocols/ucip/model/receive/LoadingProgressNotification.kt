/*
 * Carries an integer loading progress from the JSON "progress" field. Execute passes it to
 * ucipHandler.loadingProgressNotification with no range check or conversion.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class LoadingProgressNotification(
    @SerializedName("_type")    override val type: String,
    @SerializedName("progress") val progress : Int
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.loadingProgressNotification(progress)
    }
}

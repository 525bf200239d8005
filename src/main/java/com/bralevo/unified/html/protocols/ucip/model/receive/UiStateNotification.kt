/*
 * Carries a boolean "busy" flag from JSON. Execute forwards it unchanged to
 * ucipHandler.uiStateNotification on the given handler.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

@Suppress("UNUSED")
class UiStateNotification(
    @SerializedName("_type") override val type: String,
    @SerializedName("busy") val busy: Boolean
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.uiStateNotification(busy)
    }
}

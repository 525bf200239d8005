package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

/**
 * A balance change reported by the game; the lobby reads balances from the server, so the handler takes no payload.
 */
class BalanceUpdateNotification(
    @SerializedName("_type") override val type: String
) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.balanceUpdateNotification()
    }
}

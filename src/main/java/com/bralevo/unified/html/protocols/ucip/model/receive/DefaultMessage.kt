package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.ucip.UCIPConstantsKt

/**
 * Serves the message types that carry nothing but "_type"; execute picks the handler call by the
 * exact type, and any other type does nothing.
 */
class DefaultMessage(
    @SerializedName("_type") override val type: String
) : UCIPMessage(type) {
    override fun execute(handler: MessageHandler) {
        when (type) {
            UCIPConstantsKt.CLOSE_GAME_ERROR_RESPONSE -> handler.ucipHandler.closeGameErrorResponse()
            UCIPConstantsKt.BETTING_PERIOD_START_NOTIFICATION -> handler.ucipHandler.bettingPeriodStartNotification()
            UCIPConstantsKt.BETTING_PERIOD_END_NOTIFICATION -> handler.ucipHandler.bettingPeriodEndNotification()
        }
    }
}

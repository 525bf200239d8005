/*
 * One class serves both the round start and the round end messages, and execute tells them apart
 * by the "_type" string.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

@Suppress("UNUSED")
class GameRoundNotification(
    @SerializedName("_type") override val type: String
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        // This is an exact, case-sensitive match. Any other _type value falls through both
        // branches, and onGameRound is not called.
        if (type == "ucip.gameround.g2wGameRoundStartNotification") {
            handler.ucipHandler.onGameRound(true)
        } else if (type == "ucip.gameround.g2wGameRoundEndNotification") {
            handler.ucipHandler.onGameRound(false)
        }
    }
}

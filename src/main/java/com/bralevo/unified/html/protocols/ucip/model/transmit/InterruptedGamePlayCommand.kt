package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.ucip.UCIPConstantsKt

/**
 * Asks the game to interrupt its game play (stops autoplay).
 */
internal class InterruptedGamePlayCommand {
    @SerializedName("_type")
    val type = UCIPConstantsKt.INTERRUPT_GAME_PLAY_COMMAND
}

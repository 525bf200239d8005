package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.ucip.UCIPConstantsKt

/**
 * Asks the game to close; it answers with a close game response or error response.
 */
internal class CloseGameRequest {
    @SerializedName("_type")
    val type = UCIPConstantsKt.CLOSE_GAME_REQUEST
}

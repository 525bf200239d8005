package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.ucip.UCIPConstantsKt

/**
 * Asks the game to fetch the player's balance again.
 */
internal class RefreshBalanceCommand {
    @SerializedName("_type")
    val type = UCIPConstantsKt.REFRESH_BALANCE_COMMAND
}

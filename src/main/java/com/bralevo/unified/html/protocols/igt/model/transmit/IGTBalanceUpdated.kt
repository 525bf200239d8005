package com.bralevo.unified.html.protocols.igt.model.transmit

import com.google.gson.annotations.SerializedName

/**
 * Tells the game the player's new balance.
 */
class IGTBalanceUpdated(
    @SerializedName("Params") val balance: Long
) {
    @SerializedName("message")
    val message = "cust2rgsBalanceUpdated"

    @SerializedName("Version")
    val version = "1.0.2"
}

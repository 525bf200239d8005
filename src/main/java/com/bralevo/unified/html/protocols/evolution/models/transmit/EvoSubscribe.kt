/*
 * Outgoing subscription request. With its defaults it sends command EVO:EVENT_SUBSCRIBE for
 * EVO:GAME_LIFECYCLE, the event the mapper parses into EvoGameLifecycle.
 */
package com.bralevo.unified.html.protocols.evolution.models.transmit

import com.google.gson.annotations.SerializedName

data class EvoSubscribe(

    @SerializedName("command")
    val command: String = "EVO:EVENT_SUBSCRIBE",

    @SerializedName("event")
    val event: String = "EVO:GAME_LIFECYCLE",
)

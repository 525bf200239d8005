package com.bralevo.middle.mixpanel

import com.google.gson.annotations.SerializedName

/**
 * Mix panel connection data event class
 */
internal data class MixPanelConnectionEvent(

    /**
     * Event name
     */
    @SerializedName("event")
    val name: String?,

    /**
     * Event details
     */
    @SerializedName("properties")
    val details: MixPanelConnectionDetails
)

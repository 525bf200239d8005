package com.bralevo.middle.mixpanel

import com.google.gson.annotations.SerializedName

/**
 * Mix panel connection event [details] class
 */
internal data class MixPanelConnectionDetails (

    /**
     * Casino name
     */
    @SerializedName("Casino")
    val casino: String,

    @SerializedName("Origin")
    val origin: String?,

    /**
     * Success flag
     */
    @SerializedName("Success")
    val success: Boolean?,

    @SerializedName("Time")
    val time: Long?,

    /**
     * Version number
     */
    @SerializedName("Version")
    val version: Long?,

    /**
     * Target host
     */
    @SerializedName("targetHost")
    val targetHost: String?,

    /**
     * Target IP
     */
    @SerializedName("targetIp")
    val targetIp: String?,

    /**
     * Target service
     */
    @SerializedName("targetService")
    val targetService: String?,

    @SerializedName("token")
    val token: String?
)

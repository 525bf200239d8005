package com.bralevo.unified.html.protocols.ucip.model.receive.entity.error

import com.google.gson.annotations.SerializedName

/**
 * The "error" object of a UCIP error notification.
 */
class Error(
    @SerializedName("type") val type: String,
    @SerializedName("description") val description: String
)

package com.bralevo.middle.frontend.entity

import com.google.gson.annotations.SerializedName

/**
 * A message from the front end server; the qualifier tells which response class it is.
 */
open class FEResponse(
    @SerializedName("qualifier") val qualifier: String,
    @SerializedName("correlationId") val correlationId: String
)

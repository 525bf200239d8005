package com.bralevo.middle.frontend.entity

import com.google.gson.annotations.SerializedName

/**
 * A message to the front end server: its qualifier names the message type.
 */
open class BaseRequest(
    @SerializedName("qualifier") val qualifier: String,
    @SerializedName("correlationId") val correlationId: String,
    @SerializedName("data") val data: Any
)

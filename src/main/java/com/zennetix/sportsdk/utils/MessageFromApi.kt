/*
 * Gson-mapped API message: a type string plus a DataMessage payload, both nullable.
 */
package com.zennetix.sportsdk.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageFromApi(
    @SerializedName("type") val typeOfData: String?,
    @SerializedName("data") val dataMessage: DataMessage?
)

package com.zennetix.sportsdk.repository.data

import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Splash animations: one default and a list of timed events, each a Lottie json address shown on a background colour
 * between its start and end dates.
 */
data class AnimationConfig(
    @SerializedName("defaultAnimation") val defaultAnimation: Animation = Animation(),
    @SerializedName("timedEvents") val timedEvents: List<Animation> = emptyList()
) {
    data class Animation(
        @SerializedName("url") val url: String = "",
        @SerializedName("backgroundColor") val backgroundColor: String = "",
        @SerializedName("startDate") val startDate: String = "",
        @SerializedName("endDate") val endDate: String = ""
    )
}

/**
 * Reads "yyyy-MM-dd HH:mm:ss" (the device's time zone); text that does not parse gives the epoch.
 */
fun String.toLocalDate(): Date =
    try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(this) ?: Date(0)
    } catch (e: ParseException) {
        Date(0)
    }

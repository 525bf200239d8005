/*
 * Holds a server time string and an integer time-zone value, filled by Gson from the time and
 * timeZone keys.
 */
package com.bralevo.middle.model

import com.google.gson.annotations.SerializedName

class ServerTimeInfo(
    @SerializedName("time") val time: String,
    @SerializedName("timeZone") val timeZone: Int
) {

    override fun toString(): String {
        return "ServerTimeInfo [time='$time', timeZone=$timeZone]"
    }
}

/*
 * Gson-mapped Skywind jackpot description whose pools map keys to JackpotValue amounts.
 */
package com.bralevo.middle.jackpot.network.data

import com.google.gson.annotations.SerializedName

data class SkywindJackpotInfo(
        @SerializedName("jackpotId") val jackpotId: String,
        @SerializedName("jackpotType") val jackpotType: String,
        @SerializedName("pools") val pools: HashMap<String, JackpotValue>)

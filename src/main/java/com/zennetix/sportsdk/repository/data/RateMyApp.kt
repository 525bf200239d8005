/*
 * Gson-mapped rating-prompt settings: an on/off switch, an environment path and a launch threshold
 * defaulting to five.
 */
package com.zennetix.sportsdk.repository.data

import com.google.gson.annotations.SerializedName

data class RateMyApp(@SerializedName("enabled") val enabled: Boolean = false,
                     @SerializedName("environmentPath") val environmentPath: String = "",
                     @SerializedName("launchesUntilPrompt") val launchesUntilPrompt: Int = 5)

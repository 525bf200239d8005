/*
 * Popup settings read from JSON. Missing keys leave the popup disabled with a
 * continue_button_delay of 5.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlovakianAfterLoginPopupConfig(
    @Json(name = "enabled") val isEnabled: Boolean = false,
    @Json(name = "continue_button_delay") val continueButtonDelay: Long = 5L
)

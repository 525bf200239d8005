/*
 * Holds the VelveTec settings read from JSON through Moshi. Every field has a default, so a
 * missing key falls back to false for flags, 5 for recheck attempts, 60 for the timeout, 1000 ms
 * for the success delay and null for custom parameters.
 */
package com.bralevo.unified.commons.model.velvetec

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to true, Moshi pairs this class with the generated
 * VelveTecConfigJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class VelveTecConfig(
    @Json(name = "enabled") val isEnabled: Boolean = false,
    @Json(name = "check_on_login") val isCheckOnLogin: Boolean = false,
    @Json(name = "ACL_check_on_sports_page") val isACLCheckOnSportsPage: Boolean = false,
    @Json(name = "check_on_sports_page") val isCheckOnSportsPage: Boolean = false,
    @Json(name = "block_sports_page_if_check_failed") val blockSportsPageIfCheckFailed: Boolean = false,
    @Json(name = "recheck_attempts") val recheckAttempts: Int = 5,
    @Json(name = "timeout_interval") val timeoutInterval: Long = 60,
    @Json(name = "custom_parameters") val velveTecCustomParameters: Map<String, String>? = null,
    @Json(name = "show_bluetooth_warning") val showBluetoothWarining: Boolean = false,
    @Json(name = "velvetec_success_delay_millis") val velvetecSuccessDelayMillis: Int = 1000 // milliseconds
)

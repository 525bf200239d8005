/*
 * Holds biometric settings read from JSON: an on/off switch, an attempts count, a reauthentication
 * period and a weak-biometrics flag. Each defaults to off or zero.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TouchId(
    @Json(name = "android_enabled") val isEnabled: Boolean = false,
    @Json(name = "do_not_show_attempts_count") val doNotShowAttemptsCount: Int = 0,
    @Json(name = "reauthentication_period_in_seconds") val reAuthenticationPeriod: Long = 0L,
    @Json(name = "supports_weak_biometrics") val supportsWeakBiometrics: Boolean = false,
)

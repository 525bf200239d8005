/*
 * Holds the popup settings for phone verification. Every property defaults to false or 0, so a
 * JSON object missing any key still builds, and each Json annotation names the key for its
 * property.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneVerificationConfig(
    @Json(name = "resend_button_enabled") var resendButtonEnabled: Boolean = false,
    @Json(name = "resend_button_timer_sec") var resendButtonTimerSec: Int = 0,
    @Json(name = "display_phone_number_on_popup") var displayPhoneNumberOnPopup: Boolean = false,
    @Json(name = "secure_phone_numbers") var securePhoneNumbers: Boolean = false,
    @Json(name = "displayed_digits_from_beginning_of_number") var displayedDigitsFromBeginningOfNumber: Int = 0,
    @Json(name = "displayed_digits_from_end_of_number") var displayedDigitsFromEndOfNumber: Int = 0
)

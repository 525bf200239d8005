package com.zennetix.sportsdk

import androidx.annotation.Keep

/**
 * Why the web content logged the user out; rawValue is the value it sends.
 */
@Keep
enum class ApiLogoutReason(val rawValue: String) {
    UserAction("user"),
    SessionExpired("sessionExpired"),
    Unknown("unknown");

    companion object {
        fun fromRawValue(value: String?): ApiLogoutReason = values().firstOrNull { it.rawValue == value } ?: Unknown
    }
}

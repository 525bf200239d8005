package com.zennetix.sportsdk

import androidx.annotation.Keep

/**
 * Login state the web content reports when its API is initialised; rawValue is the value it sends.
 */
@Keep
enum class ApiLoginState(val rawValue: String) {
    LoggedIn("loggedIn"),
    LoggedOut("loggedOut");

    companion object {
        /**
         * An unknown or missing value counts as logged out.
         */
        fun fromRawValue(value: String?): ApiLoginState = values().firstOrNull { it.rawValue == value } ?: LoggedOut
    }
}

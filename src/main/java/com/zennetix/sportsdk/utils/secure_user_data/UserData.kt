/*
 * Holds the persisted login details, login method, PIN and lock pattern, with defaults for all but
 * loginDetails.
 */
package com.zennetix.sportsdk.utils.secure_user_data

import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys

data class UserData(
    val loginDetails: LoginDetails,
    val loginMethod: String = SharedPrefKeys.DEFAULT_LOGIN_KEY.stringName,
    val pin: SecurePin = SecurePin(),
    val lockPattern: SecurePin = SecurePin(),
)

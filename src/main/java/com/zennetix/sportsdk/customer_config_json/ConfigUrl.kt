/*
 * Pairs a SharedPrefKeys entry with a URL string that may be null.
 */
package com.zennetix.sportsdk.customer_config_json

import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys

data class ConfigUrl(
    val key: SharedPrefKeys,
    val url: String?
)

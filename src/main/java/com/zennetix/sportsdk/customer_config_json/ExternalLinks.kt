/*
 * Parsed external-links section, kept by @Keep for reflective JSON parsing.
 */
package com.zennetix.sportsdk.customer_config_json

import androidx.annotation.Keep

@Keep
data class ExternalLinks(
        val casinoLink: String?,
        val urls: URLs,
        val values: Values
)

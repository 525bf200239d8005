package com.zennetix.sportsdk.customer_config_json

import androidx.annotation.Keep

/**
 * Values substituted for the {{baseUrl}} and {{parameters}} placeholders of the external links.
 */
@Keep
data class Values(
        val baseUrl: String?,
        val parameters: String?
)

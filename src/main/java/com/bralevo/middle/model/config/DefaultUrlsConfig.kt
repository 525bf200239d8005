/*
 * Holds optional default URLs read from JSON under snake_case keys; each field is null when its
 * key is absent.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DefaultUrlsConfig(
        @Json(name = "holding_page")
        val holdingPage: String? = null,

        @Json(name = "application_share_path")
        val sharePath: String? = null,

        @Json(name = "default_maintenance_url")
        val defaultMaintenanceUrls: Map<String, String>? = null,
)

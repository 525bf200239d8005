/*
 * Wraps one supported_features object, defaulting to GameIntegrationInterfaceFeatures() when that
 * key is absent.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameIntegrationInterface(
    @Json(name = "supported_features")
    val supportedFeatures: GameIntegrationInterfaceFeatures = GameIntegrationInterfaceFeatures()
)

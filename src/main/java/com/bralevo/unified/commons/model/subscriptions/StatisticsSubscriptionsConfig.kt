/*
 * Holds the statistic type names read from the "statisticTypes" JSON key, empty when the key is
 * absent.
 */
package com.bralevo.unified.commons.model.subscriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StatisticsSubscriptionsConfig(
    @Json(name = "statisticTypes") val statisticTypes: List<String> = emptyList()
)

/*
 * Groups the three subscription configs parsed from a single JSON object, one per key.
 */
package com.bralevo.unified.commons.model.subscriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing key yields a fresh default instance, so no property is ever null.
 */
@JsonClass(generateAdapter = true)
class SubscriptionsConfig(
    @Json(name = "windowSession") val windowSession: WindowSessionSubscriptionsConfig =
        WindowSessionSubscriptionsConfig(),
    @Json(name = "waitingMessages") val waitingMessages: WaitingMessagesSubscriptionsConfig =
        WaitingMessagesSubscriptionsConfig(),
    @Json(name = "statistics") val statistics: StatisticsSubscriptionsConfig =
        StatisticsSubscriptionsConfig()
)

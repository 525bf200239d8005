/*
 * Holds the two subscription lists decoded from JSON; a missing key leaves its list empty.
 */
package com.bralevo.unified.commons.model.subscriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WindowSessionSubscriptionsConfig(
    @Json(name = "actionTypes")
    val actionTypes: List<String> = emptyList(),
    @Json(name = "playerData")
    val playerData: List<Int> = emptyList()
)

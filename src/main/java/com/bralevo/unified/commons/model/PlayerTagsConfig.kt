/*
 * Holds five maps from string keys to PlayerTagValue, each bound to the JSON key in its @Json
 * annotation. Every map starts empty, and the var properties let the adapter replace only the maps
 * present in the input.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlayerTagsConfig {
  @Json(name = "login")
  var login: Map<String, PlayerTagValue> = emptyMap()

  @Json(name = "deposit_acknowledgment")
  var depositAcknowledgment: Map<String, PlayerTagValue> = emptyMap()

  @Json(name = "rate_my_app_rating")
  var rateAppRating: Map<String, PlayerTagValue> = emptyMap()

  @Json(name = "rate_my_app_appstore_navigation")
  var rateAppRatingStoreNavigation: Map<String, PlayerTagValue> = emptyMap()

  @Json(name = "qualtrics")
  var qualtrics: Map<String, PlayerTagValue> = emptyMap()
}

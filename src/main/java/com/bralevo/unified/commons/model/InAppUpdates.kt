/*
 * Holds two update flags, each false when its JSON key is absent; the adapter relies on these
 * defaults.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppUpdates(
    @Json(name = "in_app_updates_enabled") val inAppUpdatesEnabled: Boolean = false,
    @Json(name = "is_force_update_in_priority") val isForceUpdateInPriority: Boolean = false
)

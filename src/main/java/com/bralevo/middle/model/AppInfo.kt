/*
 * Holds one app entry read from JSON: a required application id, optional text and image strings,
 * and an isInstalled flag set outside the constructor.
 */
package com.bralevo.middle.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppInfo(
    @Json(name = "application_id") var applicationId: String,
    @Json(name = "title") var title: String? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "google_play_link") var googlePlayLink: String? = null,
    @Json(name = "cover_image") var coverImage: String? = null,
    @Json(name = "cover_image_tab_land") val coverImageTabLand: String? = null,
    @Json(name = "icon_image") var iconImage: String? = null,
) {
    /**
     * Not a constructor parameter, so it starts false on every new instance.
     */
    var isInstalled = false
}

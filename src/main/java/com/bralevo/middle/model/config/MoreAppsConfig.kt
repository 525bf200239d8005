/*
 * Lists the AppInfo entries for two screens, each defaulting to an empty ArrayList when its JSON
 * key is absent.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.model.AppInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MoreAppsConfig(
    @Json(name = "more_items") var appsInfo: List<AppInfo> = ArrayList(),
    @Json(name = "main_screen_more_items") val mainScreenAppsInfo: List<AppInfo> = ArrayList()
)

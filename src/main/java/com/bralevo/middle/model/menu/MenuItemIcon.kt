package com.bralevo.middle.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The icon of a menu item: its image and the image shown while the item is selected.
 */
@JsonClass(generateAdapter = true)
class MenuItemIcon(
    @Json(name = "string:url") val iconUrl: String?,
    @Json(name = "string:url_hover") val iconUrlHover: String?,
)

package com.bralevo.singleapp

import com.bralevo.middle.model.config.lobby.style.Style
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so any subset of keys, including an empty object, parses.
 */
@JsonClass(generateAdapter = true)
data class SingleAppConfig(
    @Json(name = "regions")
    val regions: Map<String, List<Region>> = mapOf(),
    @Json(name = "isRegionSelectionOnLaunchDisabled")
    val isRegionSelectionOnLaunchDisabled: Boolean = false,
    @Json(name = "selectionAppTheme")
    val appTheme: Style = Style(),
    @Json(name = "wrongLocationDialogTheme")
    val wrongLocationDialog: Style = Style(),
    @Json(name = "alertTheme")
    val alertDialog: Style = Style(),
    @Json(name = "update")
    val update: UpdateWrapper = UpdateWrapper(),
    @Json(name = "translations")
    val translations: Map<String, Translations> = mapOf(),
    @Json(name = "defaultLanguage")
    val defaultLanguage: String = "",
    @Json(name = "images")
    val images: Map<String, String> = mapOf()
) {
    /**
     * Declared outside the constructor, so it is neither read from nor written to JSON and is not
     * part of equals or copy.
     */
    var assetsStructure: String = ""
}

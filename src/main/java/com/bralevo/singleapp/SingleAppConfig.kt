/*
 * Holds the app's region-selection settings, decoded by a Moshi-generated adapter in which every
 * constructor property has a default, so absent keys fall back to empty maps, false, new styles or
 * an empty language. Regions are grouped in lists under string keys. The extension
 * isLocationCorrect accepts an Android Address for a Region only when neither its country code nor
 * a state taken from its first address line is rejected by the region's black and white lists.
 */
package com.bralevo.singleapp

import android.location.Address
import com.bralevo.middle.model.config.lobby.style.Style
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
     * Declared in the body, so data-class equals, hashCode, toString and copy ignore it.
     */
    var assetsStructure: String = ""
}

fun Region.isLocationCorrect(address: Address): Boolean {
    // True means rejected, with case ignored: the code is blacklisted, or a non-empty whitelist
    // lacks it; a null code counts as an empty code.
    val country = ((address.countryCode ?: "").uppercase() in locationFilter.blackList.country.map { it.uppercase() }
        || locationFilter.whiteList.country.isNotEmpty() && (address.countryCode ?: "").uppercase() !in locationFilter.whiteList.country.map { it.uppercase() })

    var state = true
    // Takes the first non-empty word of the third comma-separated part of address line 0. A line
    // without that part, or with a blank one, names no state: state stays true and the check fails.
    address.getAddressLine(0).split(",").getOrNull(2)?.trim()?.split(" ")?.firstOrNull { it.isNotEmpty() }?.run {
        // For a line "Street, City, XX 00000, Country" the third part gives "XX"; it then meets
        // the same black and white list tests as the country.
        state = (uppercase() in locationFilter.blackList.state.map { it.uppercase() }
          || locationFilter.whiteList.state.isNotEmpty() && uppercase() !in locationFilter.whiteList.state.map { it.uppercase() }
          )
    }
    // Valid only when neither the country nor the state was rejected.
    return !country && !state
}

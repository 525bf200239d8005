/*
 * Holds the single-app configuration that Moshi reads from JSON keys given by the @Json names. It
 * also adds a test of whether a geocoded Address passes a Region's location filter. That test
 * compares the country code, and a state word taken from the address text, against blacklists and
 * whitelists without regard to case.
 */
package com.bralevo.singleapp

import android.location.Address
import com.bralevo.middle.model.config.lobby.style.Style
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SingleAppConfig(
  @Json(name = "regions") val regions: Map<String, List<Region>>,
  @Json(name = "isRegionSelectionOnLaunchDisabled") val isRegionSelectionOnLaunchDisabled: Boolean,
  @Json(name = "selectionAppTheme") val appTheme: Style,
  @Json(name = "wrongLocationDialogTheme") val wrongLocationDialog: Style,
  @Json(name = "alertTheme") val alertDialog: Style,
  @Json(name = "update") val update: UpdateWrapper,
  @Json(name = "translations") val translations: Map<String, Translations>,
  @Json(name = "defaultLanguage") val defaultLanguage: String,
  @Json(name = "images") val images: Map<String, String>
) {
  /**
   * This is not a constructor parameter, so when the assetsStructure key is missing the value
   * stays portraitOnly; the adapter assigns it after construction.
   */
  @Json(name = "assetsStructure") var assetsStructure: String = "portraitOnly"

  override fun toString(): String {
    return "SingleAppConfig(regions=$regions, isRegionSelectionOnLaunchDisabled=$isRegionSelectionOnLaunchDisabled, appTheme=$appTheme, wrongLocationDialog=$wrongLocationDialog, alertDialog=$alertDialog, update=$update, translations=$translations, defaultLanguage='$defaultLanguage')"
  }
}

fun Region.isLocationCorrect(address: Address): Boolean {
  // True when the country is excluded: it is in the blacklist, or a non-empty whitelist lacks it.
  // A null country code is compared as the empty string; with whitelist [us] and code CA this
  // gives true.
  val country = ((address.countryCode ?: "").uppercase() in locationFilter.blackList.country.map { it.uppercase() }
    || locationFilter.whiteList.country.isNotEmpty() && (address.countryCode ?: "").uppercase() !in locationFilter.whiteList.country.map { it.uppercase() })

  var state = true
  // Takes the first non-empty word of the third comma-separated part of address line 0. A line
  // without that part, or with a blank one, names no state: state stays true and the check fails.
  address.getAddressLine(0).split(",").getOrNull(2)?.trim()?.split(" ")?.firstOrNull { it.isNotEmpty() }?.run {
    state = (uppercase() in locationFilter.blackList.state.map { it.uppercase() }
      || locationFilter.whiteList.state.isNotEmpty() && uppercase() !in locationFilter.whiteList.state.map { it.uppercase() }
      )
  }
  // The location passes only when neither the country flag nor the state flag is set.
  return !country && !state
}

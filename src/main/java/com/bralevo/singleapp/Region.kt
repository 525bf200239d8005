package com.bralevo.singleapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class holds region data loaded from JSON
 */
@JsonClass(generateAdapter = true)
data class Region(
    @Json(name = "sportsConfigIdentifier") val sportsConfigIdentifier: String = "",
    @Json(name = "jurisdiction") val jurisdiction: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "appType") val appType: AppType = AppType.casino,
    @Json(name = "sportsConfigVersion") val sportsConfigVersion: String = "",
    @Json(name = "sportsUIVersion") val sportsUIVersion: String = "",
    @Json(name = "casinoLoadPhp") val loadPhpUrl: String = "",
    @Json(name = "environmentType") val envType: String = "",
    @Json(name = "location") val locationFilter: LocationFilter = LocationFilter(),
) {
    /**
     * Composite key of identifier, name, environment type and load URL
     */
    val key: String
        get() = "$sportsConfigIdentifier||$name||$envType||$loadPhpUrl"
}

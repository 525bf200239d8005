/*
 * Gson-mapped flag and list of allowed countries; defaults are disabled and an empty list.
 */
package com.zennetix.sportsdk.repository.data

import com.google.gson.annotations.SerializedName

data class GeoRestrictions(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("allowedCountries")
    val allowedCountries: List<String> = emptyList()
)

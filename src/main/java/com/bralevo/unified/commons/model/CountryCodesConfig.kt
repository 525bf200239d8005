/*
 * Moshi model for country-code lists under three JSON names; each list is null when its key is
 * absent.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryCodesConfig(
    @Json(name = "black_list")
    val blackList: List<String>? = null,
    @Json(name = "white_list")
    val whiteList: List<String>? = null,
    @Json(name = "white_list_store")
    val whiteListStore: List<String>? = null
)

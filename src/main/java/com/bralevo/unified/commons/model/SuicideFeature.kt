/*
 * An enabled flag and a package name string, both with defaults, that Moshi maps by JSON key.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SuicideFeature(
    @Json(name = "enabled")
    val isEnabled: Boolean = false,
    @Json(name = "googleStorePackageName")
    val googleStorePackageName: String = "",
)

/*
 * Holds update info: a force flag, a version and a URL, each defaulting when absent; it is open so
 * subclasses can override them.
 */
package com.bralevo.singleapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Update(
    @Json(name = "forceUpdate") open val forceUpdate: Boolean = false,
    @Json(name = "version") open val version: String = "",
    @Json(name = "url") open val url: String = "",
)

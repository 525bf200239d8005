/*
 * Holds four string-to-string maps read from JSON with Moshi; any missing key falls back to an
 * empty HashMap.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LanguagesConfig(
    @Json(name = "urlRequestMapping")
    var urlRequestMapping: MutableMap<String, String> = HashMap(),
    @Json(name = "urlTemplateMapping")
    var urlTemplateMapping: MutableMap<String, String> = HashMap(),
    @Json(name = "externalJsonMapping")
    var externalJsonMapping: MutableMap<String, String> = HashMap(),
    @Json(name = "ezPushMapping")
    var ezPushMapping: MutableMap<String, String> = HashMap()
)

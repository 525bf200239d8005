/*
 * Parses a Visibility from a JSON string or number by exact, case-sensitive constant name; with no
 * token check or runCatching, any other token, or an unknown or differently cased name, throws out
 * of fromJson.
 */
package com.bralevo.middle.configmanager.adapter.enums

import com.bralevo.unified.commons.model.filter.Visibility
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object VisibilityJsonAdapter : JsonAdapter<Visibility>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: Visibility?) {}

    @FromJson
    override fun fromJson(reader: JsonReader): Visibility =
        reader.nextString().let(Visibility::valueOf)
}

/*
 * Reads an Alignment from a JSON string or number by exact, case-sensitive constant name; unlike
 * the nullable adapters here, any other token or an unknown name throws out of fromJson and fails
 * the enclosing parse.
 */
package com.bralevo.middle.configmanager.adapter.enums

import com.bralevo.middle.model.config.lobby.style.Alignment
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object AlignmentJsonAdapter : JsonAdapter<Alignment>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: Alignment?) {}

    @FromJson
    override fun fromJson(reader: JsonReader): Alignment =
        reader.nextString().let(Alignment::valueOf)
}

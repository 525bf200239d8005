/*
 * Turns a JSON string or number into a RegulationType by uppercasing the text and calling valueOf;
 * other token types are skipped, and any failure inside runCatching becomes null.
 */
package com.bralevo.middle.configmanager.adapter.enums

import com.bralevo.unified.commons.model.RegulationType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object RegulationTypeJsonAdapter : JsonAdapter<RegulationType>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: RegulationType?) {}

    @FromJson
    override fun fromJson(reader: JsonReader): RegulationType? =
        if (reader.peek() != JsonReader.Token.STRING && reader.peek() != JsonReader.Token.NUMBER) {
            reader.skipValue()
            null
        } else runCatching {
            // nextString returns a NUMBER token as its literal text, so 2 is looked up as "2".
            val input = reader.nextString()

            RegulationType.valueOf(input.uppercase())
        }.getOrNull()
}

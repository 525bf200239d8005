/*
 * Reads a TrackUserActivityType from a JSON string or number by matching the uppercased text
 * against constant names, so any casing of a name matches; other tokens and unknown names give
 * null.
 */
package com.bralevo.middle.configmanager.adapter.enums

import com.bralevo.unified.commons.model.TrackUserActivityType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal object TrackUserActivityTypeJsonAdapter : JsonAdapter<TrackUserActivityType>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: TrackUserActivityType?) {}

    @FromJson
    override fun fromJson(reader: JsonReader): TrackUserActivityType? =
        if (reader.peek() != JsonReader.Token.STRING && reader.peek() != JsonReader.Token.NUMBER) {
            reader.skipValue()
            null
        } else runCatching {
            // runCatching catches a failure from nextString as well, not only one from valueOf.
            TrackUserActivityType.valueOf(reader.nextString().uppercase())
        }.getOrNull()
}

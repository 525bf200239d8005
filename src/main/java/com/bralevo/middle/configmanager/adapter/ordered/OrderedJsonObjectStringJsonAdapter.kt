/*
 * Reads a JSON object into an OrderedJSONObject of String through the shared base parser, keeping
 * only the entries whose values are JSON strings.
 */
package com.bralevo.middle.configmanager.adapter.ordered

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.IOException

object OrderedJsonObjectStringJsonAdapter : OrderedJsonObjectJsonAdapter<String>() {
    @ToJson
    override fun toJson(writer: JsonWriter, value: OrderedJSONObject<String>?) {
        //TODO: support toJson
    }

    @FromJson
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OrderedJSONObject<String>? =
        fromJson(reader) {
            // Numbers, booleans, nulls, objects and arrays map to null and are skipped, so {"a":
            // 1, "b": "x"} keeps only b.
            when (it) {
                is String -> it
                else -> null
            }
        }
}

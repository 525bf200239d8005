/*
 * Reads a JSON object into an OrderedJSONObject of Float through the shared base parser, which
 * converts each entry value with the lambda below.
 */
package com.bralevo.middle.configmanager.adapter.ordered

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.IOException

object OrderedJsonObjectFloatJsonAdapter : OrderedJsonObjectJsonAdapter<Float>() {

    @ToJson
    public override fun toJson(writer: JsonWriter, value: OrderedJSONObject<Float>?) {
        //TODO: support toJson
    }

    @FromJson
    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): OrderedJSONObject<Float>? = fromJson(reader) {
        // Moshi's readJsonValue returns JSON numbers as Double, so those narrow to Float; any
        // other value gives null and the base parser skips that key, so "x": "1.5" is dropped.
        when (it) {
            is Double -> it.toFloat()
            else -> null
        }
    }
}

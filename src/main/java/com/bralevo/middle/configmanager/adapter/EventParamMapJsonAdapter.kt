/*
 * Turns an arbitrary JSON object into a map of event parameters. Nested objects become ParamMap
 * recursively, while every other value becomes a ParamValue holding its string form. Example:
 * {"a":1,"b":{"c":true}} gives a → ParamValue("1.0"), because Moshi reads numbers as Double, and b
 * → ParamMap(c → ParamValue("true")).
 */
package com.bralevo.middle.configmanager.adapter

import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.ParamMap
import com.bralevo.middle.model.sdk.ParamValue
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object EventParamMapJsonAdapter : JsonAdapter<Map<String, EventParam>>() {

    /**
     * Lists and JSON null are not recursed into, and are stringified as well, so null becomes
     * "null".
     */
    private fun recEventParam(map: Map<*, *>): ParamMap =
        map.entries.map { Pair(it.key as String, if (it.value is Map<*, *>) recEventParam(it.value as Map<*, *>) else ParamValue("${it.value}")) }
            .toMap()
            .let { ParamMap(it) }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Map<String, EventParam>?) = Unit

    @FromJson
    override fun fromJson(reader: JsonReader): Map<String, EventParam>? {
        val map = reader.readJsonValue()
        // Top-level arrays and scalars yield null.
        if (map !is Map<*, *>) {
            return null
        }
        return recEventParam(map)
            .params
    }

}

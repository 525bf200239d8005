/*
 * Reads one event parameter as a flat value. An object yields null, and anything else becomes
 * ParamValue of its string form.
 */
package com.bralevo.middle.configmanager.adapter

import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.ParamValue
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object EventParamValueJsonAdapter : JsonAdapter<EventParam>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: EventParam?) = Unit

    @FromJson
    override fun fromJson(reader: JsonReader): EventParam? {
        val map = reader.readJsonValue()
        return if (map is Map<*, *>) {
            null
        } else {
            // Numbers come back from readJsonValue as Double, so 5 becomes "5.0". JSON null
            // becomes "null", and a list becomes its bracketed form such as "[a, b]".
            ParamValue("$map")
        }
    }

}

/*
 * Turns a JSON string or number into an ActionType by exact, case-sensitive constant name, and
 * yields null instead of failing when the token has another type or names no constant.
 */
package com.bralevo.middle.configmanager.adapter.enums

import com.bralevo.unified.commons.menu.ActionType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal object ActionTypeJsonAdapter : JsonAdapter<ActionType>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: ActionType?) {}

    @FromJson
    override fun fromJson(reader: JsonReader): ActionType? =
        if (reader.peek() != JsonReader.Token.STRING && reader.peek() != JsonReader.Token.NUMBER) {
            // skipValue consumes the whole value, nested arrays or objects included, so the reader
            // stays positioned for the next field.
            reader.skipValue()
            null
        } else runCatching {
            ActionType.valueOf(reader.nextString())
        }.getOrNull()
}

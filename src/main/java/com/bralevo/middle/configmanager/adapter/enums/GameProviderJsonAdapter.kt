/*
 * Converts a JSON string or number to a GameInfo.GameProvider by its uppercased text, and returns
 * null when the token has another type or valueOf rejects the name.
 */
package com.bralevo.middle.configmanager.adapter.enums

import com.bralevo.unified.commons.model.GameInfo
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object GameProviderJsonAdapter : JsonAdapter<GameInfo.GameProvider>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: GameInfo.GameProvider?) {}

    @FromJson
    override fun fromJson(reader: JsonReader): GameInfo.GameProvider? =
        if (reader.peek() != JsonReader.Token.STRING && reader.peek() != JsonReader.Token.NUMBER) {
            // skipValue consumes the entire unexpected value, including nested arrays or objects,
            // so the fields that follow still parse.
            reader.skipValue()
            null
        } else runCatching {
            val input = reader.nextString()
            GameInfo.GameProvider.valueOf(input.uppercase())
        }.getOrNull()
}

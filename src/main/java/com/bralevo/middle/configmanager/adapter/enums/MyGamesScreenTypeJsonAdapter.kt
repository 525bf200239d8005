/*
 * Reads a MyGamesScreenType from a JSON string or number, ignoring case and accepting a camel-case
 * alias for READY_TO_PLAY; other token types, or names that no branch accepts, give null.
 */
package com.bralevo.middle.configmanager.adapter.enums

import com.bralevo.middle.features.mygamesscreentype.MyGamesScreenType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object MyGamesScreenTypeJsonAdapter : JsonAdapter<MyGamesScreenType>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: MyGamesScreenType?) {}

    @FromJson
    override fun fromJson(reader: JsonReader): MyGamesScreenType? =
        if (reader.peek() != JsonReader.Token.STRING && reader.peek() != JsonReader.Token.NUMBER) {
            reader.skipValue()
            null
        } else runCatching {
            val input = reader.nextString()

            // "ReadyToPlay" uppercases to "READYTOPLAY", which has no underscores, so this branch
            // maps it in any casing to READY_TO_PLAY rather than leaving it to valueOf.
            when (input.uppercase()) {
                READY_TO_PLAY.uppercase() -> MyGamesScreenType.READY_TO_PLAY
                else -> MyGamesScreenType.valueOf(input.uppercase())
            }
        }.getOrNull()

    const val READY_TO_PLAY = "ReadyToPlay"
}

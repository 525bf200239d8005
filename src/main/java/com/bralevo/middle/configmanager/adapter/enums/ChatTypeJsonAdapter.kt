/*
 * Maps a JSON string or number to a ChatType case-insensitively, with one extra alias, and returns
 * null for other token types or unmatched names.
 */
package com.bralevo.middle.configmanager.adapter.enums

import com.bralevo.middle.features.chat.ChatType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object ChatTypeJsonAdapter : JsonAdapter<ChatType>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: ChatType?) {}

    @FromJson
    override fun fromJson(reader: JsonReader): ChatType? =
        if (reader.peek() != JsonReader.Token.STRING && reader.peek() != JsonReader.Token.NUMBER) {
            reader.skipValue()
            null
        } else runCatching {
            val input = reader.nextString()
            // Both sides are uppercased, so "liveagent", "LiveAgent" and "LIVEAGENT" all become
            // "LIVEAGENT" and pick LIVE_AGENT; any other text must equal a constant name once
            // uppercased.
            when (input.uppercase()) {
                LIVE_AGENT_NAME.uppercase() -> ChatType.LIVE_AGENT
                else -> ChatType.valueOf(input.uppercase())
            }
        }.getOrNull()

    const val LIVE_AGENT_NAME = "Liveagent"
}

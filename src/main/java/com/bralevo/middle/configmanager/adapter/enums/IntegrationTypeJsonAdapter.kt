/*
 * Converts a JSON string or number to a GameInfo.IntegrationType case-insensitively, with an extra
 * alias for NET_ENT; other token types and unmatched names give null.
 */
package com.bralevo.middle.configmanager.adapter.enums

import com.bralevo.unified.commons.model.GameInfo
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object IntegrationTypeJsonAdapter : JsonAdapter<GameInfo.IntegrationType>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: GameInfo.IntegrationType?) {}

    @FromJson
    override fun fromJson(reader: JsonReader): GameInfo.IntegrationType? =
        if (reader.peek() != JsonReader.Token.STRING && reader.peek() != JsonReader.Token.NUMBER) {
            reader.skipValue()
            null
        } else runCatching {
            val input = reader.nextString()

            // NET_ENT_NAME is already uppercase, so it is compared as is: "NetEnt" becomes
            // "NETENT" and yields NET_ENT, while text such as "net_ent" becomes "NET_ENT" and goes
            // through valueOf.
            when (input.uppercase()) {
                NET_ENT_NAME -> GameInfo.IntegrationType.NET_ENT
                else -> GameInfo.IntegrationType.valueOf(input.uppercase())
            }
        }.getOrNull()

    const val NET_ENT_NAME = "NETENT"
}

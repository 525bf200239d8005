/*
 * Converts a JSON string or number into a PromotionsScreenType by uppercasing its text and calling
 * valueOf, and yields null for other token types or unmatched names.
 */
package com.bralevo.middle.configmanager.adapter.enums

import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object PromotionsScreenTypeJsonAdapter : JsonAdapter<PromotionsScreenType>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: PromotionsScreenType?) {}

    @FromJson
    override fun fromJson(reader: JsonReader): PromotionsScreenType? =
        if (reader.peek() != JsonReader.Token.STRING && reader.peek() != JsonReader.Token.NUMBER) {
            reader.skipValue()
            null
        } else runCatching {
            val input = reader.nextString()
            // Only uppercasing is applied, so a camel-case value such as "ReadyToPlay" is looked
            // up as "READYTOPLAY", not as an underscore-separated name.
            PromotionsScreenType.valueOf(input.uppercase())
        }.getOrNull()

    const val READY_TO_PLAY = "ReadyToPlay"
}

/*
 * Reads a PromotionType from a JSON string or number case-insensitively and folds two spellings
 * onto BANNER_PAGE; other token types, and names that match no branch and no constant, give null.
 */
package com.bralevo.middle.configmanager.adapter.enums

import com.bralevo.middle.model.config.promotions.PromotionType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object PromotionTypeJsonAdapter : JsonAdapter<PromotionType>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: PromotionType?) {}

    @FromJson
    override fun fromJson(reader: JsonReader): PromotionType? =
        if (reader.peek() != JsonReader.Token.STRING && reader.peek() != JsonReader.Token.NUMBER) {
            reader.skipValue()
            null
        } else runCatching {
            val input = reader.nextString()

            // "page_banner" in any casing becomes "PAGE_BANNER" and the second branch maps it to
            // BANNER_PAGE, while "banner_page" uppercases to that constant's own name.
            when (input.uppercase()) {
                BANNER_PAGE.uppercase() -> PromotionType.BANNER_PAGE
                PAGE_BANNER.uppercase() -> PromotionType.BANNER_PAGE
                else -> PromotionType.valueOf(input.uppercase())
            }
        }.getOrNull()

    const val PAGE_BANNER = "page_banner"
    const val BANNER_PAGE = "banner_page"
}

/*
 * Reads and writes PlayerTagsConfig as a JSON object with five keys, each holding a map of
 * PlayerTagValue objects. fromJson collects the maps it finds into nullable locals. It then builds
 * a default config and overwrites only the properties that were read, so absent keys keep their
 * empty maps. An explicit JSON null for any key is rejected. toJson writes all five keys every
 * time, so empty maps come out as {}.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlayerTagsConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerTagsConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("login",
      "deposit_acknowledgment", "rate_my_app_rating", "rate_my_app_appstore_navigation",
      "qualtrics")

  /**
   * One adapter serves all five properties because they share the same map type. Each map value is
   * handed on to the PlayerTagValue adapter that this Moshi instance resolves.
   */
  private val mapOfStringPlayerTagValueAdapter: JsonAdapter<Map<String, PlayerTagValue>> =
      moshi.adapter<Map<String, PlayerTagValue>>(Types.newParameterizedType(Map::class.java,
      String::class.java, PlayerTagValue::class.java), emptySet(), "login")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PlayerTagsConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): PlayerTagsConfig {
    var login: Map<String, PlayerTagValue>? = null
    var depositAcknowledgment: Map<String, PlayerTagValue>? = null
    var rateAppRating: Map<String, PlayerTagValue>? = null
    var rateAppRatingStoreNavigation: Map<String, PlayerTagValue>? = null
    var qualtrics: Map<String, PlayerTagValue>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null here throws through Util.unexpectedNull instead of storing null. If a key
      // appears twice, the later value replaces the earlier one.
      when (reader.selectName(options)) {
      0 -> login = mapOfStringPlayerTagValueAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("login", "login", reader)

      1 -> depositAcknowledgment = mapOfStringPlayerTagValueAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("depositAcknowledgment", "deposit_acknowledgment", reader)

      2 -> rateAppRating = mapOfStringPlayerTagValueAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("rateAppRating", "rate_my_app_rating", reader)

      3 -> rateAppRatingStoreNavigation = mapOfStringPlayerTagValueAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("rateAppRatingStoreNavigation",
              "rate_my_app_appstore_navigation", reader)

      4 -> qualtrics = mapOfStringPlayerTagValueAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("qualtrics", "qualtrics", reader)

      -1 -> {
        // Unknown keys are skipped together with their whole value, so extra fields in the input
        // do not break parsing.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // For {"login":{}} only login is replaced, and the other four properties keep the empty maps
    // that the no-argument constructor set.
    val result = PlayerTagsConfig()
    result.login = login ?: result.login
    result.depositAcknowledgment = depositAcknowledgment ?: result.depositAcknowledgment
    result.rateAppRating = rateAppRating ?: result.rateAppRating
    result.rateAppRatingStoreNavigation = rateAppRatingStoreNavigation ?:
        result.rateAppRatingStoreNavigation
    result.qualtrics = qualtrics ?: result.qualtrics
    return result
  }

  override fun toJson(writer: JsonWriter, value: PlayerTagsConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output does not mirror the input. Keys that were missing when read are still written
    // here, as empty objects.
    writer.beginObject()
    writer.name("login")
    mapOfStringPlayerTagValueAdapter.toJson(writer, value.login)
    writer.name("deposit_acknowledgment")
    mapOfStringPlayerTagValueAdapter.toJson(writer, value.depositAcknowledgment)
    writer.name("rate_my_app_rating")
    mapOfStringPlayerTagValueAdapter.toJson(writer, value.rateAppRating)
    writer.name("rate_my_app_appstore_navigation")
    mapOfStringPlayerTagValueAdapter.toJson(writer, value.rateAppRatingStoreNavigation)
    writer.name("qualtrics")
    mapOfStringPlayerTagValueAdapter.toJson(writer, value.qualtrics)
    writer.endObject()
  }
}

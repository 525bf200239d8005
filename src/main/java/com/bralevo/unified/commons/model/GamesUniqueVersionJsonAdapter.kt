/*
 * Converts GamesUniqueVersion to and from a JSON object with the keys "version" and "game_codes",
 * using a String adapter and a String-array adapter from Moshi. Neither property has a default, so
 * fromJson needs both keys. A JSON null fails at once, and an absent key fails after the object is
 * closed.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [GamesUniqueVersion].
 */
class GamesUniqueVersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GamesUniqueVersion>() {

  private val options: JsonReader.Options = JsonReader.Options.of("version", "game_codes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  /**
   * Types.arrayOf builds the Array<String> type, so Moshi resolves an array adapter rather than a
   * list adapter.
   */
  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "gameCodes")

  /**
   * The capacity of 40 is exactly the length of the text: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(")
        .append("GamesUniqueVersion")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): GamesUniqueVersion {
    var version: String? = null
    var gameCodes: Array<String>? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, and unknown keys are skipped along with their
    // values, so extra fields do not stop parsing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
        }
        1 -> {
          gameCodes = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "gameCodes", "game_codes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in order, so when both keys are missing the error names "version".
    return GamesUniqueVersion(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        gameCodes = gameCodes ?: throw Util.missingProperty("gameCodes", "game_codes", reader)
    )
  }

  /**
   * Writes both keys in a fixed order. A null value throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GamesUniqueVersion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("game_codes")
    arrayOfStringAdapter.toJson(writer, value_.gameCodes)
    writer.endObject()
  }
}

/*
 * Reads and writes BrokenGameConfig JSON through Moshi, handing each field to a per-type adapter
 * that is resolved once in the constructor. fromJson collects fields into local nullable variables
 * while it scans the object, then builds the model once the object ends; toJson writes all four
 * keys in a fixed order. The options table and the selectName indices must stay in the same order,
 * because index 0 to 3 picks the field and -1 means an unknown name.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BrokenGameConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrokenGameConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("brokenGameVersion",
      "force_restore_enabled", "threshold", "replacement_codes_for_restore")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "brokenGameVersion")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "forceRestoreEnabled")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "threshold")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "replacementCodesForRestore")

  /**
   * Capacity 38 is the exact output length: 21 characters of prefix, 16 for the class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BrokenGameConfig").append(')') }

  public override fun fromJson(reader: JsonReader): BrokenGameConfig {
    var brokenGameVersion: Int? = null
    var forceRestoreEnabled: Boolean? = null
    var threshold: Int? = null
    var replacementCodesForRestore: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for brokenGameVersion throws, while an absent key falls back to 0
        // when the model is built.
        0 -> brokenGameVersion = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("brokenGameVersion", "brokenGameVersion", reader)
        1 -> forceRestoreEnabled = nullableBooleanAdapter.fromJson(reader)
        2 -> threshold = nullableIntAdapter.fromJson(reader)
        3 -> replacementCodesForRestore = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The nullable fields pass through as null when missing; for example, {"brokenGameVersion":2}
    // yields threshold = null, forceRestoreEnabled = null and replacementCodesForRestore = null.
    return BrokenGameConfig(
        brokenGameVersion = brokenGameVersion ?: 0,
        forceRestoreEnabled = forceRestoreEnabled,
        threshold = threshold,
        replacementCodesForRestore = replacementCodesForRestore
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BrokenGameConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brokenGameVersion")
    intAdapter.toJson(writer, value_.brokenGameVersion)
    writer.name("force_restore_enabled")
    // Null values are handed to their adapters as they are, so whether a null key appears in the
    // output depends on the writer's serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value_.forceRestoreEnabled)
    writer.name("threshold")
    nullableIntAdapter.toJson(writer, value_.threshold)
    writer.name("replacement_codes_for_restore")
    nullableMapOfStringStringAdapter.toJson(writer, value_.replacementCodesForRestore)
    writer.endObject()
  }
}

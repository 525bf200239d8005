/*
 * Converts InAppUpdates to and from a JSON object with two boolean keys, using one Boolean adapter
 * for both. fromJson clears one mask bit for each key it reads. If both keys are present it calls
 * the constructor directly; otherwise it passes the mask to the Kotlin defaults constructor, so
 * missing flags take their declared false defaults. That constructor is looked up by reflection
 * once and kept in constructorRef.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [InAppUpdates].
 */
class InAppUpdatesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InAppUpdates>() {

  private val options: JsonReader.Options = JsonReader.Options.of("in_app_updates_enabled",
      "is_force_update_in_priority")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "inAppUpdatesEnabled")

  /**
   * Volatile, so a constructor stored by one thread is visible to others; concurrent first lookups
   * find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<InAppUpdates>? = null

  /**
   * The capacity of 34 is exactly the length of the text: 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(")
        .append("InAppUpdates")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): InAppUpdates {
    // These false values are placeholders; where a key is absent, the mask makes the constructor
    // ignore them.
    var inAppUpdatesEnabled: Boolean? = false
    var isForceUpdateInPriority: Boolean? = false
    // Bit 0 tracks "in_app_updates_enabled" and bit 1 tracks "is_force_update_in_priority"; each
    // bit is cleared when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected rather than treated as absent, and the error names both the
          // property and the JSON key.
          inAppUpdatesEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "inAppUpdatesEnabled", "in_app_updates_enabled", reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isForceUpdateInPriority = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isForceUpdateInPriority", "is_force_update_in_priority", reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both keys gives -1 with bits 0 and 1 cleared, which is 0xfffffffc. If only the first
    // key is present, the mask is 0xfffffffe, so bit 1 stays set and isForceUpdateInPriority falls
    // back to false.
    if (mask0 == 0xfffffffc.toInt()) {
      return InAppUpdates(
          inAppUpdatesEnabled = inAppUpdatesEnabled as Boolean,
          isForceUpdateInPriority = isForceUpdateInPriority as Boolean
      )
    } else {
      // Missing values fall back to the constructor defaults selected by the mask.
      val localConstructor: Constructor<InAppUpdates> = this.constructorRef
          ?: InAppUpdates::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Boolean arguments are unboxed for the primitive parameters, followed by the mask and a
      // null marker.
      return localConstructor.newInstance(
          inAppUpdatesEnabled,
          isForceUpdateInPriority,
          mask0,
          null
      )
    }
  }

  /**
   * Both flags are always written, so a default false is written out rather than left out.
   */
  override fun toJson(writer: JsonWriter, value_: InAppUpdates?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("in_app_updates_enabled")
    booleanAdapter.toJson(writer, value_.inAppUpdatesEnabled)
    writer.name("is_force_update_in_priority")
    booleanAdapter.toJson(writer, value_.isForceUpdateInPriority)
    writer.endObject()
  }
}

/*
 * Converts PlayerTagValue to and from a JSON object with the string keys "value" and "type", and
 * either key may hold null. fromJson records in a bit mask which keys it read. When both keys
 * appeared it calls the normal constructor. Otherwise it passes the mask to a defaults
 * constructor, found once by reflection and kept in constructorRef. toJson always writes both
 * keys.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerTagValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerTagValue>() {
  /**
   * The order of these names sets the indexes that selectName returns: 0 is "value" and 1 is
   * "type", which match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "value")

  /**
   * Volatile makes a constructor cached by one thread visible to the others. If two first calls
   * race, each does the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PlayerTagValue>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PlayerTagValue").append(')')
  }

  override fun fromJson(reader: JsonReader): PlayerTagValue {
    var value: String? = null
    var type: String? = null
    // Each property read clears its bit; set bits tell the defaults constructor what to fill in.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
        value = nullableStringAdapter.fromJson(reader)
        mask = mask and 0xfffffffe.toInt()
      }

      1 -> {
        type = nullableStringAdapter.fromJson(reader)
        mask = mask and 0xfffffffd.toInt()
      }

      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // A mask of 0xfffffffc means both low bits were cleared, so both keys were read. For input
    // with only "value", the mask stays 0xfffffffe, and the else branch lets the constructor fill
    // in the default for type.
    if (mask == 0xfffffffc.toInt()) {
      return PlayerTagValue(
        value = value,
        type = type
      )
    } else {
      val localConstructor: Constructor<PlayerTagValue> = this.constructorRef ?:
          PlayerTagValue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        value,
        type,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PlayerTagValue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}

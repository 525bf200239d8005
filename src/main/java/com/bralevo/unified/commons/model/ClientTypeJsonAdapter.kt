/*
 * Reads and writes ClientType as a JSON object with Moshi. fromJson walks the object's names,
 * decodes each known one with a shared Boolean or nullable String adapter, and clears one bit in a
 * mask for each field it sees. When all four fields were present it calls the normal constructor;
 * otherwise it passes the mask to the Kotlin defaults constructor, so absent fields take their
 * declared defaults. toJson writes the four names in a fixed order.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [ClientType].
 */
class ClientTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientType>() {
  /**
   * The index order here is what the when branches in fromJson rely on: enabled is 0 and
   * sports_param is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "default_value",
      "casino_param", "sports_param")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "defaultValue")

  /**
   * Filled on the first use of the defaults path and reused after that; concurrent first calls may
   * each look it up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<ClientType>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ClientType").append(')') }

  override fun fromJson(reader: JsonReader): ClientType {
    var enabled: Boolean? = false
    // All bits start set, and each field read clears its bit; a bit still set tells the defaults
    // constructor to use that parameter's default.
    var mask0 = -1
    var defaultValue: String? = null
    var casinoParam: String? = null
    var sportsParam: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once, since enabled cannot be null.
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          defaultValue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          casinoParam = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          sportsParam = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this only when bits 0 to 3 were all cleared; with only enabled present the
    // mask is 0xfffffffe, so the reflective path runs.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are present.
      return ClientType(
          enabled = enabled!!,
          defaultValue = defaultValue,
          casinoParam = casinoParam,
          sportsParam = sportsParam
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ClientType::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          enabled,
          defaultValue,
          casinoParam,
          sportsParam,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ClientType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("default_value")
    nullableStringAdapter.toJson(writer, value_.defaultValue)
    writer.name("casino_param")
    nullableStringAdapter.toJson(writer, value_.casinoParam)
    writer.name("sports_param")
    nullableStringAdapter.toJson(writer, value_.sportsParam)
    writer.endObject()
  }
}

/*
 * Reads and writes Update objects as JSON with Moshi, using fields "forceUpdate", "version" and
 * "url". fromJson reads each known name through a Boolean or String adapter, skips unknown names,
 * and clears one mask bit per field found. If all three appear it calls the plain constructor;
 * otherwise a cached reflective constructor receives the mask so that missing fields take their
 * declared defaults.
 */
package com.bralevo.singleapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UpdateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Update>() {
  private val options: JsonReader.Options = JsonReader.Options.of("forceUpdate", "version", "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "forceUpdate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  @Volatile
  private var constructorRef: Constructor<Update>? = null

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter").append('(').append("Update").append(')') }

  public override fun fromJson(reader: JsonReader): Update {
    // This false matters only when the field is present; if it is absent, the mask bit makes the
    // constructor use its own default.
    var forceUpdate: Boolean? = false
    var version: String? = null
    var url: String? = null
    // Bit 0 is forceUpdate, bit 1 is version and bit 2 is url; all three present gives 0xfffffff8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          forceUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceUpdate",
              "forceUpdate", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: only "version" present gives 0xfffffffd; bits 0 and 2 stay set, so forceUpdate
    // becomes false and url becomes "".
    return if (mask0 == 0xfffffff8.toInt()) {
      Update(
        forceUpdate = forceUpdate!!,
        version = version!!,
        url = url!!
      )
    } else {
      // The first partial object triggers the lookup and later calls reuse the cached constructor.
      val localConstructor: Constructor<Update> = this.constructorRef ?:
          Update::class.java.getDeclaredConstructor(Boolean::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          forceUpdate,
          version,
          url,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Update?) {
    // Null is rejected here, so callers that may pass null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("forceUpdate")
    // The getters are open, so an UpdateWrapper written through this adapter emits the values of
    // its nested "android" entry.
    booleanAdapter.toJson(writer, value.forceUpdate)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}

/*
 * Converts JSON objects with "shared" and "branded" string fields into Translations and back,
 * using Moshi. fromJson matches names against a prebuilt options table, reads each value through
 * one String adapter, and records which fields appeared in a bit mask. When both fields appeared
 * it calls the plain constructor; otherwise it looks up the constructor that takes the mask and a
 * marker, then caches it. toJson always writes both fields in that fixed order.
 */
package com.bralevo.singleapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TranslationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Translations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shared", "branded")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "shared")

  @Volatile
  private var constructorRef: Constructor<Translations>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter").append('(').append("Translations").append(')') }

  public override fun fromJson(reader: JsonReader): Translations {
    var shared: String? = null
    var branded: String? = null
    // Starts with every bit set; reading "shared" clears bit 0 and reading "branded" clears bit 1,
    // so both present gives 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of being stored, so neither field can end up null.
          shared = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shared", "shared",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          branded = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("branded",
              "branded", reader)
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
    // Example: only "shared" present leaves the mask at 0xfffffffe, so this takes the reflective
    // branch and bit 1 tells the constructor to default "branded".
    return if (mask0 == 0xfffffffc.toInt()) {
      Translations(
        shared = shared!!,
        branded = branded!!
      )
    } else {
      // The reflective lookup runs only until one result is cached; the field is volatile so other
      // threads see the cached value.
      val localConstructor: Constructor<Translations> = this.constructorRef ?:
          Translations::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          shared,
          branded,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Translations?) {
    // Nullable values must go through nullSafe(), which handles null before this method runs.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shared")
    stringAdapter.toJson(writer, value.shared)
    writer.name("branded")
    stringAdapter.toJson(writer, value.branded)
    writer.endObject()
  }
}

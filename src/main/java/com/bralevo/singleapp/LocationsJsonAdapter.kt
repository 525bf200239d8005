/*
 * Converts Locations to and from JSON objects keyed country and states, with one Moshi adapter for
 * string lists handling both fields. While reading, it clears one mask bit per key found and skips
 * unknown keys. An explicit null for either key throws. Missing keys go through Kotlin's defaults
 * constructor, which is found by reflection once and then reused. Writing always emits both keys
 * and throws on a null value.
 */
package com.bralevo.singleapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LocationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Locations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country", "states")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "country")

  @Volatile
  private var constructorRef: Constructor<Locations>? = null

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Locations").append(')') }

  public override fun fromJson(reader: JsonReader): Locations {
    var country: List<String>? = null
    var state: List<String>? = null
    // Bit 0 tracks country and bit 1 tracks states; a bit left set means that field was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // country is a non-null type, fail on an explicit null
          country = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
              "country", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // state is a non-null type, fail on an explicit null
          state = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
              "states", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // An object with only country ends with mask 0xfffffffe, so the else branch passes bit 1 set
    // and state falls back to an empty list.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Locations(
        country = country as List<String>,
        state = state as List<String>
      )
    } else {
      val localConstructorRef = this.constructorRef ?:
          Locations::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter that sets the defaults constructor apart from
      // the public one.
      return localConstructorRef.newInstance(
        country,
        state,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Locations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    listOfStringAdapter.toJson(writer, value_.country)
    writer.name("states")
    listOfStringAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}

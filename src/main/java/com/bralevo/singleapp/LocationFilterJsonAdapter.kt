/*
 * Converts LocationFilter to and from JSON objects, with one shared Locations adapter from Moshi
 * reading and writing both lists. Reading records in a bit mask which of the two keys appeared. It
 * then builds the object directly, or through a reflected constructor that fills in the missing
 * fields from their defaults. Writing always emits both keys and rejects a null value.
 */
package com.bralevo.singleapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LocationFilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("black_list", "white_list")

  private val locationsAdapter: JsonAdapter<Locations> = moshi.adapter<Locations>(Locations::class.java, emptySet(),
      "blackList")

  @Volatile
  private var constructorRef: Constructor<LocationFilter>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LocationFilter").append(')') }

  public override fun fromJson(reader: JsonReader): LocationFilter {
    var blackList: Locations? = null
    var whiteList: Locations? = null
    // Each of the low two bits stays set until its key is read, and a bit still set later tells
    // the defaults constructor to use that parameter's default.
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
          // blackList is a non-null type, fail on an explicit null
          blackList = locationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blackList",
              "black_list", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // whiteList is a non-null type, fail on an explicit null
          whiteList = locationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whiteList",
              "white_list", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Reading both keys clears bits 0 and 1, so -1 becomes 0xfffffffc; if only white_list
    // appeared, the mask is 0xfffffffd and blackList takes its default in the else branch.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LocationFilter(
        blackList = blackList as Locations,
        whiteList = whiteList as Locations
      )
    } else {
      // The constructor with the extra mask and marker parameters is looked up on the first
      // partial object and kept in the volatile field for later calls.
      val localConstructorRef = this.constructorRef ?:
          LocationFilter::class.java.getDeclaredConstructor(Locations::class.java,
          Locations::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructorRef.newInstance(
        blackList,
        whiteList,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LocationFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("black_list")
    locationsAdapter.toJson(writer, value_.blackList)
    writer.name("white_list")
    locationsAdapter.toJson(writer, value_.whiteList)
    writer.endObject()
  }
}

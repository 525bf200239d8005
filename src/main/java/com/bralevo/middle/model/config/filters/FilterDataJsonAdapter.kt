/*
 * Reads and writes FilterData as JSON with Moshi. fromJson matches the two prefixed keys by index,
 * skips unknown keys, and records in a bit mask which keys appeared. When both keys appeared it
 * calls the constructor directly; otherwise it calls Kotlin's synthetic defaults constructor with
 * the mask, so absent fields take their declared empty defaults. toJson always writes both keys.
 */
package com.bralevo.middle.model.config.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FilterData>() {
  /**
   * The order here fixes the when branches in fromJson: 0 is the filter id and 1 is the game list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("string:ui_filter_id",
      "game_list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filterId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "gameIds")

  /**
   * Caches the defaults constructor; Volatile lets other threads see it once set, and a race only
   * repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FilterData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FilterData)"

  override fun fromJson(reader: JsonReader): FilterData {
    var filterId1: String? = null
    var gameIds1: List<String>? = null
    // All bits start set; bit 0 is cleared when the filter id is read and bit 1 when the game list
    // is read, so a bit still set marks a field left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null value throws instead of falling back to the
          // default.
          filterId1 = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("filterId", "string:ui_filter_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          gameIds1 = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("gameIds", "game_list", reader)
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were read and neither non-null
    // assertion can fail.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FilterData(
        filterId = filterId1!!,
        gameIds = gameIds1!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FilterData> = this.constructorRef ?:
          FilterData::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // For example, JSON with only the filter id leaves mask 0xfffffffe, so the constructor keeps
      // the default empty list for gameIds.
      return localConstructor.newInstance(
          filterId1,
          gameIds1,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FilterData?) {
    // Nullable values have to be wrapped with nullSafe, which handles null before this adapter is
    // reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("string:ui_filter_id")
    stringAdapter.toJson(writer, value_.filterId)
    writer.name("game_list")
    listOfStringAdapter.toJson(writer, value_.gameIds)
    writer.endObject()
  }
}

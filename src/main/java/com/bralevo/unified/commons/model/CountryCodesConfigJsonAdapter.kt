/*
 * Reads and writes CountryCodesConfig as a JSON object with Moshi, using one nullable List<String>
 * adapter for all three fields. fromJson clears one mask bit for each known name it reads, and it
 * skips unknown names along with their values. With all three fields present it calls the
 * constructor directly; otherwise the mask goes to the Kotlin defaults constructor, which is
 * looked up by reflection and cached. toJson always writes all three names.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [CountryCodesConfig].
 */
class CountryCodesConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryCodesConfig>() {
  /**
   * Position gives the selectName index: black_list is 0, white_list is 1 and white_list_store is
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("black_list", "white_list",
      "white_list_store")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "blackList")

  @Volatile
  private var constructorRef: Constructor<CountryCodesConfig>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CountryCodesConfig").append(')') }

  override fun fromJson(reader: JsonReader): CountryCodesConfig {
    // Bits 0 to 2 stand for the three fields; a key repeated in the JSON overwrites the earlier
    // value and clears the same bit again.
    var mask0 = -1
    var blackList: List<String>? = null
    var whiteList: List<String>? = null
    var whiteListStore: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          blackList = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          whiteList = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          whiteListStore = nullableListOfStringAdapter.fromJson(reader)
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
    // For example, if only white_list is present the mask is 0xfffffffd, not 0xfffffff8, so
    // blackList and whiteListStore come from their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are present.
      return CountryCodesConfig(
          blackList = blackList,
          whiteList = whiteList,
          whiteListStore = whiteListStore
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CountryCodesConfig::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null fills the defaults marker parameter, and mask0 tells the constructor
      // which arguments to replace with defaults.
      return localConstructor.newInstance(
          blackList,
          whiteList,
          whiteListStore,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CountryCodesConfig?) {
    // A null input throws rather than writing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("black_list")
    nullableListOfStringAdapter.toJson(writer, value_.blackList)
    writer.name("white_list")
    nullableListOfStringAdapter.toJson(writer, value_.whiteList)
    writer.name("white_list_store")
    nullableListOfStringAdapter.toJson(writer, value_.whiteListStore)
    writer.endObject()
  }
}

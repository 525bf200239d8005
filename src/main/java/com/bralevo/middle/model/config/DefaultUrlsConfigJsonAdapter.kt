/*
 * Converts DefaultUrlsConfig to and from a JSON object with keys holding_page,
 * application_share_path and default_maintenance_url. fromJson reads the keys in any order and
 * skips unknown ones, recording in a bit mask which of the three it saw. It then calls the full
 * constructor, or, when a key is missing, a cached reflective Kotlin default-argument constructor.
 * toJson writes all three keys in a fixed order.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DefaultUrlsConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DefaultUrlsConfig>() {
  /**
   * Option indexes 0, 1 and 2 must line up with the when branches in fromJson and with mask bits
   * 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("holding_page",
      "application_share_path", "default_maintenance_url")

  /**
   * holdingPage and sharePath share this one adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "holdingPage")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "defaultMaintenanceUrls")

  @Volatile
  private var constructorRef: Constructor<DefaultUrlsConfig>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DefaultUrlsConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): DefaultUrlsConfig {
    var holdingPage: String? = null
    var sharePath: String? = null
    var defaultMaintenanceUrls: Map<String, String>? = null
    // All bits start set and each key read clears its own bit; a bit still set tells the
    // default-argument constructor to use that parameter's declared default.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // holdingPage
          holdingPage = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // sharePath
          sharePath = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // defaultMaintenanceUrls
          defaultMaintenanceUrls = nullableMapOfStringStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()

    // Equal only when bits 0 to 2 are all cleared, meaning every key appeared; an explicit JSON
    // null still clears its bit, so null is passed instead of the default.
    if (_mask0 == 0xfffffff8.toInt()) {
        // Return early, we have a full-arity constructor we can invoke!
        return DefaultUrlsConfig(holdingPage, sharePath, defaultMaintenanceUrls)
      }
    return run {
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
              DefaultUrlsConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Example: with only holding_page present the mask is 0xfffffffe, so bits 1 and 2 make
        // sharePath and defaultMaintenanceUrls take their defaults; the trailing null fills the
        // marker parameter.
        localConstructor.newInstance(holdingPage, sharePath, defaultMaintenanceUrls, _mask0, null)
      }
  }

  override fun toJson(writer: JsonWriter, value_: DefaultUrlsConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("holding_page")
    nullableStringAdapter.toJson(writer, value_.holdingPage)
    writer.name("application_share_path")
    nullableStringAdapter.toJson(writer, value_.sharePath)
    writer.name("default_maintenance_url")
    nullableMapOfStringStringAdapter.toJson(writer, value_.defaultMaintenanceUrls)
    writer.endObject()
  }
}

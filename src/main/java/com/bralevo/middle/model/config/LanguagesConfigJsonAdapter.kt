/*
 * Moshi adapter for LanguagesConfig that reads the four known map keys and skips all other names.
 * It then builds the object with the plain constructor when all four keys were present. Otherwise
 * it uses the synthetic defaults constructor, so absent maps get their declared defaults. Writing
 * always emits all four keys in a fixed order.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LanguagesConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LanguagesConfig>() {
  /**
   * Index order here must match the 0 to 3 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urlRequestMapping",
      "urlTemplateMapping", "externalJsonMapping", "ezPushMapping")
  private val mapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "urlRequestMapping")

  @Volatile
  private var constructorRef: Constructor<LanguagesConfig>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LanguagesConfig").append(')') }

  override fun fromJson(reader: JsonReader): LanguagesConfig {
    var urlRequestMapping: MutableMap<String, String>? = null
    var urlTemplateMapping: MutableMap<String, String>? = null
    var externalJsonMapping: MutableMap<String, String>? = null
    var ezPushMapping: MutableMap<String, String>? = null
    // All bits start set, and reading a key clears its bit, so the bits still set mark parameters
    // that need their default.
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
          // An explicit JSON null for a map throws instead of falling back to the default.
          urlRequestMapping = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("urlRequestMapping", "urlRequestMapping", reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          urlTemplateMapping = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("urlTemplateMapping", "urlTemplateMapping", reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          externalJsonMapping = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("externalJsonMapping", "externalJsonMapping", reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        3 -> {
          ezPushMapping = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ezPushMapping", "ezPushMapping", reader)
          mask0 = mask0 and (0x00000008).inv()
        }
      }
    }
    reader.endObject()
    // All four read gives -1 with bits 0 to 3 cleared, i.e. 0xfffffff0. If only urlRequestMapping
    // and ezPushMapping appear, mask0 is 0xfffffff6, and bits 1 and 2 tell the constructor to
    // default the other two.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LanguagesConfig(
          urlRequestMapping = urlRequestMapping!!,
          urlTemplateMapping = urlTemplateMapping!!,
          externalJsonMapping = externalJsonMapping!!,
          ezPushMapping = ezPushMapping!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LanguagesConfig> = this.constructorRef ?:
          LanguagesConfig::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
          Map::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask selects defaults for the null slots; the trailing null fills the
      // constructor-marker parameter.
      return localConstructor.newInstance(
          urlRequestMapping,
          urlTemplateMapping,
          externalJsonMapping,
          ezPushMapping,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected outright; nullable output needs the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: LanguagesConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urlRequestMapping")
    mapOfStringStringAdapter.toJson(writer, value_.urlRequestMapping)
    writer.name("urlTemplateMapping")
    mapOfStringStringAdapter.toJson(writer, value_.urlTemplateMapping)
    writer.name("externalJsonMapping")
    mapOfStringStringAdapter.toJson(writer, value_.externalJsonMapping)
    writer.name("ezPushMapping")
    mapOfStringStringAdapter.toJson(writer, value_.ezPushMapping)
    writer.endObject()
  }
}

/*
 * Converts UrlsConfig to and from a JSON object with the keys URL_Mapping, No_navigation_urls,
 * Web_Callbacks and URL_Params_Config. The constructor builds one nested adapter per property
 * type. fromJson matches each key by its index in options and passes the value to the matching
 * adapter, then builds a UrlsConfig. mask0 records whether the one defaulted parameter,
 * noNavigationUrls, was supplied, and that choice selects direct or reflective construction.
 * toJson writes the same four keys in a fixed order.
 */
package com.bralevo.middle.model.config

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER WAS GENERATED, NO EDIT AGAIN.
 */
public class UrlsConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrlsConfig>() {
  /**
   * The position of each name is the index selectName returns, and it must stay in step with the 0
   * to 3 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("URL_Mapping", "No_navigation_urls",
      "Web_Callbacks", "URL_Params_Config")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "urlsMapping")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "noNavigationUrls")

  /**
   * Creating this adapter requires the given Moshi to resolve adapters for Uri and CallbackUrls,
   * or constructing UrlsConfigJsonAdapter fails.
   */
  private val mapOfStringMutableMapOfUriCallbackUrlsAdapter:
      JsonAdapter<Map<String, MutableMap<Uri, CallbackUrls>>> =
          moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
          Types.newParameterizedType(Map::class.java, Uri::class.java, CallbackUrls::class.java)),
          emptySet(), "commandMappingConfig")

  private val mapOfStringMapOfStringStringAdapter:
      JsonAdapter<Map<String, Map<String, String>>> =
          moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
          Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
          emptySet(), "paramsConfig")

  @Volatile
  private var constructorRef: Constructor<UrlsConfig>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UrlsConfig").append(')') }

  override fun fromJson(reader: JsonReader): UrlsConfig {
    // All bits start set, and bit 1 (value 2) stands for noNavigationUrls. Clearing it marks the
    // value as supplied, so -1 becomes 0xfffffffd, which is -3.
    var mask0 = -1
    var urlsMapping: Map<String, String>? = null
    var noNavigationUrls: List<String>? = null
    var commandMappingConfig: Map<String, MutableMap<Uri, CallbackUrls>>? = null
    var paramsConfig: Map<String, Map<String, String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required key throws at once. If a key is repeated, the
          // last value wins.
          urlsMapping = mapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("urlsMapping", "URL_Mapping", reader)
        }
        1 -> {
          // An explicit null still clears the bit, because the key was present.
          noNavigationUrls = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          commandMappingConfig =
              mapOfStringMutableMapOfUriCallbackUrlsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("commandMappingConfig", "Web_Callbacks", reader)
        }
        3 -> {
          paramsConfig = mapOfStringMapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paramsConfig", "URL_Params_Config", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -3 only when No_navigation_urls appeared. Otherwise it stays -1, and the
    // synthetic constructor applies the null default. Missing required keys throw in both
    // branches.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return UrlsConfig(
        urlsMapping = urlsMapping ?: throw Util.missingProperty("urlsMapping", "URL_Mapping",
            reader),
        noNavigationUrls = noNavigationUrls,
        commandMappingConfig = commandMappingConfig ?: throw
            Util.missingProperty("commandMappingConfig", "Web_Callbacks", reader),
        paramsConfig = paramsConfig ?: throw Util.missingProperty("paramsConfig",
            "URL_Params_Config", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UrlsConfig> = this.constructorRef ?:
          UrlsConfig::class.java.getDeclaredConstructor(Map::class.java, List::class.java,
          MutableMap::class.java, MutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last two arguments are the defaults mask and the null constructor marker that the
      // synthetic constructor's signature expects.
      return localConstructor.newInstance(
        urlsMapping ?: throw Util.missingProperty("urlsMapping", "URL_Mapping", reader),
        noNavigationUrls,
        commandMappingConfig ?: throw Util.missingProperty("commandMappingConfig", "Web_Callbacks",
            reader),
        paramsConfig ?: throw Util.missingProperty("paramsConfig", "URL_Params_Config", reader),
        mask0,
        null
      )
    }
  }

  /**
   * A null value throws here, so callers that need to write null must use nullSafe(). A non-null
   * value always has all four keys written, including a null noNavigationUrls.
   */
  override fun toJson(writer: JsonWriter, value: UrlsConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("URL_Mapping")
    mapOfStringStringAdapter.toJson(writer, value.urlsMapping)
    writer.name("No_navigation_urls")
    nullableListOfStringAdapter.toJson(writer, value.noNavigationUrls)
    writer.name("Web_Callbacks")
    mapOfStringMutableMapOfUriCallbackUrlsAdapter.toJson(writer, value.commandMappingConfig)
    writer.name("URL_Params_Config")
    mapOfStringMapOfStringStringAdapter.toJson(writer, value.paramsConfig)
    writer.endObject()
  }
}

/*
 * Reads and writes SingleAppConfig as a JSON object through Moshi, handing each field to a nested
 * adapter that the constructor builds once from the given Moshi. fromJson walks the object's keys
 * and matches each against options by index. It stores the value in a local and clears one bit of
 * mask0 for each constructor parameter it sees. When all parameters were seen, the constructor is
 * called directly; otherwise a constructor found by reflection is given the mask and cached in
 * constructorRef. assetsStructure is set on the result afterwards, and toJson writes all ten keys
 * in options order.
 */
package com.bralevo.singleapp

import com.bralevo.middle.model.config.lobby.style.Style
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SingleAppConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SingleAppConfig>() {
  /**
   * Filled on the first read that lacks a parameter. Volatile makes the stored value visible to
   * other threads; two threads may each look it up, and either result is kept.
   */
  @Volatile
  @JvmField
  var constructorRef: Constructor<SingleAppConfig>? = null

  /**
   * The index of each name here is the when branch in fromJson (0 to 9); selectName returns -1 for
   * a name not in this list.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of("regions", "isRegionSelectionOnLaunchDisabled",
      "selectionAppTheme", "wrongLocationDialogTheme", "alertTheme", "update", "translations",
      "defaultLanguage", "images", "assetsStructure")

  @JvmField
  val mapOfStringListOfRegionAdapter: JsonAdapter<Map<String, List<Region>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, Region::class.java)), emptySet(), "regions")
  @JvmField
  val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isRegionSelectionOnLaunchDisabled")
  /**
   * One adapter serves all three Style fields, and stringAdapter likewise serves defaultLanguage
   * and assetsStructure; the last argument only names the field in error messages.
   */
  @JvmField
  val styleAdapter: JsonAdapter<Style> = moshi.adapter(Style::class.java, emptySet(), "appTheme")
  @JvmField
  val updateWrapperAdapter: JsonAdapter<UpdateWrapper> =
      moshi.adapter(UpdateWrapper::class.java, emptySet(), "update")
  @JvmField
  val mapOfStringTranslationsAdapter: JsonAdapter<Map<String, Translations>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Translations::class.java), emptySet(), "translations")
  @JvmField
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultLanguage")
  @JvmField
  val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "images")

  override fun toString(): String = "GeneratedJsonAdapter(SingleAppConfig)"

  override fun fromJson(reader: JsonReader): SingleAppConfig {
    var regions: Map<String, List<Region>>? = null
    // Starts as false rather than null, so the !! below cannot throw; whether the key was present
    // is tracked only by bit 1 of mask0.
    var isRegionSelectionOnLaunchDisabled: Boolean? = false
    var appTheme: Style? = null
    var wrongLocationDialogTheme: Style? = null
    var alertTheme: Style? = null
    var update: UpdateWrapper? = null
    var translations: Map<String, Translations>? = null
    var defaultLanguage: String? = null
    var images: Map<String, String>? = null
    var assetsStructure: String? = null
    // All bits start set; bit i (0 to 8) stands for constructor parameter i and is cleared once
    // its key is read. A repeated key overwrites the local and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields in the JSON do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        // Expect $regions at $.regions
        0 -> {
          regions = mapOfStringListOfRegionAdapter.fromJson(reader)
          // An explicit JSON null is rejected with the JSON path in the message, rather than
          // treated as a missing key.
          if (regions == null) throw Util.unexpectedNull("regions", "regions", reader)
          mask0 = mask0 and 1.inv()
        }
        // Expect $isRegionSelectionOnLaunchDisabled at $.isRegionSelectionOnLaunchDisabled
        1 -> {
          isRegionSelectionOnLaunchDisabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isRegionSelectionOnLaunchDisabled",
              "isRegionSelectionOnLaunchDisabled", reader)
          mask0 = mask0 and 2.inv()
        }
        // Expect $appTheme at $.selectionAppTheme
        2 -> {
          appTheme = styleAdapter.fromJson(reader)
          if (appTheme == null) throw Util.unexpectedNull("appTheme", "selectionAppTheme", reader)
          mask0 = mask0 and 4.inv()
        }
        // Expect $wrongLocationDialog at $.wrongLocationDialogTheme
        3 -> {
          wrongLocationDialogTheme = styleAdapter.fromJson(reader)
          if (wrongLocationDialogTheme == null) throw Util.unexpectedNull("wrongLocationDialog",
              "wrongLocationDialogTheme", reader)
          mask0 = mask0 and 8.inv()
        }
        // Expect $alertDialog at $.alertTheme
        4 -> {
          alertTheme = styleAdapter.fromJson(reader)
          if (alertTheme == null) throw Util.unexpectedNull("alertDialog", "alertTheme", reader)
          mask0 = mask0 and 0x10.inv()
        }
        // Expect $update at $.update
        5 -> {
          update = updateWrapperAdapter.fromJson(reader)
          if (update == null) throw Util.unexpectedNull("update", "update", reader)
          mask0 = mask0 and 0x20.inv()
        }
        // Expect $translations at $.translations
        6 -> {
          translations = mapOfStringTranslationsAdapter.fromJson(reader)
          if (translations == null) throw Util.unexpectedNull("translations", "translations", reader)
          mask0 = mask0 and 0x40.inv()
        }
        // Expect $defaultLanguage at $.defaultLanguage
        7 -> {
          defaultLanguage = stringAdapter.fromJson(reader)
          if (defaultLanguage == null) throw Util.unexpectedNull("defaultLanguage", "defaultLanguage",
              reader)
          mask0 = mask0 and 0x80.inv()
        }
        // Expect $images at $.images
        8 -> {
          images = mapOfStringStringAdapter.fromJson(reader)
          if (images == null) throw Util.unexpectedNull("images", "images", reader)
          mask0 = mask0 and 0x100.inv()
        }
        // Expect $assetsStructure at $.assetsStructure
        9 -> assetsStructure = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("assetsStructure", "assetsStructure", reader)
      }
    }
    reader.endObject()
    val result: SingleAppConfig
    // All constructor parameters were read; otherwise the default-values constructor fills the rest
    if (mask0 == -512) {
      result = SingleAppConfig(
        regions = regions!!,
        isRegionSelectionOnLaunchDisabled = isRegionSelectionOnLaunchDisabled!!,
        appTheme = appTheme!!,
        wrongLocationDialog = wrongLocationDialogTheme!!,
        alertDialog = alertTheme!!,
        update = update!!,
        translations = translations!!,
        defaultLanguage = defaultLanguage!!,
        images = images!!)
    } else {
      // The lookup matches nine parameter types plus an Int mask and the default-constructor
      // marker, and is done once per adapter.
      val localConstructor: Constructor<SingleAppConfig> = this.constructorRef
          ?: SingleAppConfig::class.java.getDeclaredConstructor(Map::class.java,
          Boolean::class.javaPrimitiveType, Style::class.java, Style::class.java, Style::class.java,
          UpdateWrapper::class.java, Map::class.java, String::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      result = localConstructor.newInstance(regions, isRegionSelectionOnLaunchDisabled, appTheme,
          wrongLocationDialogTheme, alertTheme, update, translations, defaultLanguage, images, mask0, null)
    }
    return result.apply {
      // A missing key leaves the value from the class initializer instead of null.
      this.assetsStructure = assetsStructure ?: this.assetsStructure
    }
  }

  /**
   * A null root value is refused; wrapping this adapter with nullSafe is what allows writing null.
   */
  override fun toJson(writer: JsonWriter, value_: SingleAppConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("regions")
    mapOfStringListOfRegionAdapter.toJson(writer, value_.regions)
    writer.name("isRegionSelectionOnLaunchDisabled")
    booleanAdapter.toJson(writer, value_.isRegionSelectionOnLaunchDisabled)
    writer.name("selectionAppTheme")
    styleAdapter.toJson(writer, value_.appTheme)
    writer.name("wrongLocationDialogTheme")
    styleAdapter.toJson(writer, value_.wrongLocationDialog)
    writer.name("alertTheme")
    styleAdapter.toJson(writer, value_.alertDialog)
    writer.name("update")
    updateWrapperAdapter.toJson(writer, value_.update)
    writer.name("translations")
    mapOfStringTranslationsAdapter.toJson(writer, value_.translations)
    writer.name("defaultLanguage")
    stringAdapter.toJson(writer, value_.defaultLanguage)
    writer.name("images")
    mapOfStringStringAdapter.toJson(writer, value_.images)
    writer.name("assetsStructure")
    stringAdapter.toJson(writer, value_.assetsStructure)
    writer.endObject()
  }
}

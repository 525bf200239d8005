/*
 * Reads and writes a GameTechnologySettingWrapper as a JSON object whose one key, "android", holds
 * the setting, and hands the nested value to an adapter obtained from Moshi. fromJson records in a
 * bit mask whether the key was seen. When the key is absent, it builds the object through the
 * Kotlin defaults constructor, which it finds by reflection and caches.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [GameTechnologySettingWrapper].
 */
class GameTechnologySettingWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameTechnologySettingWrapper>() {

  private val options: JsonReader.Options = JsonReader.Options.of("android")

  private val gameTechnologySettingAdapter: JsonAdapter<GameTechnologySetting> =
      moshi.adapter(GameTechnologySetting::class.java, emptySet(),
          "setting")

  @Volatile
  private var constructorRef: Constructor<GameTechnologySettingWrapper>? = null

  /**
   * The capacity of 50 is exactly the length of the built text: 21 + 28 + 1 characters.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(")
        .append("GameTechnologySettingWrapper")
        .append(')')
  }

  override fun fromJson(reader: JsonReader): GameTechnologySettingWrapper {
    var setting: GameTechnologySetting? = null
    // Bit 0 stays set until "android" is read, and a set bit tells the defaults constructor to use
    // that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          setting = gameTechnologySettingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "setting", "android", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When the key was read, the mask is exactly 0xfffffffe, so setting is non-null and the plain
    // constructor is used.
    if (mask0 == 0xfffffffe.toInt()) {
      return GameTechnologySettingWrapper(
          setting = setting as GameTechnologySetting
      )
    } else {
      // Missing values fall back to the constructor defaults selected by the mask.
      val localConstructor: Constructor<GameTechnologySettingWrapper> = this.constructorRef
          ?: GameTechnologySettingWrapper::class.java.getDeclaredConstructor(
              GameTechnologySetting::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the parsed value (null when absent), the mask, and a null marker that
      // fills the constructor's extra parameter.
      return localConstructor.newInstance(
          setting,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws, so callers must wrap the adapter with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GameTechnologySettingWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    gameTechnologySettingAdapter.toJson(writer, value_.setting)
    writer.endObject()
  }
}

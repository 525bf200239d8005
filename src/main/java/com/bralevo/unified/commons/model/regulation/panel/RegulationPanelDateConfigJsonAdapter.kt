/*
 * Reads and writes RegulationPanelDateConfig as a JSON object with the keys lobby_logged_in,
 * lobby_logged_out and format. fromJson clears one mask bit for each key it sees. It then builds
 * the object directly when all three keys were present, or through the reflective defaults
 * constructor otherwise, caching that constructor. toJson writes all three keys on every call.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RegulationPanelDateConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegulationPanelDateConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lobby_logged_in",
      "lobby_logged_out", "format")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLobbyLoggedInEnabled")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "format")

  @Volatile
  private var constructorRef: Constructor<RegulationPanelDateConfig>? = null

  override fun fromJson(reader: JsonReader): com.bralevo.unified.commons.model.regulation.panel.RegulationPanelDateConfig {
    // These false values are placeholders passed to the defaults constructor when a key is absent;
    // the mask bit still set then selects the data class default, which is also false.
    var isLobbyLoggedInEnabled: Boolean? = false
    var isLobbyLoggedOutEnabled: Boolean? = false
    var format: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key is skipped with its value, while a JSON null for any known key throws
      // instead of falling back to a default.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isLobbyLoggedInEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isLobbyLoggedInEnabled", "lobby_logged_in", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          isLobbyLoggedOutEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isLobbyLoggedOutEnabled", "lobby_logged_out", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          format = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("format", "format", reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // -8 is 0xfffffff8, which has every bit set except the low three, so all three keys were read;
    // for example, a payload with only "format" leaves mask = -5, and the defaults constructor
    // sets both booleans to false.
    if (mask == -8) {
      return RegulationPanelDateConfig(
          isLobbyLoggedInEnabled = isLobbyLoggedInEnabled!!,
          isLobbyLoggedOutEnabled = isLobbyLoggedOutEnabled!!,
          format = format!!
      )
    } else {
      // Some properties were absent: let the defaults constructor fill them in from the mask.
      val localConstructor = constructorRef ?:
          RegulationPanelDateConfig::class.java.getDeclaredConstructor(
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also {
            constructorRef = it
          }
      // Bits still set in the mask select the declared defaults, so an absent format becomes
      // "dd/MM/yyyy"; the final null fills the marker parameter.
      return localConstructor.newInstance(isLobbyLoggedInEnabled, isLobbyLoggedOutEnabled, format,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: com.bralevo.unified.commons.model.regulation.panel.RegulationPanelDateConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lobby_logged_in")
    booleanAdapter.toJson(writer, value_.isLobbyLoggedInEnabled)
    writer.name("lobby_logged_out")
    booleanAdapter.toJson(writer, value_.isLobbyLoggedOutEnabled)
    writer.name("format")
    stringAdapter.toJson(writer, value_.format)
    writer.endObject()
  }

  /**
   * 47 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 25 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RegulationPanelDateConfig").append(')')
  }
}

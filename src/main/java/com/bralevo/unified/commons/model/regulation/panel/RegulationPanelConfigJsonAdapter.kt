/*
 * Converts a regulation panel configuration between JSON and RegulationPanelConfig with Moshi,
 * handing each nested object to its own adapter and both flags to one Boolean adapter. fromJson
 * reads the object once and records each of the seven keys it sees by clearing a bit in an int
 * mask. It then uses the plain constructor if all seven keys were seen, or the cached reflective
 * defaults constructor if any were missing. toJson writes the same wire names the reader matches.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RegulationPanelConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RegulationPanelConfig>() {
  /**
   * selectName returns a key's index in this list, and the when branches and mask bits in fromJson
   * use that same index, so a new key must be appended here with a matching branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "time", "timer",
      "regulation_logo", "regulation_label", "help_search_enabled", "net_position_enabled")

  private val regulationPanelDateConfigAdapter: JsonAdapter<RegulationPanelDateConfig> =
      moshi.adapter(RegulationPanelDateConfig::class.java, emptySet(), "date")

  private val regulationPanelTimeConfigAdapter: JsonAdapter<RegulationPanelTimeConfig> =
      moshi.adapter(RegulationPanelTimeConfig::class.java, emptySet(), "time")

  private val regulationPanelTimerConfigAdapter: JsonAdapter<RegulationPanelTimerConfig> =
      moshi.adapter(RegulationPanelTimerConfig::class.java, emptySet(), "timer")

  private val regulationLogoConfigAdapter: JsonAdapter<RegulationLogoConfig> =
      moshi.adapter(RegulationLogoConfig::class.java, emptySet(), "regulationLogo")

  private val regulationLabelConfigAdapter: JsonAdapter<RegulationLabelConfig> =
      moshi.adapter(RegulationLabelConfig::class.java, emptySet(), "regulationLabel")

  /**
   * Shared by help_search_enabled and net_position_enabled, since both are primitive booleans.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "helpSearchEnabled")

  @Volatile
  private var constructorRef: Constructor<RegulationPanelConfig>? = null

  override fun fromJson(reader: JsonReader): com.bralevo.unified.commons.model.regulation.panel.RegulationPanelConfig {
    var date: com.bralevo.unified.commons.model.regulation.panel.RegulationPanelDateConfig? = null
    var time: com.bralevo.unified.commons.model.regulation.panel.RegulationPanelTimeConfig? = null
    var timer: com.bralevo.unified.commons.model.regulation.panel.RegulationPanelTimerConfig? = null
    var regulationLogo: com.bralevo.unified.commons.model.regulation.panel.RegulationLogoConfig? = null
    var regulationLabel: com.bralevo.unified.commons.model.regulation.panel.RegulationLabelConfig? = null
    // Both flags start at false only so there is a value to pass; if a key is absent, its mask bit
    // stays set, and the defaults constructor uses that bit to decide what to do with the value.
    var helpSearchEnabled: Boolean? = false
    var isNetPositionEnabled: Boolean? = false
    // -1 sets every bit, and key index n clears bit n, so any of the low seven bits still set
    // after the loop marks a key that never appeared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is skipped together with its whole value, so extra fields in the
          // payload do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a known key is not stored; Util.unexpectedNull throws, naming both the
          // property and the JSON key.
          date = regulationPanelDateConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
              "date", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          time = regulationPanelTimeConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
              "time", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          timer = regulationPanelTimerConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timer",
              "timer", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          regulationLogo = regulationLogoConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regulationLogo",
              "regulation_logo", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          regulationLabel = regulationLabelConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regulationLabel",
              "regulation_label", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          helpSearchEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("helpSearchEnabled",
              "help_search_enabled", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          isNetPositionEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNetPositionEnabled",
              "net_position_enabled", reader)
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -128, which has every bit set except the low seven, so this is true only when
    // all seven keys were read; for example, a payload with only date and time leaves mask = -4
    // and goes to the defaults path.
    if (mask == 0xffffff80.toInt()) {
      return RegulationPanelConfig(
        date = date!!,
        time = time!!,
        timer = timer!!,
        regulationLogo = regulationLogo!!,
        regulationLabel = regulationLabel!!,
        helpSearchEnabled = helpSearchEnabled!!,
        isNetPositionEnabled = isNetPositionEnabled!!
      )
    } else {
      // Some properties were absent: let the defaults constructor fill them in from the mask.
      val localConstructor = constructorRef ?: RegulationPanelConfig::class.java.getDeclaredConstructor(RegulationPanelDateConfig::class.java, RegulationPanelTimeConfig::class.java, RegulationPanelTimerConfig::class.java, RegulationLogoConfig::class.java, RegulationLabelConfig::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The trailing mask tells the Kotlin defaults constructor which parameters to replace with
      // their declared defaults, and the null fills its marker parameter.
      return localConstructor.newInstance(date, time, timer, regulationLogo, regulationLabel,
          helpSearchEnabled, isNetPositionEnabled, mask, null)
    }
  }

  /**
   * A null value throws here instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: com.bralevo.unified.commons.model.regulation.panel.RegulationPanelConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    regulationPanelDateConfigAdapter.toJson(writer, value_.date)
    writer.name("time")
    regulationPanelTimeConfigAdapter.toJson(writer, value_.time)
    writer.name("timer")
    regulationPanelTimerConfigAdapter.toJson(writer, value_.timer)
    writer.name("regulation_logo")
    regulationLogoConfigAdapter.toJson(writer, value_.regulationLogo)
    writer.name("regulation_label")
    regulationLabelConfigAdapter.toJson(writer, value_.regulationLabel)
    writer.name("help_search_enabled")
    booleanAdapter.toJson(writer, value_.helpSearchEnabled)
    writer.name("net_position_enabled")
    booleanAdapter.toJson(writer, value_.isNetPositionEnabled)
    writer.endObject()
  }

  /**
   * 43 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 21 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RegulationPanelConfig").append(')')
  }
}

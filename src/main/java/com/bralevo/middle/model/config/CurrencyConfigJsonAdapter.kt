/*
 * Reads and writes CurrencyConfig as a JSON object with Moshi. fromJson walks the object's names,
 * matches each against a fixed option list, and hands the value to one of four sub-adapters built
 * once from the Moshi instance; the two string-to-string maps share one adapter. Each field is
 * collected into a nullable local, and the config is built only after endObject, so a null value
 * or an absent key ends parsing with an exception. toJson writes all five fields back under the
 * same JSON names in a fixed order.
 */
package com.bralevo.middle.model.config

import com.bralevo.unified.commons.model.CurrencyFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CurrencyConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyConfig>() {
  /**
   * The index order here must match the when branches in fromJson, from 0 for currencySymbolByCode
   * up to 4 for currencyToBingoRegionMapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currencySymbolByCode",
      "defaultCommonFormat", "languageToCurrencyMapping", "defaultFormatByCurrency",
      "currencyToBingoRegionMapping")

  /**
   * Serves both currencySymbolByCode and currencyToBingoRegionMapping, since both are maps of
   * strings to strings.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "currencies")

  private val currencyFormatAdapter: JsonAdapter<CurrencyFormat> =
      moshi.adapter(CurrencyFormat::class.java, emptySet(), "defaultCommonFormat")

  /**
   * Parses the whole nested language-to-currency-to-format map as a single value.
   */
  private val mapOfStringMapOfStringCurrencyFormatAdapter:
      JsonAdapter<Map<String, Map<String, CurrencyFormat>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, CurrencyFormat::class.java)),
      emptySet(), "languageToCurrencyMapping")

  private val mapOfStringCurrencyFormatAdapter: JsonAdapter<Map<String, CurrencyFormat>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      CurrencyFormat::class.java), emptySet(), "defaultFormatByCurrency")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CurrencyConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): CurrencyConfig {
      var currencies: Map<String, String>? = null
      var defaultCommonFormat: CurrencyFormat? = null
      var languageToCurrencyMapping: Map<String, Map<String, CurrencyFormat>>? = null
      var defaultFormatByCurrency: Map<String, CurrencyFormat>? = null
      var currencyToBingoRegionMapping: Map<String, String>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          // selectName gives the index of a known name, or -1 for any other name. A name that
          // appears twice keeps its later value.
          when (reader.selectName(options)) {
              // A JSON null for a required field throws at once, naming both the Kotlin property
              // and the JSON key.
              0 -> currencies = mapOfStringStringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("currencies", "currencySymbolByCode", reader)
              1 -> defaultCommonFormat = currencyFormatAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("defaultCommonFormat", "defaultCommonFormat", reader)
              2 -> languageToCurrencyMapping = mapOfStringMapOfStringCurrencyFormatAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("languageToCurrencyMapping", "languageToCurrencyMapping",
                  reader)
              3 -> defaultFormatByCurrency = mapOfStringCurrencyFormatAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("defaultFormatByCurrency", "defaultFormatByCurrency", reader)
              4 -> currencyToBingoRegionMapping = mapOfStringStringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("currencyToBingoRegionMapping", "currencyToBingoRegionMapping",
                  reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // A field still null here never appeared in the object, so missingProperty is thrown for the
      // first such field in argument order.
      return CurrencyConfig(
          currencies = currencies ?: throw Util.missingProperty("currencies",
              "currencySymbolByCode", reader),
          defaultCommonFormat = defaultCommonFormat ?: throw
              Util.missingProperty("defaultCommonFormat", "defaultCommonFormat", reader),
          languageToCurrencyMapping = languageToCurrencyMapping ?: throw
              Util.missingProperty("languageToCurrencyMapping", "languageToCurrencyMapping", reader),
          defaultFormatByCurrency = defaultFormatByCurrency ?: throw
              Util.missingProperty("defaultFormatByCurrency", "defaultFormatByCurrency", reader),
          currencyToBingoRegionMapping = currencyToBingoRegionMapping ?: throw
              Util.missingProperty("currencyToBingoRegionMapping", "currencyToBingoRegionMapping",
              reader)
      )
  }

  public override fun toJson(writer: JsonWriter, value_: CurrencyConfig?) {
      // A null config is rejected; writing null needs the adapter wrapped with nullSafe.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Fields are written under the same names that fromJson reads, so the output parses back
      // into an equal set of fields.
      writer.beginObject()
      writer.name("currencySymbolByCode")
      mapOfStringStringAdapter.toJson(writer, value_.currencies)
      writer.name("defaultCommonFormat")
      currencyFormatAdapter.toJson(writer, value_.defaultCommonFormat)
      writer.name("languageToCurrencyMapping")
      mapOfStringMapOfStringCurrencyFormatAdapter.toJson(writer, value_.languageToCurrencyMapping)
      writer.name("defaultFormatByCurrency")
      mapOfStringCurrencyFormatAdapter.toJson(writer, value_.defaultFormatByCurrency)
      writer.name("currencyToBingoRegionMapping")
      mapOfStringStringAdapter.toJson(writer, value_.currencyToBingoRegionMapping)
      writer.endObject()
  }
}

/*
 * Converts PromotionsContent to and from JSON with Moshi, handing each value to a per-type adapter
 * obtained once at construction. Reading walks the object's keys against a fixed option list and
 * records in a bit mask which of the seven properties appeared. If all appeared, the constructor
 * is called directly; otherwise a defaults-filling constructor is found by reflection, cached, and
 * given the mask. Writing emits all seven keys in a fixed order.
 */
package com.bralevo.middle.model.config.promotions

import com.bralevo.middle.model.config.lobby.Section
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromotionsContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromotionsContent>() {
  /**
   * Option indexes 0 to 6 match the when branches in fromJson and the mask bit each branch clears,
   * so reordering these names breaks that link.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aspect_width_portrait",
      "aspect_height_portrait", "aspect_width_landscape", "aspect_height_landscape", "date_format",
      "promotions", "promotions_categories")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "aspectWidthPortrait")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateFormat")

  private val nullableListOfPromotionRawAdapter:
      JsonAdapter<List<PromotionRaw>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PromotionRaw::class.java),
      emptySet(), "promotions")

  private val nullableSectionAdapter: JsonAdapter<Section?> = moshi.adapter(Section::class.java,
      emptySet(), "categoriesSection")

  /**
   * Cached reflective constructor; concurrent first calls may each look it up, and any of the
   * equivalent results may be kept.
   */
  @Volatile
  private var constructorRef: Constructor<PromotionsContent>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PromotionsContent").append(')') }

  override fun fromJson(reader: JsonReader): PromotionsContent {
    // These starting values are only placeholders: for an absent key the mask makes the
    // constructor use the declared default instead.
    var aspectWidthPortrait: Int? = 0
    var aspectHeightPortrait: Int? = 0
    var aspectWidthLandscape: Int? = 0
    var aspectHeightLandscape: Int? = 0
    var dateFormat: String? = null
    var promotions: List<PromotionRaw>? = null
    var categoriesSection: Section? = null
    // Each of the low seven bits starts set, meaning the property was not read; option n clears
    // bit n.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra JSON fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws, naming both the property and the key,
          // rather than falling back to the default.
          aspectWidthPortrait = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("aspectWidthPortrait", "aspect_width_portrait", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          aspectHeightPortrait = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("aspectHeightPortrait", "aspect_height_portrait", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          aspectWidthLandscape = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("aspectWidthLandscape", "aspect_width_landscape", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          aspectHeightLandscape = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("aspectHeightLandscape", "aspect_height_landscape", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dateFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFormat",
              "date_format", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // An explicit null is accepted here and still clears the bit, so it is used instead of
          // the default.
          promotions = nullableListOfPromotionRawAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          categoriesSection = nullableSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // All seven bits cleared gives 0xffffff80. For example, if only aspect_width_portrait and
    // date_format appear, bits 0 and 4 are cleared, the mask is 0xffffffee, and the reflective
    // path runs.
    if (mask0 == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return PromotionsContent(
        aspectWidthPortrait!!,
        aspectHeightPortrait!!,
        aspectWidthLandscape!!,
        aspectHeightLandscape!!,
        dateFormat!!,
        promotions,
        categoriesSection
      )
    }
    val localConstructor: Constructor<PromotionsContent> = this.constructorRef ?:
        PromotionsContent::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, List::class.java,
            Section::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing mask and null marker tell this constructor which arguments to replace with
    // their defaults.
    return localConstructor.newInstance(
        aspectWidthPortrait,
        aspectHeightPortrait,
        aspectWidthLandscape,
        aspectHeightLandscape,
        dateFormat,
        promotions,
        categoriesSection,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromotionsContent?) {
    // Null values are rejected; callers needing null output must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aspect_width_portrait")
    intAdapter.toJson(writer, value_.aspectWidthPortrait)
    writer.name("aspect_height_portrait")
    intAdapter.toJson(writer, value_.aspectHeightPortrait)
    writer.name("aspect_width_landscape")
    intAdapter.toJson(writer, value_.aspectWidthLandscape)
    writer.name("aspect_height_landscape")
    intAdapter.toJson(writer, value_.aspectHeightLandscape)
    writer.name("date_format")
    stringAdapter.toJson(writer, value_.dateFormat)
    writer.name("promotions")
    nullableListOfPromotionRawAdapter.toJson(writer, value_.promotions)
    writer.name("promotions_categories")
    nullableSectionAdapter.toJson(writer, value_.categoriesSection)
    writer.endObject()
  }
}

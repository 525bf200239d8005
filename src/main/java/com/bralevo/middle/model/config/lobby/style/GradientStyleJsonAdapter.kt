/*
 * Converts GradientStyle to and from a JSON object with ten optional keys, a plain and a
 * type-prefixed form of each setting. fromJson matches names against a prebuilt options table,
 * fills one local per key and passes all ten unchanged to the constructor, which resolves the
 * plain-versus-prefixed fallbacks. toJson writes the ten raw fields in a fixed order and no
 * derived ones. Three shared adapters cover the value types: nullable strings, OrderedJSONObject
 * of strings and OrderedJSONObject of floats.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Every field is nullable, so absent keys and explicit nulls both read as null; nothing is
 * rejected here.
 */
class GradientStyleJsonAdapter(moshi: Moshi) : JsonAdapter<GradientStyle>() {
    /**
     * selectName returns an index into this list, so branches 0 to 9 in fromJson depend on this
     * exact order, and inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gradient_start_color", "color:gradient_start_color",
        "gradient_end_color", "color:gradient_end_color", "gradient_colors", "colors:colors_",
        "gradient_positions", "numbers:locations_", "gradient_orientation",
        "string:gradient_orientation")

    /**
     * One instance serves all four colour keys and both orientation keys; the last argument only
     * names the property in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gradient_start_color")

    private val nullableOrderedJSONObjectOfStringAdapter: JsonAdapter<OrderedJSONObject<String>?> =
        moshi.adapter(Types.newParameterizedType(OrderedJSONObject::class.java, String::class.java),
        emptySet(), "gradient_colors")

    /**
     * javaObjectType requests the boxed java.lang.Float, matching the type argument that
     * OrderedJSONObject<Float> carries at runtime.
     */
    private val nullableOrderedJSONObjectOfFloatAdapter: JsonAdapter<OrderedJSONObject<Float>?> =
        moshi.adapter(Types.newParameterizedType(OrderedJSONObject::class.java, Float::class.javaObjectType),
        emptySet(), "gradient_positions")

    override fun fromJson(reader: JsonReader): GradientStyle {
        var gradient_start_color: String? = null
        var colorGradient_start_color: String? = null
        var gradient_end_color: String? = null
        var colorGradient_end_color: String? = null
        var gradient_colors: OrderedJSONObject<String>? = null
        var colorsColors_: OrderedJSONObject<String>? = null
        var gradient_positions: OrderedJSONObject<Float>? = null
        var numbersLocations_: OrderedJSONObject<Float>? = null
        var gradient_orientation: String? = null
        var stringGradient_orientation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier local, so the last occurrence in the
                // object wins.
                0 -> gradient_start_color = nullableStringAdapter.fromJson(reader)
                1 -> colorGradient_start_color = nullableStringAdapter.fromJson(reader)
                2 -> gradient_end_color = nullableStringAdapter.fromJson(reader)
                3 -> colorGradient_end_color = nullableStringAdapter.fromJson(reader)
                4 -> gradient_colors = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader)
                5 -> colorsColors_ = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader)
                6 -> gradient_positions = nullableOrderedJSONObjectOfFloatAdapter.fromJson(reader)
                7 -> numbersLocations_ = nullableOrderedJSONObjectOfFloatAdapter.fromJson(reader)
                8 -> gradient_orientation = nullableStringAdapter.fromJson(reader)
                9 -> stringGradient_orientation = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader after this object for whatever
        // the caller reads next.
        reader.endObject()
        // Raw values go in as read: an object holding only "string:gradient_orientation":
        // "vertical" gives gradientOrientation "vertical" through the constructor's fallback.
        return GradientStyle(
            gradient_start_color = gradient_start_color,
            colorGradient_start_color = colorGradient_start_color,
            gradient_end_color = gradient_end_color,
            colorGradient_end_color = colorGradient_end_color,
            gradient_colors = gradient_colors,
            colorsColors_ = colorsColors_,
            gradient_positions = gradient_positions,
            numbersLocations_ = numbersLocations_,
            gradient_orientation = gradient_orientation,
            stringGradient_orientation = stringGradient_orientation
        )
    }

    override fun toJson(writer: JsonWriter, value: GradientStyle?) {
        if (value == null) {
            // A null GradientStyle is rejected rather than written as JSON null, and wrapping this
            // adapter with nullSafe() handles that case.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Prefixed keys are written as well, so reading this output back rebuilds the same raw
        // fields and therefore the same derived values.
        writer.name("gradient_start_color")
        // With a null field, the writer's serializeNulls setting decides whether the name and a
        // JSON null appear or the pair is omitted; both read back as null.
        nullableStringAdapter.toJson(writer, value.gradient_start_color)
        writer.name("color:gradient_start_color")
        nullableStringAdapter.toJson(writer, value.colorGradient_start_color)
        writer.name("gradient_end_color")
        nullableStringAdapter.toJson(writer, value.gradient_end_color)
        writer.name("color:gradient_end_color")
        nullableStringAdapter.toJson(writer, value.colorGradient_end_color)
        writer.name("gradient_colors")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value.gradient_colors)
        writer.name("colors:colors_")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value.colorsColors_)
        writer.name("gradient_positions")
        nullableOrderedJSONObjectOfFloatAdapter.toJson(writer, value.gradient_positions)
        writer.name("numbers:locations_")
        nullableOrderedJSONObjectOfFloatAdapter.toJson(writer, value.numbersLocations_)
        writer.name("gradient_orientation")
        nullableStringAdapter.toJson(writer, value.gradient_orientation)
        writer.name("string:gradient_orientation")
        nullableStringAdapter.toJson(writer, value.stringGradient_orientation)
        // Derived properties such as gradientStartColor are never written, since the constructor
        // recomputes them from the raw fields.
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GradientStyle)"
}

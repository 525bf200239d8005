/*
 * Reads and writes GradientItemStyle as a JSON object with the keys color and location. fromJson
 * collects each key into a local and skips unknown keys. It builds the object only when both keys
 * were seen with non-null values. toJson writes color and then location.
 */
package com.bralevo.middle.model.config.lobby.style

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GradientItemStyleJsonAdapter(moshi: Moshi) : JsonAdapter<GradientItemStyle>() {
    /**
     * Position in this list is the index selectName returns, so 0 must stay color and 1 location
     * to match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "location")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "color")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "location")

    override fun fromJson(reader: JsonReader): GradientItemStyle {
        var color: String? = null
        var location: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here at once, while a missing key is rejected
                // only after the whole object is read.
                0 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                    "color", reader)

                1 -> location = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                    "location", reader)


                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so skipName takes it and
                    // skipValue drops its value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier local, so the last occurrence in the object wins.
        return GradientItemStyle(
            color = color ?: throw Util.missingProperty("color", "color", reader),
            location = location ?: throw Util.missingProperty("location", "location", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GradientItemStyle?) {
        if (value == null) {
            // This adapter writes no JSON null itself, and wrapping it with nullSafe() adds that
            // case.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("location")
        floatAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GradientItemStyle)"
}

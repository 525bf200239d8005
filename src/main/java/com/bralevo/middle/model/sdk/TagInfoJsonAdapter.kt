/*
 * Converts TagInfo to and from a JSON object with the keys name, value and type, using Moshi's
 * streaming reader and writer. One string adapter serves both name and value, and a separate
 * adapter handles the Type enum. The options table fixes the index that each key maps to while
 * reading. Reading fails if any key holds null or if any key never appears.
 */
package com.bralevo.middle.model.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagInfo>() {
    /**
     * The key order here sets the indices matched in fromJson: 0 is name, 1 is value and 2 is
     * type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    private val typeAdapter: JsonAdapter<TagInfo.Type> = moshi.adapter(
        TagInfo.Type::class.java, emptySet(), "type"
    )

    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("TagInfo").append(')') }

    override fun fromJson(reader: JsonReader): TagInfo {
        var name: String? = null
        var value_: String? = null
        var type: TagInfo.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for keys outside options, so unknown fields are skipped rather
            // than failing the read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__", "value", reader
                )
                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
            }
        }
        reader.endObject()
        // All three fields are required, so a key absent from the object throws here, after the
        // whole object has been consumed.
        return TagInfo(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TagInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}

/*
 * Converts Category to and from JSON with Moshi. fromJson collects id, name and the optional icon
 * style into locals. It tracks in a mask whether the icon key appeared. When the icon key appeared
 * it calls the constructor directly; otherwise it calls a cached reflective default-argument
 * constructor. toJson writes the three properties back under their JSON names.
 */
package com.bralevo.middle.model

import com.bralevo.middle.model.config.lobby.style.Style
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * When "imageview:icon" is missing, the synthetic defaults constructor is used so that
 * iconStyle takes its default value.
 */
class CategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Category>() {
    /**
     * selectName returns the index in this list: 0 id, 1 name, 2 imageview:icon; any other key
     * gives -1 and is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "imageview:icon")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStyleAdapter: JsonAdapter<Style?> = moshi.adapter(Style::class.java, emptySet(), "iconStyle")

    @Volatile
    private var constructorRef: Constructor<Category>? = null

    /**
     * Capacity 30 is the exact length of the result: 21 for the prefix, 8 for Category, 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(30) { append("GeneratedJsonAdapter(").append("Category").append(')') }

    override fun fromJson(reader: JsonReader): Category {
        var id: String? = null
        var nameId: String? = null
        var iconStyle: Style? = null
        // Only bit 2 (value 4) is used, for iconStyle, the one parameter with a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // id and name are required: a JSON null fails here with unexpectedNull,
                        // while a missing key fails later with missingProperty.
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }
                1 -> {
                    nameId = stringAdapter.fromJson(reader)
                    if (nameId == null) {
                        throw Util.unexpectedNull(
                            "nameId",
                            "name",
                            reader
                        )
                    }
                }
                2 -> {
                    iconStyle = nullableStyleAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, which then reaches the constructor
                    // as null.
                    mask = mask and (mask and 4.inv())
                }
            }
        }
        reader.endObject()
        // -5 is -1 with the 4 bit cleared, meaning the icon key was present; a payload with only
        // id and name keeps mask -1 and falls through.
        if (mask == -5) {
            // All parameters except the defaulted parameter are provided, so we can invoke the
            // constructor directly
            @Suppress("UNCHECKED_CAST")
            return Category(
                id = id
                    ?: throw Util.missingProperty(
                        "id",
                        "id",
                        reader
                    ),
                nameId = nameId
                    ?: throw Util.missingProperty(
                        "nameId",
                        "name",
                        reader
                    ),
                iconStyle = iconStyle
            )
        }

        // Looked up once and stored through also; the remaining set bit makes iconStyle take its
        // default value.
        @Suppress("UNCHECKED_CAST")
        val localConstructorRef = this.constructorRef ?:
        Category::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Style::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructorRef.newInstance(
            id
                ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader
                ),
            nameId
                ?: throw Util.missingProperty(
                    "nameId",
                    "name",
                    reader
                ),
            iconStyle,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Category?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.nameId)
        writer.name("imageview:icon")
        nullableStyleAdapter.toJson(writer, value_.iconStyle)
        writer.endObject()
    }
}

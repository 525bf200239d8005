/*
 * Converts Section objects to and from JSON objects whose keys carry prefixes such as "string:"
 * and "boolean:", with the style stored under "#parent". fromJson reads keys in any order into
 * locals and clears one bit of a mask for each key it sees. When all eight keys appeared, it
 * builds the Section through the primary constructor. Otherwise it uses Kotlin's synthetic
 * defaults constructor, which it finds once by reflection and then caches. toJson writes the same
 * eight keys in a fixed order.
 */
package com.bralevo.middle.model.config.lobby

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.filter.Filter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
internal class SectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Section>() {

    /**
     * Key order matters: selectName returns the index of the matched key, and the branches and
     * mask bits in fromJson follow this order, so bit n belongs to the key at index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "string:type",
        "string:element_id",
        "string:grid_id",
        "string:style_id",
        "filter:filter_",
        "boolean:sticky",
        "boolean:inline",
        "#parent"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * One nullable adapter is shared by the three optional string keys: element id, grid id and
     * style id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "elementId"
    )

    private val nullableFilterAdapter: JsonAdapter<Filter?> = moshi.adapter(
        Filter::class.java,
        emptySet(),
        "filter"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isSticky"
    )

    private val nullableStyleAdapter: JsonAdapter<Style?> = moshi.adapter(
        Style::class.java,
        emptySet(),
        "sectionStyle"
    )

    @Volatile
    private var constructorRef: Constructor<Section>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Section")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Section {
        var type: String? = null
        var elementId: String? = null
        var gridId: String? = null
        var stringStyleId: String? = null
        var filter: Filter? = null
        var isSticky: Boolean? = false
        var isInline: Boolean? = false
        var sectionStyle: Style? = null
        // All 32 bits start set, and each key read clears its bit, so a set bit in the low eight
        // marks a property left to its default. Example: a body with only "string:type" and
        // "boolean:sticky" clears bits 0 and 5, leaving 0xFFFFFFDE, which sends construction down
        // the defaults path.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for type throws at once. A missing type key is not checked
                    // here; it simply leaves bit 0 set.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "string:type", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    elementId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    gridId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    stringStyleId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    filter = nullableFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    isSticky = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSticky", "boolean:sticky", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    isInline = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isInline", "boolean:inline", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    sectionStyle = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so the primary constructor can be used without defaults.
        if (mask0 == 0xffffff00.toInt()) {
            return Section(
                type!!,
                elementId,
                gridId,
                stringStyleId,
                filter,
                isSticky!!,
                isInline!!,
                sectionStyle
            )
        } else {
            // The synthetic constructor takes the eight values, then the mask whose set bits
            // select defaults, then a marker argument that is passed as null.
            val localConstructor = constructorRef ?: Section::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Filter::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Style::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(
                type,
                elementId,
                gridId,
                stringStyleId,
                filter,
                isSticky,
                isInline,
                sectionStyle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Section?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every call writes all eight keys, including the nullable ones; whether nulls appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("string:type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("string:element_id")
        nullableStringAdapter.toJson(writer, value_.elementId)
        writer.name("string:grid_id")
        nullableStringAdapter.toJson(writer, value_.gridId)
        writer.name("string:style_id")
        nullableStringAdapter.toJson(writer, value_.stringStyle_id)
        writer.name("filter:filter_")
        nullableFilterAdapter.toJson(writer, value_.filter)
        writer.name("boolean:sticky")
        booleanAdapter.toJson(writer, value_.isSticky)
        writer.name("boolean:inline")
        booleanAdapter.toJson(writer, value_.isInline)
        // The style goes under "#parent", the same key fromJson maps to sectionStyle, so a written
        // Section reads back with all low mask bits cleared.
        writer.name("#parent")
        nullableStyleAdapter.toJson(writer, value_.sectionStyle)
        writer.endObject()
    }
}

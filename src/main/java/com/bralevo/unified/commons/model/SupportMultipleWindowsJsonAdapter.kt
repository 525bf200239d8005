/*
 * Reads and writes SupportMultipleWindows as a JSON object with snake_case keys. fromJson makes
 * one pass over the object. It stores each known key's Boolean and clears that field's bit in a
 * mask. Once the object closes, the mask picks either the plain constructor or the Kotlin defaults
 * constructor, which is found by reflection and cached in constructorRef. One Boolean adapter
 * serves all four fields in both directions.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

internal class SupportMultipleWindowsJsonAdapter(moshi: Moshi) : JsonAdapter<SupportMultipleWindows>() {
    /**
     * The key order here fixes the indices 0 to 3 that selectName returns in fromJson, so
     * reordering it would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "external_page_enabled",
        "sports_page_enabled",
        "html_game_enabled",
        "html_game_can_open_windows_automatically"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isExternalPageEnabled"
    )

    @Volatile
    private var constructorRef: Constructor<SupportMultipleWindows>? = null

    override fun fromJson(reader: JsonReader): SupportMultipleWindows {
        var isExternalPageEnabled: Boolean = false
        var isSportsPageEnabled: Boolean = false
        var isHtmlGameEnabled: Boolean = false
        var isHtmlGameCanOpenWindowsAutomatically: Boolean = false
        // All bits set means every field still needs its default. Each key that is read clears its
        // own bit (1, 2, 4 or 8). A key seen twice keeps its last value.
        var mask1: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws, naming both the property and the key, instead of
                    // falling back to the default.
                    isExternalPageEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isExternalPageEnabled",
                            "external_page_enabled",
                            reader
                        )
                    mask1 = mask1 and (1).inv()
                }

                1 -> {
                    isSportsPageEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isSportsPageEnabled",
                            "sports_page_enabled",
                            reader
                        )
                    mask1 = mask1 and (2).inv()
                }

                2 -> {
                    isHtmlGameEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isHtmlGameEnabled",
                            "html_game_enabled",
                            reader
                        )
                    mask1 = mask1 and (4).inv()
                }

                3 -> {
                    isHtmlGameCanOpenWindowsAutomatically = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isHtmlGameCanOpenWindowsAutomatically",
                            "html_game_can_open_windows_automatically",
                            reader
                        )
                    mask1 = mask1 and (8).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all four keys are present, only the low four bits are cleared, so the plain
        // constructor runs. For example, reading only sports_page_enabled gives -1 and not 2,
        // which is 0xfffffffd, so the branch below runs.
        return if (mask1 == 0xfffffff0.toInt()) {
            SupportMultipleWindows(
                isExternalPageEnabled,
                isSportsPageEnabled,
                isHtmlGameEnabled,
                isHtmlGameCanOpenWindowsAutomatically,
            )
        } else {
            val localConstructor: Constructor<SupportMultipleWindows> =
                this.constructorRef ?: SupportMultipleWindows::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bits still set in mask1 make the defaults constructor ignore the placeholder false
            // for those parameters and use true instead. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                isExternalPageEnabled,
                isSportsPageEnabled,
                isHtmlGameEnabled,
                isHtmlGameCanOpenWindowsAutomatically,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SupportMultipleWindows?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, even one equal to its default, so the output always carries all
        // four keys.
        writer.beginObject()
        writer.name("external_page_enabled")
        booleanAdapter.toJson(writer, value_.isExternalPageEnabled)
        writer.name("sports_page_enabled")
        booleanAdapter.toJson(writer, value_.isSportsPageEnabled)
        writer.name("html_game_enabled")
        booleanAdapter.toJson(writer, value_.isHtmlGameEnabled)
        writer.name("html_game_can_open_windows_automatically")
        booleanAdapter.toJson(writer, value_.isHtmlGameCanOpenWindowsAutomatically)
        writer.endObject()
    }

    /**
     * A capacity of 44 is the exact length of the result: 21 for the prefix, 22 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SupportMultipleWindows").append(')')
    }
}

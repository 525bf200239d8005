/*
 * Reads and writes ToastsConfig as a JSON object with one key. A present key clears bit 0 of a
 * mask, which allows the plain constructor. An absent key sends the read through the defaults
 * constructor, which is found by reflection and cached.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

internal class ToastsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ToastsConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "toast_on_download_complete"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isToastOnDownloadedCompleteEnabled"
    )

    @Volatile
    private var constructorRef: Constructor<ToastsConfig>? = null

    override fun fromJson(reader: JsonReader): ToastsConfig {
        var isToastOnDownloadedCompleteEnabled: Boolean = false
        var mask1: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isToastOnDownloadedCompleteEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isToastOnDownloadedCompleteEnabled",
                            "toast_on_download_complete",
                            reader
                        )
                    // With only one field, the mask is set outright rather than cleared bit by
                    // bit. A repeated key just overwrites the value.
                    mask1 = 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the mask is still -1, the key was absent, so the defaults constructor below supplies
        // false.
        return if (mask1 == 0xfffffffe.toInt()) {
            ToastsConfig(isToastOnDownloadedCompleteEnabled)
        } else {
            // This constructor takes the Boolean, the mask and a marker slot, which is filled with
            // null.
            val localConstructor: Constructor<ToastsConfig> =
                this.constructorRef ?: ToastsConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                isToastOnDownloadedCompleteEnabled,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ToastsConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is always written, even when its value is false.
        writer.beginObject()
        writer.name("toast_on_download_complete")
        booleanAdapter.toJson(writer, value_.isToastOnDownloadedCompleteEnabled)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 for the prefix, 12 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ToastsConfig").append(')')
    }
}

/*
 * Converts LastLogin to and from a JSON object of five keys, where "enabled" feeds isPopupEnabled
 * and "header_time_enabled" feeds isHeaderTimeEnabled. fromJson reads the keys in any order into
 * locals and clears one mask bit for each key it finds. If all five keys appeared, it calls the
 * public constructor; otherwise it calls the cached reflective defaults constructor, so
 * LastLogin's own defaults fill the gaps. toJson writes all five properties in a fixed order.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LastLoginJsonAdapter(moshi: Moshi) : JsonAdapter<LastLogin>() {
    /**
     * The order here sets the indexes that selectName returns, and the when branches and mask bits
     * below depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled", "header_time_enabled", "response_time_zone", "response_time_format",
        "header_time_format"
    )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isPopupEnabled")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseTimeZone")

    @Volatile
    private var constructorRef: Constructor<LastLogin>? = null

    override fun fromJson(reader: JsonReader): LastLogin {
        var isPopupEnabled: Boolean? = false
        var isHeaderTimeEnabled: Boolean? = false
        var responseTimeZone: String? = null
        var responseTimeFormat: String? = null
        var headerTimeFormat: String? = null
        // Bit 0 stands for "enabled", up to bit 4 for "header_time_format". For example, a body
        // with only "enabled" and "response_time_zone" leaves mask at 0xfffffffa, with bits 1, 3
        // and 4 still set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped, and skipValue also passes over nested objects and
                    // arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isPopupEnabled = this.booleanAdapter.fromJson(reader)
                    // A JSON null here is an error that names both the property and the key,
                    // rather than a fallback to the default.
                    if (isPopupEnabled == null) {
                        throw Util.unexpectedNull(
                            "isPopupEnabled", "enabled",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    isHeaderTimeEnabled = this.booleanAdapter.fromJson(reader)
                    if (isHeaderTimeEnabled == null) {
                        throw Util.unexpectedNull(
                            "isHeaderTimeEnabled", "header_time_enabled",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null is kept and still clears the bit, so an explicit null overrides
                    // any default.
                    responseTimeZone = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    responseTimeFormat = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    headerTimeFormat = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffffe0 is -1 with the five low bits cleared, which means every key appeared, so both
        // Boolean locals were null-checked and the !! assertions hold.
        if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LastLogin(
                isPopupEnabled!!,
                isHeaderTimeEnabled!!,
                responseTimeZone,
                responseTimeFormat,
                headerTimeFormat
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<LastLogin>? = this.constructorRef
                ?: LastLogin::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Set bits tell the defaults constructor to ignore those arguments and use the
            // declared defaults instead. In the 0xfffffffa example, the false and the two nulls
            // passed for the missing keys are replaced. The trailing null fills the marker slot.
            return localConstructor!!.newInstance(
                isPopupEnabled,
                isHeaderTimeEnabled,
                responseTimeZone,
                responseTimeFormat,
                headerTimeFormat,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LastLogin?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null string keeps its key in the output depends on the writer's serializeNulls
        // setting.
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, value_.isPopupEnabled)
        writer.name("header_time_enabled")
        this.booleanAdapter.toJson(writer, value_.isHeaderTimeEnabled)
        writer.name("response_time_zone")
        this.nullableStringAdapter.toJson(writer, value_.responseTimeZone)
        writer.name("response_time_format")
        this.nullableStringAdapter.toJson(writer, value_.responseTimeFormat)
        writer.name("header_time_format")
        this.nullableStringAdapter.toJson(writer, value_.headerTimeFormat)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LastLogin)"
    }
}

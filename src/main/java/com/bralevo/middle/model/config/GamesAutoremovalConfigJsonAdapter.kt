/*
 * Reads and writes GamesAutoremovalConfig as a four-key JSON object holding one boolean and three
 * integers. fromJson clears one mask bit for each key it finds and rejects JSON null for any of
 * them. A complete object goes to the primary constructor, while a partial one goes to Kotlin's
 * synthetic defaults constructor, looked up once and cached in constructorRef.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GamesAutoremovalConfigJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GamesAutoremovalConfig>() {
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "defaultStatus")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "minValue")
    private val options: JsonReader.Options = JsonReader.Options.of("on_by_default", "stale_time_min", "stale_time_max", "stale_time_default")
    @Volatile
    private var constructorRef: Constructor<GamesAutoremovalConfig>? = null
    override fun fromJson(reader: JsonReader): GamesAutoremovalConfig {
        // The locals start non-null because the synthetic constructor takes primitives. For a key
        // never seen, its mask bit stays set and the constructor swaps the passed value for the
        // declared default.
        var defaultStatus: Boolean? = false
        var minValue: Int? = 0
        var maxValue: Int? = 0
        var defaultValue: Int? = 0
        // A full object clears bits 0 to 3, leaving 0xFFFFFFF0. Missing only stale_time_max leaves
        // bit 2 set, giving 0xFFFFFFF4, which selects the constructor path.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a null value is an error, not a fallback to the default;
                    // unexpectedNull reports both the property name and the JSON name, along with
                    // the reader's path.
                    defaultStatus = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultStatus", "on_by_default", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    minValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minValue", "stale_time_min", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    maxValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxValue", "stale_time_max", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    defaultValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultValue", "stale_time_default", reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return GamesAutoremovalConfig(
                    defaultStatus = defaultStatus as Boolean,
                    minValue = minValue as Int,
                    maxValue = maxValue as Int,
                    defaultValue = defaultValue as Int
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // Parameter types are the four property types, the Int mask and the marker class; the
            // found constructor is cached for later reads.
            localConstructorRef = GamesAutoremovalConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            )?.also { constructorRef = it }
        }
        // Bits left set in mask0 make the constructor use the declared defaults for those
        // parameters, and null fills the marker slot.
        return localConstructorRef!!.newInstance(
                defaultStatus,
                minValue,
                maxValue,
                defaultValue,
                mask0,
                null
        )
    }
    override fun toJson(writer: JsonWriter, value_: GamesAutoremovalConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, in the same order as the options table.
        writer.beginObject()
        writer.name("on_by_default")
        booleanAdapter.toJson(writer, value_.defaultStatus)
        writer.name("stale_time_min")
        intAdapter.toJson(writer, value_.minValue)
        writer.name("stale_time_max")
        intAdapter.toJson(writer, value_.maxValue)
        writer.name("stale_time_default")
        intAdapter.toJson(writer, value_.defaultValue)
        writer.endObject()
    }
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(GamesAutoremovalConfig)") }
}

/*
 * Converts LocationCheckConfig to and from a JSON object with the keys "enabled" (mapped to
 * isEnabled) and "type", both non-null. fromJson skips unknown keys, rejects JSON null for either
 * known key, and clears one bit in mask per key read. A complete object goes through the normal
 * constructor. A partial one goes through the cached reflective defaults constructor, so the
 * missing field takes its declared default of false or 0. toJson writes both keys in a fixed
 * order.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationCheckConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationCheckConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isEnabled")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "type")

    @Volatile
    private var constructorRef: Constructor<LocationCheckConfig>? = null

    override fun fromJson(reader: JsonReader): LocationCheckConfig {
        // These starting values only matter when a key is present. When a key is absent, its bit
        // stays set and the constructor substitutes the declared default instead.
        var isEnabled: Boolean? = false
        var type: Int? = 0
        // Bit 0 stands for "enabled" and bit 1 for "type"; each is cleared only after a non-null
        // value is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isEnabled = booleanAdapter.fromJson(reader)
                    if (isEnabled == null) {
                        // Unlike a missing key, an explicit JSON null is an error, reported with
                        // both the property name and the JSON key.
                        throw Util.unexpectedNull("isEnabled", "enabled", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // For example, {"type": 2} clears only bit 1 and leaves mask at 0xfffffffe. This test then
        // fails, and the reflective path builds isEnabled=false, type=2.
        if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LocationCheckConfig(
                isEnabled = isEnabled!!,
                type = type!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<LocationCheckConfig>? = this.constructorRef ?:
                            LocationCheckConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The set bits in mask make the defaults constructor ignore the placeholder arguments,
            // and the trailing null fills the marker slot.
            return localConstructor!!.newInstance(
                isEnabled,
                type,
                mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LocationCheckConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * This text is the adapter's label when the adapter itself is printed, such as in Moshi's
     * diagnostics.
     */
    override fun toString(): String = "GeneratedJsonAdapter(LocationCheckConfig)"
}

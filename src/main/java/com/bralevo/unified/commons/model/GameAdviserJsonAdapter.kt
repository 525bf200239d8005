/*
 * Reads and writes GameAdviser as a JSON object with the keys enabled and simplified_category,
 * using a Boolean adapter and a nullable String adapter. fromJson clears bit 0 or bit 1 of mask0
 * for each of these keys it reads, and it skips any other key. If both keys appeared, it builds
 * GameAdviser directly. Otherwise it passes the values and mask0 to the synthetic defaults
 * constructor, which is looked up by reflection and then kept in constructorRef.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameAdviserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameAdviser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled",
        "simplified_category")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isEnabled")

    /**
     * Nullable, so a JSON null for simplified_category is accepted as null instead of raising an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "simplifiedCategory")

    @Volatile
    private var constructorRef: Constructor<GameAdviser>? = null

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("GameAdviser").append(')') }

    override fun fromJson(reader: JsonReader): GameAdviser {
        var isEnabled: Boolean? = false
        var simplifiedCategory: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike simplified_category, a JSON null here fails through
                    // Util.unexpectedNull.
                    isEnabled = booleanAdapter.fromJson(reader) ?:
                             throw Util.unexpectedNull("isEnabled", "enabled",
                            reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    simplifiedCategory = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read was null, so an explicit null
                    // counts as present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For example, if only enabled was read, mask0 is 0xfffffffe; bit 1 is still set, so the
        // defaults constructor supplies simplifiedCategory's default of null.
        if (mask0 == 0xfffffffc.toInt()) {
            // All properties with default arguments are present
            return GameAdviser(
                isEnabled = isEnabled!!,
                simplifiedCategory = simplifiedCategory
            )
        }

        // Reflectively invoke synthetic constructor for default arguments
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<GameAdviser> = constructorRef ?: GameAdviser::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The slot order matches the getDeclaredConstructor signature: Boolean, String, the mask
        // as Int, then null for the marker.
        return localConstructor.newInstance(
            isEnabled,
            simplifiedCategory,
            mask0,
            /* DefaultConstructorMarker */ null)
    }

    override fun toJson(writer: JsonWriter, value_: GameAdviser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("simplified_category")
        // A null simplifiedCategory is handed to the nullable adapter here rather than being left
        // out.
        nullableStringAdapter.toJson(writer, value_.simplifiedCategory)
        writer.endObject()
    }
}

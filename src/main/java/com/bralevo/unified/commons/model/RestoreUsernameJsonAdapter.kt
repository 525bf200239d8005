/*
 * Converts RestoreUsername to and from JSON. fromJson reads the two keys and clears one mask bit
 * per key. It uses the plain constructor when both keys are present, and otherwise Kotlin's
 * default-argument constructor, so an absent key falls back to false. toJson writes both keys
 * every time.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RestoreUsernameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestoreUsername>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "birthday_required")

    /**
     * One Boolean adapter serves both fields, since they share a type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isEnabled")

    @Volatile
    private var constructorRef: Constructor<RestoreUsername>? = null

    override fun fromJson(reader: JsonReader): RestoreUsername {
        var isEnabled = false
        var isBirthdayRequired = false
        // Bit 0 marks enabled and bit 1 marks birthday_required. A set bit means that property
        // still needs its default.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are skipped instead of failing the parse.
                    reader.skipValue()
                }
                0 -> {
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "enabled", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    isBirthdayRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBirthdayRequired", "birthday_required", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Reading both keys clears the two low bits and leaves 0xfffffffc.
        if (mask == 0xfffffffc.toInt()) {
            return RestoreUsername(isEnabled, isBirthdayRequired)
        } else {
            // Example: JSON holding only "enabled": true leaves mask 0xfffffffe. The constructor
            // keeps isEnabled true and gives isBirthdayRequired its default, false. The
            // constructor is looked up once and then cached.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val localConstructor: Constructor<RestoreUsername> = constructorRef ?: RestoreUsername::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            return localConstructor.newInstance(isEnabled, isBirthdayRequired, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RestoreUsername?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("birthday_required")
        booleanAdapter.toJson(writer, value_.isBirthdayRequired)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the length of "GeneratedJsonAdapter(RestoreUsername)", which is 21 +
     * 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("RestoreUsername")
        append(')')
    }
}

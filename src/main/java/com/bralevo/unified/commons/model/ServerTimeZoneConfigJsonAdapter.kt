/*
 * Converts ServerTimeZoneConfig to and from a JSON object with the keys enabled, formatted_string
 * and id. fromJson reads the keys in any order into locals and records which ones it saw in a bit
 * mask. It then builds the object directly, or through a cached reflective constructor that
 * supplies defaults. toJson writes all three keys back under the same names.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServerTimeZoneConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServerTimeZoneConfig>() {
    /**
     * Holds the constructor that fills in defaults, once it has been looked up. It is volatile so
     * a value stored by one thread is seen by others; if two threads race, the lookup just runs
     * more than once.
     */
    @Volatile
    private var constructorRef: Constructor<ServerTimeZoneConfig>? = null

    /**
     * selectName returns an index into this list, and the when branches depend on that order: 0
     * enabled, 1 formatted_string, 2 id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled",
        "formatted_string", "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEnabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "formattedString")

    override fun toString(): String = "GeneratedJsonAdapter(${"ServerTimeZoneConfig"})"

    override fun fromJson(reader: JsonReader): ServerTimeZoneConfig {
        var isEnabled: Boolean? = false
        var formattedString: String? = null
        var id: String? = null
        // Starts with every bit set. Bits 0, 1 and 2 are cleared when enabled, formatted_string
        // and id are read, so a bit that stays set marks a missing key. A repeated key clears the
        // same bit again.
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected with an error naming both the property and the key,
                    // rather than falling back to a default.
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
                        "enabled", reader)
                    localMask = localMask and 0x00000001.inv()
                }
                1 -> {
                    formattedString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedString",
                        "formatted_string", reader)
                    localMask = localMask and 0x00000002.inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    localMask = localMask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, so every key was present. Example: a body with
        // only enabled gives -1 and 0x1.inv() = -2, which sends control to the else branch with
        // bits 1 and 2 still set.
        return if (localMask == -8) {
            ServerTimeZoneConfig(
                isEnabled = isEnabled!!,
                formattedString = formattedString!!,
                id = id!!
            )
        } else {
            val localConstructor: Constructor<ServerTimeZoneConfig> = this.constructorRef ?:
            ServerTimeZoneConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Parameters whose mask bits are still set get their declared defaults, so the null
            // passed for a missing string is ignored. The trailing null fills the marker slot.
            localConstructor.newInstance(
                isEnabled,
                formattedString,
                id,
                localMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServerTimeZoneConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names match options, so this output reads back through fromJson.
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("formatted_string")
        stringAdapter.toJson(writer, value_.formattedString)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}

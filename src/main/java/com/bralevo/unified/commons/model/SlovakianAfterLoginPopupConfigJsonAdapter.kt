/*
 * Converts SlovakianAfterLoginPopupConfig to and from JSON under the keys enabled and
 * continue_button_delay. fromJson clears one mask bit per key it reads. It uses the plain
 * constructor only when both keys appear, and otherwise uses a cached reflective constructor that
 * fills in the missing defaults.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SlovakianAfterLoginPopupConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlovakianAfterLoginPopupConfig>() {
    @Volatile
    private var constructorRef: Constructor<SlovakianAfterLoginPopupConfig>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("enabled",
        "continue_button_delay")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEnabled")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "continueButtonDelay")

    override fun toString(): String = "GeneratedJsonAdapter(${"SlovakianAfterLoginPopupConfig"})"

    override fun fromJson(reader: JsonReader): SlovakianAfterLoginPopupConfig {
        var isEnabled: Boolean? = false
        // These are placeholders for primitive constructor slots, which cannot take null. If the
        // key is absent, its mask bit stays set and the value is ignored.
        var continueButtonDelay: Long? = 0L
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options give -1; both the name and the value are skipped so the
                    // reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
                        "enabled", reader)
                    localMask = localMask and 0x00000001.inv()
                }
                1 -> {
                    // A JSON null throws instead of falling back to the default of 5.
                    continueButtonDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("continueButtonDelay",
                        "continue_button_delay", reader)
                    localMask = localMask and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared. Example: a body with only continue_button_delay
        // gives -1 and 0x2.inv() = -3, so isEnabled takes its default of false.
        return if (localMask == -4) {
            SlovakianAfterLoginPopupConfig(
                isEnabled = isEnabled!!,
                continueButtonDelay = continueButtonDelay!!
            )
        } else {
            // This is the constructor form taking the values, an int mask and a marker; it is
            // looked up once and cached in constructorRef.
            val localConstructor: Constructor<SlovakianAfterLoginPopupConfig> =
                this.constructorRef ?:
            SlovakianAfterLoginPopupConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                isEnabled,
                continueButtonDelay,
                localMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SlovakianAfterLoginPopupConfig?) {
        // A null value is refused; callers that need null support wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("continue_button_delay")
        longAdapter.toJson(writer, value_.continueButtonDelay)
        writer.endObject()
    }
}

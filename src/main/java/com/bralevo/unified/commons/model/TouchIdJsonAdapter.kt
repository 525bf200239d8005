/*
 * Converts TouchId to and from a four-key JSON object through Moshi. fromJson reads each known key
 * into a local with a shared primitive adapter and records which keys it saw in a bitmask. It then
 * calls either the TouchId constructor directly or a cached synthetic defaults constructor, so
 * TouchId's own defaults fill any absent keys. toJson always writes all four keys.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TouchIdJsonAdapter(moshi: Moshi) : JsonAdapter<TouchId>() {
    /**
     * The order here fixes the indices 0 to 3 that selectName returns and that the when in
     * fromJson matches, so reordering these names breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "android_enabled",
        "do_not_show_attempts_count",
        "reauthentication_period_in_seconds",
        "supports_weak_biometrics"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEnabled")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "doNotShowAttemptsCount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "reAuthenticationPeriod")

    // Cached synthetic constructor used when some fields are missing from the JSON
    @Volatile
    private var constructorRef: Constructor<TouchId>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("TouchId").append(')')
    }

    override fun fromJson(reader: JsonReader): TouchId {
        var isEnabled: Boolean = false
        var doNotShowAttemptsCount: Int = 0
        var reAuthenticationPeriod: Long = 0L
        var supportsWeakBiometrics: Boolean = false
        reader.beginObject()
        // All bits start set, and reading a key clears its bit: bit 0 for android_enabled up to
        // bit 3 for supports_weak_biometrics. A bit that is still set marks an absent field.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for a key that is not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, so extra fields in
                    // the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _value = booleanAdapter.fromJson(reader)
                    if (_value == null) {
                        // A null value raises Moshi's unexpected-null error, naming both the
                        // property and the JSON key.
                        throw Util.unexpectedNull("isEnabled", "android_enabled", reader)
                    } else {
                        isEnabled = _value
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val _value = intAdapter.fromJson(reader)
                    if (_value == null) {
                        throw Util.unexpectedNull("doNotShowAttemptsCount", "do_not_show_attempts_count", reader)
                    } else {
                        doNotShowAttemptsCount = _value
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val _value = longAdapter.fromJson(reader)
                    if (_value == null) {
                        throw Util.unexpectedNull("reAuthenticationPeriod", "reauthentication_period_in_seconds", reader)
                    } else {
                        reAuthenticationPeriod = _value
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    val _value = booleanAdapter.fromJson(reader)
                    if (_value == null) {
                        throw Util.unexpectedNull("supportsWeakBiometrics", "supports_weak_biometrics", reader)
                    } else {
                        supportsWeakBiometrics = _value
                    }
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared, so every key was present. For example, a
        // payload with only android_enabled and supports_weak_biometrics leaves 0xfffffff6, with
        // bits 1 and 2 set, which selects the defaults constructor.
        if (mask0 == 0xfffffff0.toInt()) {
            return TouchId(
                isEnabled = isEnabled,
                doNotShowAttemptsCount = doNotShowAttemptsCount,
                reAuthenticationPeriod = reAuthenticationPeriod,
                supportsWeakBiometrics = supportsWeakBiometrics
            )
        } else {
            // The constructor is looked up by reflection on first use and then cached; concurrent
            // first calls may each look it up and store it.
            val localConstructor: Constructor<TouchId> = this.constructorRef
                ?: TouchId::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Kotlin's defaults constructor uses the default for each parameter whose mask bit is
            // set, so the zero placeholders of absent keys are ignored; null fills the marker
            // slot.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(isEnabled,
                doNotShowAttemptsCount,
                reAuthenticationPeriod,
                supportsWeakBiometrics,
                mask0,
                null) as TouchId
        }
    }
    override fun toJson(writer: JsonWriter, value: TouchId?) {
        if (value == null) {
            // Null is rejected here, so handling nullable values needs this adapter wrapped with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android_enabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.name("do_not_show_attempts_count")
        intAdapter.toJson(writer, value.doNotShowAttemptsCount)
        writer.name("reauthentication_period_in_seconds")
        longAdapter.toJson(writer, value.reAuthenticationPeriod)
        writer.name("supports_weak_biometrics")
        booleanAdapter.toJson(writer, value.supportsWeakBiometrics)
        writer.endObject()
    }
}

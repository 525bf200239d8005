/*
 * Converts PhoneVerificationConfig to and from a JSON object with six keys. fromJson reads each
 * known key through a shared Boolean or Int adapter, rejects JSON null, and clears one mask bit
 * for each key it reads. After the object closes, the mask picks the constructor. If all six keys
 * appeared, it calls the primary one. Otherwise it calls the Kotlin defaults constructor by
 * reflection, which uses the default for every bit still set. toJson always writes all six keys.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhoneVerificationConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneVerificationConfig>() {

    /**
     * Holds the defaults constructor after the first lookup, so later partial objects skip the
     * reflection call; Volatile publishes it to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PhoneVerificationConfig>? = null

    /**
     * A key's position in this list is both the index selectName returns and the mask bit that key
     * clears: key n clears bit n.
     */
    private val options = JsonReader.Options.of(
        "resend_button_enabled",
        "resend_button_timer_sec",
        "display_phone_number_on_popup",
        "secure_phone_numbers",
        "displayed_digits_from_beginning_of_number",
        "displayed_digits_from_end_of_number"

    )

    /**
     * One Boolean adapter serves all three flags, and one Int adapter serves all three counts.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "resendButtonEnabled")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "resendButtonTimerSec")

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(PhoneVerificationConfig)") }

    override fun fromJson(reader: JsonReader): PhoneVerificationConfig {
        // These starting values match the constructor defaults. A missing key's local is still
        // passed by position, but its set mask bit makes the constructor use its own default.
        var resendButtonEnabled = false
        var resendButtonTimerSec = 0
        var displayPhoneNumberOnPopup = false
        var securePhoneNumbers = false
        var displayedDigitsFromBeginningOfNumber = 0
        var displayedDigitsFromEndOfNumber = 0
        // With every bit set, all six parameters start out defaulted.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws through Util.unexpectedNull instead of falling back to
                    // false, and the bit is cleared only after a value is read.
                    resendButtonEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resendButtonEnabled", "resend_button_enabled", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // A repeated key overwrites the earlier value; its bit is already clear, so
                    // the mask stays the same.
                    resendButtonTimerSec = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resendButtonTimerSec", "resend_button_timer_sec", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    displayPhoneNumberOnPopup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayPhoneNumberOnPopup",
                        "display_phone_number_on_popup",
                        reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    securePhoneNumbers = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "securePhoneNumbers",
                        "secure_phone_numbers",
                        reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    displayedDigitsFromBeginningOfNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayedDigitsFromBeginningOfNumber",
                        "displayed_digits_from_beginning_of_number",
                        reader
                    )
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    displayedDigitsFromEndOfNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayedDigitsFromEndOfNumber",
                        "displayed_digits_from_end_of_number",
                        reader
                    )
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }

        reader.endObject()

        // -0x40 is -1 with bits 0 to 5 cleared, so every key was present and no defaults are
        // needed.
        return if (mask == -0x40) {
            PhoneVerificationConfig(
                resendButtonEnabled = resendButtonEnabled,
                resendButtonTimerSec = resendButtonTimerSec,
                displayPhoneNumberOnPopup = displayPhoneNumberOnPopup,
                securePhoneNumbers = securePhoneNumbers,
                displayedDigitsFromBeginningOfNumber = displayedDigitsFromBeginningOfNumber,
                displayedDigitsFromEndOfNumber = displayedDigitsFromEndOfNumber
            )
        } else {
            // The types mirror the defaults constructor: the six properties, then an Int mask,
            // then the marker type. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            constructorRef ?: PhoneVerificationConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // Example: if only the first two keys are present, mask is -1 & ~1 & ~2 = -4. Bits 2
            // to 5 stay set, so the other four properties take their defaults, and the final null
            // fills the marker parameter.
            constructorRef!!.newInstance(
                resendButtonEnabled,
                resendButtonTimerSec,
                displayPhoneNumberOnPopup,
                securePhoneNumbers,
                displayedDigitsFromBeginningOfNumber,
                displayedDigitsFromEndOfNumber,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, config: PhoneVerificationConfig?) {
        // Writing requires a non-null config; wrap this adapter with nullSafe to emit JSON null
        // instead.
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in options order, and all six always appear because none of the values
        // can be null.
        writer.name("resend_button_enabled")
        booleanAdapter.toJson(writer, config.resendButtonEnabled)
        writer.name("resend_button_timer_sec")
        intAdapter.toJson(writer, config.resendButtonTimerSec)
        writer.name("display_phone_number_on_popup")
        booleanAdapter.toJson(writer, config.displayPhoneNumberOnPopup)
        writer.name("secure_phone_numbers")
        booleanAdapter.toJson(writer, config.securePhoneNumbers)
        writer.name("displayed_digits_from_beginning_of_number")
        intAdapter.toJson(writer, config.displayedDigitsFromBeginningOfNumber)
        writer.name("displayed_digits_from_end_of_number")
        intAdapter.toJson(writer, config.displayedDigitsFromEndOfNumber)
        writer.endObject()
    }
}

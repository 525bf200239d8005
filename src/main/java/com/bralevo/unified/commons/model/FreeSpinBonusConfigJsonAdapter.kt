/*
 * Converts FreeSpinBonusConfig to and from a JSON object with four keys, using Moshi adapters for
 * the Int, Boolean and String fields. fromJson reads each known key into a local variable, clears
 * one bit of a mask for each key it sees, and skips unknown keys. When all four keys were read, it
 * calls the constructor directly. Otherwise it passes the values and the mask to a synthetic
 * defaults constructor, which is found by reflection and cached in constructorRef. toJson always
 * writes all four keys in the same fixed order.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FreeSpinBonusConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreeSpinBonusConfig>() {
    /**
     * Order matters: selectName returns the index in this list, so cases 0 to 3 in fromJson and
     * bits 0 to 3 of the mask refer to these keys in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("supported_version",
        "fsb2_show_popup_in_game", "expire_date_format", "expire_date_format_usa")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "supportedVersion")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "fsb2ShowPopupInGame")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "expireDateFormat")

    @Volatile
    private var constructorRef: Constructor<FreeSpinBonusConfig>? = null

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("FreeSpinBonusConfig").append(')') }

    override fun fromJson(reader: JsonReader): FreeSpinBonusConfig {
        // These start values only fill the argument slots of keys that never appear, where the
        // mask bit left set marks the slot for the defaults constructor.
        var supportedVersion: Int? = 0
        var fsb2ShowPopupInGame: Boolean? = false
        var expireDateFormat: String? = null
        var expireDateFormatUsa: String? = null
        // All 32 bits start set and each key read clears its own bit (supported_version bit 0
        // through expire_date_format_usa bit 3), so a low bit still set afterwards means that key
        // was absent.
        var mask: Int = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Name and value are skipped together, so extra fields in the payload are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known key fails with the error built by
                    // Util.unexpectedNull, naming both the property and the JSON key, instead of
                    // falling back to a start value.
                    supportedVersion = intAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("supportedVersion",
                        "supported_version", reader)
                    // The bit is cleared only after a value is read; a repeated key overwrites the
                    // earlier value, and clearing the bit again changes nothing.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    fsb2ShowPopupInGame = booleanAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("fsb2ShowPopupInGame",
                        "fsb2_show_popup_in_game", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    expireDateFormat = stringAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("expireDateFormat",
                        "expire_date_format", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    expireDateFormatUsa = stringAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("expireDateFormatUsa",
                        "expire_date_format_usa", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Only the four low bits are ever cleared, so 0xfffffff0 means every key was seen; with
        // only supported_version and expire_date_format present, for example, mask ends as
        // 0xfffffffa and takes the reflective path.
        if (mask == 0xfffffff0.toInt()) {
            // All properties with default arguments are present
            return FreeSpinBonusConfig(
                supportedVersion = supportedVersion!!,
                fsb2ShowPopupInGame = fsb2ShowPopupInGame!!,
                expireDateFormat = expireDateFormat!!,
                expireDateFormatUsa = expireDateFormatUsa!!
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<FreeSpinBonusConfig> =
                this.constructorRef ?:
                FreeSpinBonusConfig::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,      
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // Arguments follow the lookup signature: the four values, then the mask, then null for the
        // DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
            supportedVersion,
            fsb2ShowPopupInGame,
            expireDateFormat,
            expireDateFormatUsa,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreeSpinBonusConfig?) {
        // This adapter never writes null itself; callers get null support by wrapping it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time, in the same order as options, whatever the values are.
        writer.beginObject()
        writer.name("supported_version")
        intAdapter.toJson(writer, value_.supportedVersion)
        writer.name("fsb2_show_popup_in_game")
        booleanAdapter.toJson(writer, value_.fsb2ShowPopupInGame)
        writer.name("expire_date_format")
        stringAdapter.toJson(writer, value_.expireDateFormat)
        writer.name("expire_date_format_usa")
        stringAdapter.toJson(writer, value_.expireDateFormatUsa)
        writer.endObject()
    }
}

/*
 * Converts VelveTecConfig to and from JSON with Moshi. fromJson reads the object key by key,
 * matches each name to an index through options, hands the value to a typed adapter and records
 * the keys seen in a bitmask. When all ten keys appear it calls the normal constructor; otherwise
 * it calls Kotlin's synthetic defaults constructor by reflection, so absent fields take their
 * declared defaults. That constructor is looked up once and cached in constructorRef. toJson
 * writes all ten keys in the same order as options.
 */
package com.bralevo.unified.commons.model.velvetec

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VelveTecConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VelveTecConfig>() {
    /**
     * selectName returns the index of a name in this list. Each index must match its when branch
     * in fromJson and its bit in mask, so reordering only one of these maps keys to the wrong
     * fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "check_on_login",
        "ACL_check_on_sports_page",
        "check_on_sports_page",
        "block_sports_page_if_check_failed",
        "recheck_attempts",
        "timeout_interval",
        "custom_parameters",
        "show_bluetooth_warning",
        "velvetec_success_delay_millis"
    )

    /**
     * One Boolean adapter serves all six flag fields.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isEnabled"
    )

    /**
     * Shared by recheck_attempts and velvetec_success_delay_millis.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "recheckAttempts"
    )

    val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "timeoutInterval"
    )

    /**
     * Typed as a nullable String-to-String map. The custom_parameters branch does no null check,
     * so this is the only key where an explicit JSON null is accepted.
     */
    val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java
            ), emptySet(), "velveTecCustomParameters"
        )

    /**
     * Caches the reflected defaults constructor. If two threads race, both may look it up and
     * store it, but they store the same constructor.
     */
    @Volatile
    var constructorRef: Constructor<VelveTecConfig>? = null

    override fun fromJson(reader: JsonReader): VelveTecConfig {
        // These starting values never reach the result for an absent key. Its mask bit stays set,
        // and the defaults constructor then uses the declared default instead, for example 5
        // rather than the 0 held in recheckAttempts.
        var isEnabled: Boolean? = false
        var isCheckOnLogin: Boolean? = false
        var isACLCheckOnSportsPage: Boolean? = false
        var isCheckOnSportsPage: Boolean? = false
        var blockSportsPageIfCheckFailed: Boolean? = false
        var recheckAttempts: Int? = 0
        var timeoutInterval: Long? = 0
        var velveTecCustomParameters: Map<String, String>? = null
        var showBluetoothWarining: Boolean? = false
        var velvetecSuccessDelayMillis: Int? = 0
        // Starts with all bits set, and the key at options index i clears bit i. For example, JSON
        // holding only enabled and recheck_attempts clears bits 0 and 5, leaving -1 and not 0x21,
        // which is -34.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isEnabled = booleanAdapter.fromJson(reader)
                    // A JSON null for a primitive field throws here rather than falling back to
                    // the default. Fields are assigned in JSON order, and a duplicate key simply
                    // overwrites the earlier value.
                    isEnabled ?: throw Util.unexpectedNull(
                        "isEnabled",
                        "enabled",
                        reader
                    )
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    isCheckOnLogin = booleanAdapter.fromJson(reader)
                    isCheckOnLogin ?: throw Util.unexpectedNull(
                        "isCheckOnLogin",
                        "check_on_login",
                        reader
                    )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    isACLCheckOnSportsPage = booleanAdapter.fromJson(reader)
                    isACLCheckOnSportsPage ?: throw Util.unexpectedNull(
                        "isACLCheckOnSportsPage",
                        "ACL_check_on_sports_page",
                        reader
                    )
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    isCheckOnSportsPage = booleanAdapter.fromJson(reader)
                    isCheckOnSportsPage ?: throw Util.unexpectedNull(
                        "isCheckOnSportsPage",
                        "check_on_sports_page",
                        reader
                    )
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    blockSportsPageIfCheckFailed = booleanAdapter.fromJson(reader)
                    blockSportsPageIfCheckFailed ?: throw Util.unexpectedNull(
                        "blockSportsPageIfCheckFailed",
                        "block_sports_page_if_check_failed",
                        reader
                    )
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    recheckAttempts = intAdapter.fromJson(reader)
                    recheckAttempts ?: throw Util.unexpectedNull(
                        "recheckAttempts",
                        "recheck_attempts",
                        reader
                    )
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    timeoutInterval = longAdapter.fromJson(reader)
                    timeoutInterval ?: throw Util.unexpectedNull(
                        "timeoutInterval",
                        "timeout_interval",
                        reader
                    )
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    // An explicit null is stored and its bit cleared, so the field ends up null,
                    // the same as its default.
                    velveTecCustomParameters = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    showBluetoothWarining = booleanAdapter.fromJson(reader)
                    showBluetoothWarining ?: throw Util.unexpectedNull(
                        "showBluetoothWarining",
                        "show_bluetooth_warning",
                        reader
                    )
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    velvetecSuccessDelayMillis = intAdapter.fromJson(reader)
                    velvetecSuccessDelayMillis ?: throw Util.unexpectedNull(
                        "velvetecSuccessDelayMillis",
                        "velvetec_success_delay_millis",
                        reader
                    )
                    mask = mask and 0x00000200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with the low ten bits cleared, which is only true when all ten keys were
        // seen. Each branch already rejected nulls, so the non-null assertions cannot fail; only
        // velveTecCustomParameters may still be null.
        if (mask == -1024) {
            // All parameters are present
            return VelveTecConfig(
                isEnabled = isEnabled!!,
                isCheckOnLogin = isCheckOnLogin!!,
                isACLCheckOnSportsPage = isACLCheckOnSportsPage!!,
                isCheckOnSportsPage = isCheckOnSportsPage!!,
                blockSportsPageIfCheckFailed = blockSportsPageIfCheckFailed!!,
                recheckAttempts = recheckAttempts!!,
                timeoutInterval = timeoutInterval!!,
                velveTecCustomParameters = velveTecCustomParameters,
                showBluetoothWarining = showBluetoothWarining!!,
                velvetecSuccessDelayMillis = velvetecSuccessDelayMillis!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: VelveTecConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Map::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The constructor takes the ten field values in declaration order, then mask as an
            // extra Int, then null for the marker. Kotlin's synthetic constructor substitutes the
            // declared default for each parameter whose mask bit is set. Its parameter list must
            // match VelveTecConfig's constructor exactly, or getDeclaredConstructor throws.
            return localConstructor.newInstance(
                isEnabled, // enabled
                isCheckOnLogin, // check_on_login
                isACLCheckOnSportsPage, // ACL_check_on_sports_page
                isCheckOnSportsPage, // check_on_sports_page
                blockSportsPageIfCheckFailed, // block_sports_page_if_check_failed
                recheckAttempts, // recheck_attempts
                timeoutInterval, // timeout_interval
                velveTecCustomParameters,
                showBluetoothWarining,
                velvetecSuccessDelayMillis,
                mask, // mask
                null // DefaultConstructorMarker
            )
        }
    }

    /**
     * Takes a nullable value only to satisfy the JsonAdapter signature, and a null input throws.
     */
    override fun toJson(writer: JsonWriter, velveTecConfig: VelveTecConfig?) {
        if (velveTecConfig == null) {
            // Callers that need to write a null config must use this adapter's nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, so parsing this output back clears all ten mask bits and takes the
        // direct constructor path.
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, velveTecConfig.isEnabled)
        writer.name("check_on_login")
        booleanAdapter.toJson(writer, velveTecConfig.isCheckOnLogin)
        writer.name("ACL_check_on_sports_page")
        booleanAdapter.toJson(writer, velveTecConfig.isACLCheckOnSportsPage)
        writer.name("check_on_sports_page")
        booleanAdapter.toJson(writer, velveTecConfig.isCheckOnSportsPage)
        writer.name("block_sports_page_if_check_failed")
        booleanAdapter.toJson(writer, velveTecConfig.blockSportsPageIfCheckFailed)
        writer.name("recheck_attempts")
        intAdapter.toJson(writer, velveTecConfig.recheckAttempts)
        writer.name("timeout_interval")
        longAdapter.toJson(writer, velveTecConfig.timeoutInterval)
        writer.name("custom_parameters")
        // The value goes through the nullable map adapter, so a null map is passed on rather than
        // rejected.
        nullableMapOfStringStringAdapter.toJson(writer, velveTecConfig.velveTecCustomParameters)
        writer.name("show_bluetooth_warning")
        booleanAdapter.toJson(writer, velveTecConfig.showBluetoothWarining)
        writer.name("velvetec_success_delay_millis")
        // The value is written as a plain Int with no unit conversion, as milliseconds.
        intAdapter.toJson(writer, velveTecConfig.velvetecSuccessDelayMillis)
        writer.endObject()
    }

    /**
     * 37 is the exact length: "GeneratedJsonAdapter(" is 21, "VelveTecConfig" is 15, and ")" is
     * 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VelveTecConfig").append(')')
    }
}

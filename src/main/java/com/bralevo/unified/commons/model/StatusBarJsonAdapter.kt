/*
 * Converts StatusBar objects to and from JSON objects with four boolean keys, using Moshi.
 * fromJson reads the keys in any order, skips unknown ones, throws on JSON null for known ones,
 * and records in a bit mask which keys were present. That mask decides between the plain
 * constructor and a reflected one that lets Kotlin fill in defaults for missing keys; the
 * reflected constructor is looked up once and kept in constructorRef. toJson writes all four keys
 * in a fixed order.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatusBarJsonAdapter(moshi: Moshi) : JsonAdapter<StatusBar>() {

    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * when branches in fromJson and the bit each branch clears.
     */
    private val options =
        JsonReader.Options.of(
            "server_time_enabled",
            "server_time_enabled_by_default",
            "regulation_panel_enabled",
            "force_hide_system_status_bar",
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isServerTimeEnabled")

    /**
     * Cached on first use by the default-filling path; if two threads race, each may do the lookup
     * and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<StatusBar>? = null

    override fun fromJson(reader: JsonReader): StatusBar {
        // All bits start set, and each recognised key clears its own bit (1, 2, 4, 8), so a bit
        // still set later means that parameter takes its default; a duplicate key clears the same
        // bit again and its last value wins.
        var mask = -1
        var booleanArg0 = false
        var booleanArg1 = false
        var booleanArg2 = false
        var booleanArg3 = false

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }

                    0 -> {
                        booleanArg0 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isServerTimeEnabled", "server_time_enabled", reader)
                        mask = mask and 1.inv()
                    }

                    1 -> {
                        booleanArg1 =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isServerTimeEnabledByDefault", "server_time_enabled_by_default", reader)
                        mask = mask and 2.inv()
                    }

                    2 -> {
                        booleanArg2 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRegulationPanelEnabled", "regulation_panel_enabled", reader)
                        mask = mask and 4.inv()
                    }

                    3 -> {
                        booleanArg3 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSystemBarHidden", "force_hide_system_status_bar", reader)
                        mask = mask and 8.inv()
                    }
                }
            }
            endObject()
        }

        // The mask equals 0xfffffff0 only when all four low bits are clear, meaning every key was
        // present. Example: with only server_time_enabled and regulation_panel_enabled present the
        // mask is 0xfffffffa, so it goes to the constructor taking a mask and marker, and the two
        // missing flags get their declared defaults.
        return if (mask == 0xfffffff0.toInt()) {
            StatusBar(
                isServerTimeEnabled = booleanArg0,
                isServerTimeEnabledByDefault = booleanArg1,
                isRegulationPanelEnabled = booleanArg2,
                isSystemBarHidden = booleanArg3,
            )
        } else {
            (
                constructorRef ?: StatusBar::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
                ).newInstance(booleanArg0, booleanArg1, booleanArg2, booleanArg3, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StatusBar?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("server_time_enabled")
            booleanAdapter.toJson(writer, value_.isServerTimeEnabled)
            writer.name("server_time_enabled_by_default")
            booleanAdapter.toJson(writer, value_.isServerTimeEnabledByDefault)
            writer.name("regulation_panel_enabled")
            booleanAdapter.toJson(writer, value_.isRegulationPanelEnabled)
            writer.name("force_hide_system_status_bar")
            booleanAdapter.toJson(writer, value_.isSystemBarHidden)
            endObject()
        }
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("StatusBar").append(')')
    }
}

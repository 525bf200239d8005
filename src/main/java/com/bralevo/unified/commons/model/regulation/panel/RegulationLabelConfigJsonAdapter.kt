/*
 * Converts RegulationLabelConfig to and from a JSON object with the keys lobby_logged_in,
 * lobby_logged_out and game, using Moshi. fromJson reads each known key through one shared Boolean
 * adapter, skips unknown keys, and clears one bit of a mask for each key it finds. If all three
 * keys were present, it calls the plain constructor. Otherwise it calls the Kotlin defaults
 * constructor, found by reflection, and passes the mask so that the missing fields keep their
 * default of false. toJson always writes all three keys.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RegulationLabelConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RegulationLabelConfig>() {
    /**
     * Cached after the first reflective lookup and volatile so other threads see it; two threads
     * racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RegulationLabelConfig>? = null
    /**
     * The key order here sets the indexes 0, 1 and 2 that selectName returns.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lobby_logged_in", "lobby_logged_out", "game")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "isLobbyLoggedInEnabled")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(RegulationLabelConfig)") }

    override fun fromJson(reader: JsonReader): RegulationLabelConfig {
        var booleanValue = false
        var booleanValue1 = false
        var booleanValue2 = false
        // Starts with every bit set; bits 0, 1 and 2 are cleared as their keys are read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a key that is present is an error; it does not fall back to
                    // the default.
                    booleanValue = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLobbyLoggedInEnabled", "lobby_logged_in", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    booleanValue1 = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLobbyLoggedOutEnabled", "lobby_logged_out", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    booleanValue2 = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isInGameEnabled", "game", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 means all three fields were read, so no defaults are needed
        return if (mask == -8) {
            RegulationLabelConfig(
                isLobbyLoggedInEnabled = booleanValue,
                isLobbyLoggedOutEnabled = booleanValue1,
                isInGameEnabled = booleanValue2
            )
        } else {
            // Example: if only game is read, mask is -1 with bit 2 cleared, which gives -5; the
            // bits 0 and 1 that are still set mark the fields left at their default.
            val localConstructor: Constructor<RegulationLabelConfig> = this.constructorRef
                ?: RegulationLabelConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                booleanValue, booleanValue1, booleanValue2, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegulationLabelConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("lobby_logged_in")
            booleanAdapter.toJson(writer, value_.isLobbyLoggedInEnabled)
            writer.name("lobby_logged_out")
            booleanAdapter.toJson(writer, value_.isLobbyLoggedOutEnabled)
            writer.name("game")
            booleanAdapter.toJson(writer, value_.isInGameEnabled)
            writer.endObject()
            return
        }
    }
}

/*
 * Converts RegulationLogoConfig to and from a JSON object holding the boolean keys
 * lobby_logged_in, lobby_logged_out and game. fromJson accepts the keys in any order and records
 * in a bit mask which ones it has read. If all three were read, it calls the plain constructor;
 * otherwise it calls the Kotlin default-argument constructor, which it finds by reflection and
 * caches in constructorRef. toJson writes all three keys every time.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegulationLogoConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegulationLogoConfig>() {
    /**
     * The index of each name here is what selectName returns, so the when branches 0, 1 and 2
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("lobby_logged_in", "lobby_logged_out", "game")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLobbyLoggedInEnabled")

    /**
     * Set by the first fromJson call that needs defaults; two such first calls running at once may
     * each look the constructor up.
     */
    @Volatile
    private var constructorRef: Constructor<RegulationLogoConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RegulationLogoConfig)"

    override fun fromJson(reader: JsonReader): RegulationLogoConfig {
        var isLobbyLoggedInEnabled: Boolean? = false
        var isLobbyLoggedOutEnabled: Boolean? = false
        var isInGameEnabled: Boolean? = false
        // Bits 0, 1 and 2 start set, and each is cleared when its key is read; a bit still set
        // makes that parameter take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isLobbyLoggedInEnabled = booleanAdapter.fromJson(reader)
                    // A JSON null throws instead of falling back to the default, and a repeated
                    // key overwrites the earlier value.
                    if (isLobbyLoggedInEnabled == null) {
                        throw Util.unexpectedNull(
                            "isLobbyLoggedInEnabled",
                            "lobby_logged_in",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    isLobbyLoggedOutEnabled = booleanAdapter.fromJson(reader)
                    if (isLobbyLoggedOutEnabled == null) {
                        throw Util.unexpectedNull(
                            "isLobbyLoggedOutEnabled",
                            "lobby_logged_out",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    isInGameEnabled = booleanAdapter.fromJson(reader)
                    if (isInGameEnabled == null) {
                        throw Util.unexpectedNull("isInGameEnabled", "game", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Every key read: -1 with bits 0 to 2 cleared is 0xfffffff8, so no defaults are needed.
        if (mask0 == 0xfffffff8.toInt()) {

            @Suppress("UNCHECKED_CAST")
            return RegulationLogoConfig(
                isLobbyLoggedInEnabled!!,
                isLobbyLoggedOutEnabled!!,
                isInGameEnabled!!
            )
        } else {
            // With only game present, the mask is 0xfffffffb, and bits 0 and 1 make both lobby
            // flags take their declared defaults.
            val localConstructor: Constructor<RegulationLogoConfig> =
                this.constructorRef ?: RegulationLogoConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                isLobbyLoggedInEnabled,
                isLobbyLoggedOutEnabled,
                isInGameEnabled,
                mask0,  /*DefaultConstructorMarker*/
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegulationLogoConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written even when the value was built from defaults.
        writer.beginObject()
        writer.name("lobby_logged_in")
        booleanAdapter.toJson(writer, value_.isLobbyLoggedInEnabled)
        writer.name("lobby_logged_out")
        booleanAdapter.toJson(writer, value_.isLobbyLoggedOutEnabled)
        writer.name("game")
        booleanAdapter.toJson(writer, value_.isInGameEnabled)
        writer.endObject()
    }
}

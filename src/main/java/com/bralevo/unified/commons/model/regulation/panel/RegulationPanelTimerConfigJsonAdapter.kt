/*
 * Converts RegulationPanelTimerConfig to and from a JSON object with eight fixed keys: seven
 * booleans and one string. fromJson reads the keys in any order and matches each through the
 * options table. It records in a bitmask which keys it saw. If all eight were read, it calls the
 * primary constructor; otherwise it calls a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes every key in the same order as the options table.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RegulationPanelTimerConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RegulationPanelTimerConfig>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the when
     * branches 0 to 7 and the mask bits 0x1 to 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lobby_logged_in", "lobby_logged_out", "game_real",
            "game_fun", "game_demo", "based_on_server_time", "game_session_real", "format")

    /**
     * One adapter is shared by all seven boolean keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isLobbyLoggedInEnabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "format")

    /**
     * Volatile lets a constructor looked up on one thread be seen on others; two threads racing
     * only repeat the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RegulationPanelTimerConfig>? = null

    public override fun fromJson(reader: JsonReader): RegulationPanelTimerConfig {
        // These starting values matter only on the primary path, where every key was read; on the
        // defaults path, an unread argument is replaced because its mask bit stays set.
        var isLobbyLoggedInEnabled: Boolean = false
        var isLobbyLoggedOutEnabled: Boolean = false
        var isGameRealEnabled: Boolean = false
        var isGameFunEnabled: Boolean = false
        var isGameDemoEnabled: Boolean = false
        var isTimeBasedOnServer: Boolean = false
        var isGameSessionRealEnabled: Boolean = false
        var format: String? = null
        // Each bit still set marks a property absent from the JSON, to be filled with its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under a known key throws instead of falling back to the default.
                    isLobbyLoggedInEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLobbyLoggedInEnabled",
                            "lobby_logged_in", reader)
                    // Example: a payload with only "game_real" and "format" clears bits 0x4 and
                    // 0x80, leaving mask at -1 - 4 - 128 = -133.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    isLobbyLoggedOutEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLobbyLoggedOutEnabled",
                            "lobby_logged_out", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    isGameRealEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGameRealEnabled",
                            "game_real", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    isGameFunEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGameFunEnabled",
                            "game_fun", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    isGameDemoEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGameDemoEnabled",
                            "game_demo", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isTimeBasedOnServer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTimeBasedOnServer",
                            "based_on_server_time", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    isGameSessionRealEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGameSessionRealEnabled",
                            "game_session_real", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and its
                    // value are both skipped; extra fields in the payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with its low eight bits cleared, which means all eight keys were read; only
        // then has format been assigned, so the cast succeeds.
        if (mask == -256) {
            return RegulationPanelTimerConfig(
                isLobbyLoggedInEnabled = isLobbyLoggedInEnabled,
                isLobbyLoggedOutEnabled = isLobbyLoggedOutEnabled,
                isGameRealEnabled = isGameRealEnabled,
                isGameFunEnabled = isGameFunEnabled,
                isGameDemoEnabled = isGameDemoEnabled,
                isTimeBasedOnServer = isTimeBasedOnServer,
                isGameSessionRealEnabled = isGameSessionRealEnabled,
                format = format as String
            )
        }
        // Some properties are missing: use the synthetic defaults constructor with the mask
        val localConstructor: Constructor<RegulationPanelTimerConfig> = this.constructorRef
            ?: RegulationPanelTimerConfig::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with their declared defaults;
        // the trailing null fills the marker parameter that getDeclaredConstructor asked for.
        return localConstructor.newInstance(
            isLobbyLoggedInEnabled,
            isLobbyLoggedOutEnabled,
            isGameRealEnabled,
            isGameFunEnabled,
            isGameDemoEnabled,
            isTimeBasedOnServer,
            isGameSessionRealEnabled,
            format,
            mask,
            null
        )
    }

    /**
     * Every key is written, including those defaulted on read, so a round trip emits the defaults
     * explicitly.
     */
    public override fun toJson(writer: JsonWriter, value_: RegulationPanelTimerConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lobby_logged_in")
        booleanAdapter.toJson(writer, value_.isLobbyLoggedInEnabled)
        writer.name("lobby_logged_out")
        booleanAdapter.toJson(writer, value_.isLobbyLoggedOutEnabled)
        writer.name("game_real")
        booleanAdapter.toJson(writer, value_.isGameRealEnabled)
        writer.name("game_fun")
        booleanAdapter.toJson(writer, value_.isGameFunEnabled)
        writer.name("game_demo")
        booleanAdapter.toJson(writer, value_.isGameDemoEnabled)
        writer.name("based_on_server_time")
        booleanAdapter.toJson(writer, value_.isTimeBasedOnServer)
        writer.name("game_session_real")
        booleanAdapter.toJson(writer, value_.isGameSessionRealEnabled)
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.endObject()
    }

    /**
     * Names the adapter by its target type when it is printed; 48 is only the builder's starting
     * capacity.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("RegulationPanelTimerConfig")
        append(')')
    }
}

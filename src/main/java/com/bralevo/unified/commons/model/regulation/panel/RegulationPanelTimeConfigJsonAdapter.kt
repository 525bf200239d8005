/*
 * Converts RegulationPanelTimeConfig to and from a JSON object with Moshi. Reading walks the
 * object once and matches each key against a fixed option table. Booleans and the format string
 * are decoded through shared delegate adapters, and one bit is cleared in a mask for each field
 * seen. If every field was seen, the primary constructor is used; otherwise the default-argument
 * constructor is found by reflection once, cached, and given the mask so that missing fields take
 * their declared defaults.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegulationPanelTimeConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RegulationPanelTimeConfig>() {
    /**
     * Key order fixes the indices selectName returns, and both the when branches and the mask bits
     * depend on them (index i clears bit 1 shl i), so reordering the keys alone misroutes values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lobby_logged_in",
        "lobby_logged_out",
        "game_real",
        "game_fun",
        "game_demo",
        "format",
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLobbyLoggedInEnabled")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "format")

    /**
     * Lazily filled cache of the default-argument constructor; threads that race here may each
     * resolve it, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RegulationPanelTimeConfig>? = null

    override fun fromJson(reader: JsonReader): RegulationPanelTimeConfig {
        // Fields defaults: Boolean = false, String = "HH:mm"
        var isLobbyLoggedInEnabled = false
        var isLobbyLoggedOutEnabled = false
        var isGameRealEnabled = false
        var isGameFunEnabled = false
        var isGameDemoEnabled = false
        var format = "HH:mm"
        // Starts with every bit set, and bit i (0 to 5) is cleared when the key with option index
        // i is read, so a bit still set means that parameter takes its default.
        var mask1 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws instead of falling back to false, and a repeated key
                    // overwrites the earlier value.
                    isLobbyLoggedInEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLobbyLoggedInEnabled", "lobby_logged_in", reader)
                    mask1 = mask1 and 1.inv()
                }

                1 -> {
                    isLobbyLoggedOutEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLobbyLoggedOutEnabled", "lobby_logged_out", reader)
                    mask1 = mask1 and 2.inv()
                }

                2 -> {
                    isGameRealEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isGameRealEnabled", "game_real", reader)
                    mask1 = mask1 and 4.inv()
                }

                3 -> {
                    isGameFunEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isGameFunEnabled", "game_fun", reader)
                    mask1 = mask1 and 8.inv()
                }

                4 -> {
                    isGameDemoEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isGameDemoEnabled", "game_demo", reader)
                    mask1 = mask1 and 16.inv()
                }

                5 -> {
                    format = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("format", "format", reader)
                    mask1 = mask1 and 32.inv()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFC0 is -1 with its low six bits cleared, meaning all six keys were present and no
        // defaults are needed.
        if (mask1 == 0xFFFFFFC0.toInt()) {
            return RegulationPanelTimeConfig(
                isLobbyLoggedInEnabled,
                isLobbyLoggedOutEnabled,
                isGameRealEnabled,
                isGameFunEnabled,
                isGameDemoEnabled,
                format,
            )
        }

        // Example: if only format is present, mask1 is 0xFFFFFFDF, and bits 0 to 4, still set,
        // make this constructor use the declared defaults for the five booleans.
        val constructor = constructorRef ?: RegulationPanelTimeConfig::class.java.getDeclaredConstructor(
            *arrayOf(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ),
        ).also {
            constructorRef = it
        }

        // The argument order must match the parameter types listed above; the trailing null fills
        // the marker slot.
        return constructor.newInstance(
            isLobbyLoggedInEnabled,
            isLobbyLoggedOutEnabled,
            isGameRealEnabled,
            isGameFunEnabled,
            isGameDemoEnabled,
            format,
            mask1,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: RegulationPanelTimeConfig?) {
        @Suppress("NAME_SHADOWING")
        val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("lobby_logged_in")
        booleanAdapter.toJson(writer, value.isLobbyLoggedInEnabled)
        writer.name("lobby_logged_out")
        booleanAdapter.toJson(writer, value.isLobbyLoggedOutEnabled)
        writer.name("game_real")
        booleanAdapter.toJson(writer, value.isGameRealEnabled)
        writer.name("game_fun")
        booleanAdapter.toJson(writer, value.isGameFunEnabled)
        writer.name("game_demo")
        booleanAdapter.toJson(writer, value.isGameDemoEnabled)
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RegulationPanelTimeConfig").append(')')
    }
}

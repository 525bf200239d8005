/*
 * Decodes a JSON object of style names into LobbyStyles by running each member value through one
 * Style adapter. Entries that come back null are left out of the map. The nested factory matches
 * unannotated requests for LobbyStyles and passes in that Style adapter, and toJson emits nothing.
 */
package com.bralevo.middle.configmanager.adapter

import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * Special JsonAdapter that reads LobbyStyles as a map of style names to Style,
 * skipping entries whose style is null
 *
 * use instead of
 * ```
 *      val moshi = Moshi.Builder().build()
 *      val adapter = moshi.adapter(LobbyStyles::class.java)
 * ```
 *
 * use instead
 * ```
 *      val moshi = Moshi.Builder().add(LobbyStylesJsonAdapter.LobbyStylesJsonAdapterFactory).build()
 *      val adapter = moshi.adapter(LobbyStyles::class.java)
 * ```
 */
class LobbyStylesJsonAdapter(val styleJsonAdapter: JsonAdapter<Style>) :
    JsonAdapter<LobbyStyles>() {

    /**
     * Register on Moshi.Builder; a null return from create hands the type to the next factory.
     */
    object LobbyStylesJsonAdapterFactory : Factory {
        override fun create(
            type: Type,
            annotations: MutableSet<out Annotation>,
            moshi: Moshi
        ): JsonAdapter<LobbyStyles>? {
            // Qualifier-annotated uses are not claimed here.
            if (annotations.isNotEmpty()) {
                return null // already annotated element
            }

            // The raw class must be LobbyStyles itself, since getRawType drops any type
            // parameters.
            if (Types.getRawType(type) != LobbyStyles::class.java) {
                return null
            }
            // The adapter is fetched without qualifiers and reused for every member of the object.
            val styleJsonAdapter = moshi.adapter<Style>(Style::class.java, Util.NO_ANNOTATIONS)
            return LobbyStylesJsonAdapter(styleJsonAdapter)
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: LobbyStyles?) {
        //do nothing
    }

    @FromJson
    override fun fromJson(reader: JsonReader): LobbyStyles {
        val lobbyStyles: MutableMap<String, Style> = mutableMapOf()
        // Input must be a JSON object; beginObject throws JsonDataException otherwise.
        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            // Each call consumes one whole member value, keeping names and values in step.
            val style = styleJsonAdapter.fromJson(reader)
            // Null results are skipped, and for duplicate names the later non-null Style
            // overwrites the earlier one.
            if (style != null) {
                lobbyStyles[key] = style
            }
        }
        // Closes the object so the reader is positioned after it.
        reader.endObject()
        return LobbyStyles(
            lobbyStyles,
        )
    }
}

/*
 * Builds LobbyCommonStyles from a JSON object. Each member value is decoded with a shared Style
 * adapter and kept under its member name, and members that decode to null are dropped. The nested
 * factory hands this adapter to Moshi and supplies the Style adapter when an unannotated
 * LobbyCommonStyles is requested. Serialization writes nothing.
 */
package com.bralevo.middle.configmanager.adapter

import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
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
 * Special JsonAdapter that reads LobbyCommonStyles as a map of style names to Style,
 * skipping entries whose style is null
 *
 * use
 * ```
 *      val moshi = Moshi.Builder().add(LobbyCommonStylesJsonAdapter.LobbyCommonStylesJsonAdapterFactory).build()
 *      val adapter = moshi.adapter(LobbyCommonStyles::class.java)
 * ```
 */
class LobbyCommonStylesJsonAdapter(val styleJsonAdapter: JsonAdapter<Style>) :
    JsonAdapter<LobbyCommonStyles>() {

    /**
     * Returning null from create lets Moshi fall through to the next registered factory.
     */
    object LobbyCommonStylesJsonAdapterFactory : Factory {
        override fun create(
            type: Type,
            annotations: MutableSet<out Annotation>,
            moshi: Moshi
        ): JsonAdapter<LobbyCommonStyles>? {
            // Requests carrying qualifier annotations are left to other adapters.
            if (annotations.isNotEmpty()) {
                return null // already annotated element
            }

            // getRawType strips generic arguments, so only the class itself is compared.
            if (Types.getRawType(type) != LobbyCommonStyles::class.java) {
                return null
            }
            // The unannotated Style adapter is looked up on each create call and shared by every
            // entry this adapter reads.
            val styleJsonAdapter = moshi.adapter<Style>(Style::class.java, Util.NO_ANNOTATIONS)
            return LobbyCommonStylesJsonAdapter(styleJsonAdapter)
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: LobbyCommonStyles?) {
        //do nothing
    }

    @FromJson
    override fun fromJson(reader: JsonReader): LobbyCommonStyles {
        val lobbyStyles: MutableMap<String, Style> = mutableMapOf()
        // beginObject throws JsonDataException when the next token is not an object.
        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            // The Style adapter reads exactly one value, so the reader stays aligned with the next
            // member name.
            val style = styleJsonAdapter.fromJson(reader)
            // A null Style drops the key, and a repeated key keeps the last non-null Style read.
            if (style != null) {
                lobbyStyles[key] = style
            }
        }
        // Consumes the closing brace so that an enclosing reader can continue with the next token.
        reader.endObject()
        return LobbyCommonStyles(
            lobbyStyles,
        )
    }
}

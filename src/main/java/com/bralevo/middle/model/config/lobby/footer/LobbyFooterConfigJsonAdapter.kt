/*
 * Reads and writes LobbyFooterConfig with its single "footer_content" key. fromJson records in one
 * mask bit whether the key appeared. If it did, fromJson calls the primary constructor; if not, it
 * calls a reflectively found defaults constructor, cached after first use, so an absent key yields
 * the declared empty list.
 */
package com.bralevo.middle.model.config.lobby.footer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LobbyFooterConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LobbyFooterConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "footer_content"
    )

    private val listOfFooterItemAdapter: JsonAdapter<List<FooterItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FooterItem::class.java),
            emptySet(), "footerItemList")

    @Volatile
    private var constructorRef: Constructor<LobbyFooterConfig>? = null

   override fun toString(): String = buildString(capacity = 39) {
        append("GeneratedJsonAdapter(")
        append("LobbyFooterConfig")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LobbyFooterConfig {
        var footerItemList: List<FooterItem>? = null
        // Bit 0 stays set unless footer_content is read. For {} the mask stays -1, so the defaults
        // path runs with bit 0 set and the empty-list default applies.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null list throws instead of falling back to the default.
                    footerItemList = listOfFooterItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("footerItemList", "footer_content", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // The list was read, so the primary constructor can be used without defaults.
        if (mask0 == 0xfffffffe.toInt()) {
            return LobbyFooterConfig(footerItemList!!)
        } else {
            // The lookup matches Kotlin's synthetic constructor: the list, then the mask, then a
            // marker argument passed as null.
            val localConstructor = constructorRef ?: LobbyFooterConfig::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it
            }
            return localConstructor.newInstance(footerItemList, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LobbyFooterConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("footer_content")
        listOfFooterItemAdapter.toJson(writer, value_.footerItemList)
        writer.endObject()
    }
}

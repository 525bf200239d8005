/*
 * Wraps a generated adapter for a Style subtype so that parsing happens in two stages. The style's
 * declared fields are read immediately and the object is returned. A lazily started coroutine is
 * also queued in ConfigJsonParser.lazyConfigParserJobs. When that job runs, it replays a peeked
 * copy of the same JSON object and parses every extra key whose value is an object into
 * style.keyValueMap. The factory chooses which generated adapter to wrap, based on the requested
 * class.
 */
package com.bralevo.middle.configmanager.adapter

import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.model.config.GameMenuCommon
import com.bralevo.middle.model.config.GameMenuCommonJsonAdapter
import com.bralevo.middle.model.config.balance.BalanceConfig
import com.bralevo.middle.model.config.balance.BalanceConfigJsonAdapter
import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.middle.model.config.lobby.style.NavigationStyleJsonAdapter
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.StyleJsonAdapter
import com.bralevo.middle.model.menu.HtmlMenuStyle
import com.bralevo.middle.model.menu.HtmlMenuStyleJsonAdapter
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuItemWrapperStyleJsonAdapter
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.model.menu.MenuStyleJsonAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class CustomStyleJsonAdapter<T : Style> private constructor(private val generatedStyleJsonAdapter: JsonAdapter<T>) :
    JsonAdapter<T>() {
    /**
     * Walks one JSON object and keeps only the names listed in stringOptions whose values are
     * objects. Each such value is parsed with the shared ConfigJsonParser.styleAdapter and stored
     * under its name. All other values are skipped, and a null parse result adds no entry.
     */
    private fun readSkippedJson(
        resultMap: MutableMap<String, Any?>,
        stringOptions: Array<String>,
        reader: JsonReader
    ) {
        // Holds the matched name index first and is then reused for the parsed style.
        var peek: Any
        val options = JsonReader.Options.of(*stringOptions)
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the name within stringOptions, or -1 when the
            // name is not listed.
            peek = reader.selectName(options)
            val token = reader.peek()
            if (peek != -1 && token == JsonReader.Token.BEGIN_OBJECT) {
                val key = stringOptions[peek]

                peek = ConfigJsonParser.styleAdapter.fromJson(reader) ?: continue
                resultMap[key] = peek
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: T?) {
        // Serialization is not supported
    }

    @FromJson
    override fun fromJson(reader: JsonReader): T? {
        // This copy is taken before the real reader is consumed. It stays positioned at the start
        // of the object until the lazy job reads it.
        val readerCopy = reader.peekJson()
        // A JSON null is consumed and read as null without running the generated adapter.
        val peekMap = reader.peekJson().readJsonValue() ?: return reader.nextNull()

        // This step consumes the real reader. When the generated adapter yields null, no job is
        // queued.
        val style = generatedStyleJsonAdapter.fromJson(reader) ?: return null

        // With CoroutineStart.LAZY the job only runs once it is started or joined through the
        // collected job list, so keyValueMap stays unfilled until then.
        ConfigJsonParser.lazyConfigParserJobs.add(ConfigJsonParser.configParserScope.launch(start = CoroutineStart.LAZY) {
            // Collects the JSON keys not covered by style.keys. Example: for
            // {"color":…,"header":{…}} where style.keys holds "color", ss is ["header"].
            val ss = (peekMap as MutableMap<String, Any>).keys.apply { removeAll(style.keys) }.toTypedArray()
            readSkippedJson(style.keyValueMap, ss, readerCopy)
        })

        return style
    }

    /**
     * Each instance serves exactly one Style class, so one factory is registered per class.
     */
    class StyleJsonAdapterFactory<T : Style>(private val clazz: Class<T>) : Factory {
        override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<T>? {
            if (annotations.isNotEmpty()) return null
            if (Types.getRawType(type) != clazz) return null
            return CustomStyleJsonAdapter(getGenericStyleClass(moshi) as JsonAdapter<T>)
        }

        /**
         * Any class not listed here gets the base StyleJsonAdapter, which is then cast to the
         * requested type.
         */
        private fun getGenericStyleClass(moshi: Moshi) = when (clazz) {
            NavigationStyle::class.java -> NavigationStyleJsonAdapter(moshi)
            BalanceConfig::class.java -> BalanceConfigJsonAdapter(moshi)
            GameMenuCommon::class.java -> GameMenuCommonJsonAdapter(moshi)
            MenuStyle::class.java -> MenuStyleJsonAdapter(moshi)
            HtmlMenuStyle::class.java -> HtmlMenuStyleJsonAdapter(moshi)
            MenuItemWrapperStyle::class.java -> MenuItemWrapperStyleJsonAdapter(moshi)
            else -> StyleJsonAdapter(moshi)
        }
    }

    private companion object {
        const val INVALID_INDEX = -1
    }
}

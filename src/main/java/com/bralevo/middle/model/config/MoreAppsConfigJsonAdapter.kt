/*
 * Converts MoreAppsConfig to and from a JSON object whose two keys both go through one
 * list-of-AppInfo adapter. fromJson records in a bitmask which keys it read. When both keys are
 * present it calls the primary constructor. Otherwise it calls the Kotlin defaults constructor by
 * reflection, so a missing list becomes an empty ArrayList. An explicit JSON null for either key
 * throws instead of defaulting.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.model.AppInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoreAppsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<MoreAppsConfig>() {

    /**
     * Caches the reflective lookup, and Volatile makes a stored value visible to other threads. A
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MoreAppsConfig>? = null

    private val options = JsonReader.Options.of("more_items", "main_screen_more_items")

    private val listOfAppInfoAdapter: JsonAdapter<List<AppInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AppInfo::class.java), emptySet(), "appsInfo")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(MoreAppsConfig)") }

    override fun fromJson(reader: JsonReader): MoreAppsConfig {
        var appsInfo: List<AppInfo>? = null
        var mainScreenAppsInfo: List<AppInfo>? = null
        // All bits set means every parameter still uses its default; bit 0 is appsInfo and bit 1
        // is mainScreenAppsInfo.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appsInfo = listOfAppInfoAdapter.fromJson(reader)
                    mask = if (appsInfo == null) {
                        throw Util.unexpectedNull("appsInfo", "more_items", reader)
                    } else {
                        // Clearing bit 0 makes the constructor take the parsed list instead of the
                        // default.
                        mask and 0xfffffffe.toInt()
                    }
                }
                1 -> {
                    mainScreenAppsInfo = listOfAppInfoAdapter.fromJson(reader)
                    mask = if (mainScreenAppsInfo == null) {
                        throw Util.unexpectedNull("mainScreenAppsInfo", "main_screen_more_items", reader)
                    } else {
                        mask and 0xfffffffd.toInt()
                    }
                }
            }
        }

        reader.endObject()

        // -0x4 is -1 with bits 0 and 1 cleared, so both keys were read, and the non-null
        // assertions below hold.
        return if (mask == -0x4) {
            MoreAppsConfig(appsInfo!!, mainScreenAppsInfo!!)
        } else {
            constructorRef ?: MoreAppsConfig::class.java.getDeclaredConstructor(
                MutableList::class.java,
                MutableList::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // Example: if only more_items is present, mask is -2. Bit 1 stays set, so the null
            // passed for mainScreenAppsInfo is replaced by an empty ArrayList, and the trailing
            // null fills the marker slot.
            constructorRef!!.newInstance(appsInfo, mainScreenAppsInfo, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, config: MoreAppsConfig?) {
        config ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("more_items")
        listOfAppInfoAdapter.toJson(writer, config.appsInfo)
        writer.name("main_screen_more_items")
        listOfAppInfoAdapter.toJson(writer, config.mainScreenAppsInfo)
        writer.endObject()
    }
}

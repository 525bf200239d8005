/*
 * Converts LobbyAction to and from JSON with Moshi, using the same key names as the class's @Json
 * annotations. fromJson walks the object once and matches each key against options. It tracks in a
 * bitmask which of the ten constructor parameters were seen, and it skips unknown keys. When every
 * key was present, the public constructor is called directly; otherwise a reflective call to
 * Kotlin's synthetic defaults constructor lets the missing parameters take their declared
 * defaults. toJson writes all ten keys in a fixed order and rejects a null action.
 */
package com.bralevo.middle.model

import com.bralevo.middle.model.menu.MenuStyle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LobbyActionJsonAdapter(moshi: Moshi) : JsonAdapter<LobbyAction>() {

    @Volatile
    private var constructorRef: Constructor<LobbyAction>? = null

    /**
     * Index order matters: selectName returns the position of a key in this list, and the when
     * branches in fromJson map 0 to 9 onto parameters in this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("string:type", "string:url", "url", "app_scheme", "app_package_name", "game_id",
        "category_id", "more_info_url", "use_post_message_wrapper", "menu_app:submenu")

    /**
     * The last argument is the property name that Moshi uses in error messages; this one string
     * adapter is reused for all eight string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isUsePostMessageWrapper")
    private val nullableMenuStyleAdapter: JsonAdapter<MenuStyle?> = moshi.adapter(MenuStyle::class.java, emptySet(), "submenuStyle")

    override fun toString(): String {
        return "GeneratedJsonAdapter(LobbyAction)"
    }

    override fun fromJson(reader: JsonReader): LobbyAction {
        reader.beginObject()
        // each bit still set marks a parameter that falls back to its default
        var mask = -1
        var type: String? = null
        var stringUrl: String? = null
        var url: String? = null
        var appScheme: String? = null
        var appPackageName: String? = null
        var gameId: String? = null
        var subPageId: String? = null
        var moreInfoUrl: String? = null
        var isUsePostMessageWrapper: Boolean? = null
        var submenuStyle: MenuStyle? = null
        while (reader.hasNext()) {
            // Returns -1 for any key that is not in options.
            when (reader.selectName(options)) {
                // string:type -> type
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // Key 0 clears bit 0, key 1 clears bit 1, and so on up to key 9 clearing bit 9
                    // (0x200).
                    mask = mask and 1.inv()
                }
                // string:url -> stringUrl
                1 -> {
                    stringUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    appScheme = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    appPackageName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    gameId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    subPageId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    moreInfoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    isUsePostMessageWrapper = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    submenuStyle = nullableMenuStyleAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so reading
                    // continues cleanly at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with its low ten bits cleared, meaning all ten keys were read. For example,
        // if only game_id appears, mask is -1 with 0x20 cleared, which is -33, so the defaults
        // path below is taken.
        if (mask == -1024) {
            return LobbyAction(
                type,
                stringUrl,
                url,
                appScheme,
                appPackageName,
                gameId,
                subPageId,
                moreInfoUrl,
                isUsePostMessageWrapper,
                submenuStyle,
            )
        }
        // The signature is the ten parameter types plus an Int bitmask and the default-constructor
        // marker, which is the shape Kotlin emits for constructors with default values.
        val constructor = this.constructorRef ?: LobbyAction::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
            MenuStyle::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Bits still set in mask tell the constructor which arguments to replace with their
        // defaults; the marker argument is passed as null.
        return constructor.newInstance(
            type,
            stringUrl,
            url,
            appScheme,
            appPackageName,
            gameId,
            subPageId,
            moreInfoUrl,
            isUsePostMessageWrapper,
            submenuStyle,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, action: LobbyAction?) {
        // Callers that need to write a null action must wrap this adapter with nullSafe().
        if (action == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each key is handed to the writer even when its value is null, in the same order as
        // options.
        writer.name("string:type")
        nullableStringAdapter.toJson(writer, action.type)
        writer.name("string:url")
        nullableStringAdapter.toJson(writer, action.stringUrl)
        writer.name("url")
        nullableStringAdapter.toJson(writer, action._url)
        writer.name("app_scheme")
        nullableStringAdapter.toJson(writer, action.appScheme)
        writer.name("app_package_name")
        nullableStringAdapter.toJson(writer, action.appPackageName)
        writer.name("game_id")
        nullableStringAdapter.toJson(writer, action.gameId)
        writer.name("category_id")
        nullableStringAdapter.toJson(writer, action.subPageId)
        writer.name("more_info_url")
        nullableStringAdapter.toJson(writer, action.moreInfoUrl)
        writer.name("use_post_message_wrapper")
        nullableBooleanAdapter.toJson(writer, action.isUsePostMessageWrapper)
        writer.name("menu_app:submenu")
        nullableMenuStyleAdapter.toJson(writer, action.submenuStyle)
        writer.endObject()
    }
}

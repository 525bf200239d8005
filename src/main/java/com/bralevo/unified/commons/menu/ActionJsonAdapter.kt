/*
 * Converts Action to and from JSON for Moshi, in the form its code generator emits. fromJson
 * matches each key to a slot index, stores the value and clears that slot's bit in a mask. When
 * all nine keys appeared it calls the primary constructor; otherwise it uses Kotlin's
 * default-arguments constructor, found by reflection and cached. toJson writes all nine keys from
 * the raw fields.
 */
package com.bralevo.unified.commons.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Action>() {
    /**
     * selectName returns the position in this list, so its order must match the when branches 0 to
     * 8 and the mask bits 0x1 to 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("string:type", "string:url",
            "url", "app_scheme", "app_package_name", "game_id", "category_id", "more_info_url",
            "use_post_message_wrapper")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * javaObjectType requests the boxed Boolean adapter, so a JSON null can be read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isUsePostMessageWrapper")

    @Volatile
    private var constructorRef: Constructor<Action>? = null

    /**
     * Capacity 28 is exactly the length of "GeneratedJsonAdapter(Action)": 21 + 6 + 1 characters.
     */
    override fun toString(): String = buildString(28) {
                append("GeneratedJsonAdapter(").append("Action").append(')') }

    override fun fromJson(reader: JsonReader): Action {
        var type: String? = null
        var stringUrl: String? = null
        var _url: String? = null
        var appScheme: String? = null
        var appPackageName: String? = null
        var gameId: String? = null
        var subPageId: String? = null
        var moreInfoUrl: String? = null
        var isUsePostMessageWrapper: Boolean? = null
        // All bits start set, and each key read clears its bit even when its value is null, so a
        // set bit marks an absent key. With only "url" present the mask ends as 0xfffffffb.
        var mask = -1
        reader.beginObject()
        // A repeated key is read again, and its later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    stringUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0002.inv()
                }
                2 -> {
                    _url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0004.inv()
                }
                3 -> {
                    appScheme = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0008.inv()
                }
                4 -> {
                    appPackageName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0010.inv()
                }
                5 -> {
                    gameId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0020.inv()
                }
                6 -> {
                    subPageId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0040.inv()
                }
                7 -> {
                    moreInfoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0080.inv()
                }
                8 -> {
                    isUsePostMessageWrapper = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x0100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is the mask with the nine low bits cleared (0x1 + ... + 0x100 = 0x1ff),
        // meaning every key was present.
        return if (mask == 0xfffffe00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            Action(type, stringUrl, _url, appScheme, appPackageName, gameId, subPageId, moreInfoUrl, isUsePostMessageWrapper)
        } else {
            // Reflection lookup
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Kotlin compiles default parameter values into a synthetic constructor taking the
                // nine values, an Int bitmask of which ones to default, and a
                // DefaultConstructorMarker.
                localConstructor = Action::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Absent keys are replaced by their defaults, which are all null in Action, and url is
            // still derived in the constructor from stringUrl and _url.
            localConstructor.newInstance(type, stringUrl, _url, appScheme, appPackageName, gameId,
                    subPageId, moreInfoUrl, isUsePostMessageWrapper, mask, /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Action?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("string:type")
        nullableStringAdapter.toJson(writer, value_.type)
        // The raw stringUrl and _url are written, not the merged url, so an Action made by copy or
        // from a Parcel emits its link only under string:url.
        writer.name("string:url")
        nullableStringAdapter.toJson(writer, value_.stringUrl)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_._url)
        writer.name("app_scheme")
        nullableStringAdapter.toJson(writer, value_.appScheme)
        writer.name("app_package_name")
        nullableStringAdapter.toJson(writer, value_.appPackageName)
        writer.name("game_id")
        nullableStringAdapter.toJson(writer, value_.gameId)
        writer.name("category_id")
        nullableStringAdapter.toJson(writer, value_.subPageId)
        writer.name("more_info_url")
        nullableStringAdapter.toJson(writer, value_.moreInfoUrl)
        writer.name("use_post_message_wrapper")
        nullableBooleanAdapter.toJson(writer, value_.isUsePostMessageWrapper)
        writer.endObject()
    }


}

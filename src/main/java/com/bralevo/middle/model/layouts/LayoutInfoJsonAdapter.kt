/*
 * Converts LayoutInfo to and from JSON objects with Moshi. fromJson reads keys in any order into
 * locals and records each defaulted property that appeared by clearing its bit in mask0. When
 * every defaulted key was seen, it builds the object through the primary constructor; otherwise it
 * uses the defaults-filling constructor, found by reflection and cached in constructorRef. A
 * required key that is missing or null raises an error naming both the property and its JSON key.
 * toJson writes all thirteen keys in a fixed order.
 */
package com.bralevo.middle.model.layouts

import com.bralevo.unified.commons.model.RegulationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One instance serves all reads and writes; the delegate adapters are fetched from moshi once, at
 * construction.
 */
class LayoutInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutInfo>() {
    @Volatile
    private var constructorRef: Constructor<LayoutInfo>? = null

    /**
     * Position in this list is the index selectName returns, so it must stay in step with branches
     * 0 to 12 in fromJson; names not listed give -1.
     */
    private val options = JsonReader.Options.of("id", "name", "regulation", "language", "gameIconWithBg", "gameIconWithName", "icon", "licensee_config", "placeholder_image", "placeholder_background_color", "playIconBottomRight", "screen_background_portrait", "screen_background_landscape")
    /**
     * Shared by every String property that must not be null; fromJson turns a null result into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val regulationTypeAdapter: JsonAdapter<RegulationType> = moshi.adapter(RegulationType::class.java, emptySet(), "regulationType")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isGameIconWithBg")
    /**
     * Used for the three properties where JSON null is accepted and kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "licenseeConfig")

    override fun toString(): String {
        return "GeneratedJsonAdapter(LayoutInfo)"
    }

    /**
     * Reads one JSON object; a duplicated key overwrites the earlier value, and unknown keys are
     * skipped.
     */
    override fun fromJson(reader: JsonReader): LayoutInfo {
        var id: kotlin.String? = null
        var name: kotlin.String? = null
        var regulationType: com.bralevo.unified.commons.model.RegulationType? = null
        var language: kotlin.String? = null
        var isGameIconWithBg = false
        var isGameIconWithName = false
        var icon: kotlin.String? = null
        var licenseeConfig: kotlin.String? = null
        var placeholderImage: kotlin.String? = null
        var placeholderBgColor: kotlin.String? = null
        var isPlayIconBottomRight = false
        var screenBackgroundPortrait: kotlin.String? = null
        var screenBackgroundLandscape: kotlin.String? = null
        // Bit i stands for constructor parameter i. All bits start set, and a defaulted
        // parameter's bit is cleared once its key is read, so a set bit means "use the default".
        // Required parameters never clear their bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> {
                    regulationType = regulationTypeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("regulationType", "regulation", reader)
                    // The bit is cleared only after a non-null read, so a cleared bit guarantees
                    // the local holds a real value.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
                    "language", reader)
                4 -> {
                    isGameIconWithBg = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isGameIconWithBg", "gameIconWithBg", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    isGameIconWithName = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isGameIconWithName", "gameIconWithName", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    // An explicit JSON null is accepted and still clears the bit, so the
                    // constructor receives the read null rather than its default.
                    licenseeConfig = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> placeholderImage = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("placeholderImage", "placeholder_image", reader)
                9 -> placeholderBgColor = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("placeholderBgColor", "placeholder_background_color", reader)
                10 -> {
                    isPlayIconBottomRight = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isPlayIconBottomRight", "playIconBottomRight", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    screenBackgroundPortrait = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    screenBackgroundLandscape = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Required properties are checked only after the object is fully read, so a missing one
        // fails at the end of the object.
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly
        if (mask0 == 0xffffe30b.toInt()) {
            return LayoutInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                regulationType = regulationType!!,
                language = language ?: throw Util.missingProperty("language", "language", reader),
                isGameIconWithBg = isGameIconWithBg,
                isGameIconWithName = isGameIconWithName,
                icon = icon!!,
                licenseeConfig = licenseeConfig,
                placeholderImage = placeholderImage ?: throw
                Util.missingProperty("placeholderImage", "placeholder_image", reader),
                placeholderBgColor = placeholderBgColor ?: throw
                Util.missingProperty("placeholderBgColor", "placeholder_background_color", reader),
                isPlayIconBottomRight = isPlayIconBottomRight,
                screenBackgroundPortrait = screenBackgroundPortrait,
                screenBackgroundLandscape = screenBackgroundLandscape
            )
        } else {
            // The parameter list is the thirteen properties plus an Int mask and the marker type,
            // the signature Kotlin gives the constructor that fills in defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                LayoutInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    RegulationType::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Example: JSON lacking only icon leaves bit 6 set, giving mask0 = 0xffffe34b. The
            // constructor then ignores the passed null and uses the empty-string default;
            // likewise, a passed false for an absent flag is replaced by its default.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                regulationType,
                language ?: throw Util.missingProperty("language", "language", reader),
                isGameIconWithBg,
                isGameIconWithName,
                icon,
                licenseeConfig,
                placeholderImage ?: throw Util.missingProperty("placeholderImage",
                    "placeholder_image",
                    reader),
                placeholderBgColor ?: throw Util.missingProperty("placeholderBgColor",
                    "placeholder_background_color", reader),
                isPlayIconBottomRight,
                screenBackgroundPortrait,
                screenBackgroundLandscape,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key, the nullable ones included, in the same order as the options list; the
     * enum goes through regulationTypeAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: LayoutInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("regulation")
        regulationTypeAdapter.toJson(writer, value_.regulationType)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("gameIconWithBg")
        booleanAdapter.toJson(writer, value_.isGameIconWithBg)
        writer.name("gameIconWithName")
        booleanAdapter.toJson(writer, value_.isGameIconWithName)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("licensee_config")
        nullableStringAdapter.toJson(writer, value_.licenseeConfig)
        writer.name("placeholder_image")
        stringAdapter.toJson(writer, value_.placeholderImage)
        writer.name("placeholder_background_color")
        stringAdapter.toJson(writer, value_.placeholderBgColor)
        writer.name("playIconBottomRight")
        booleanAdapter.toJson(writer, value_.isPlayIconBottomRight)
        writer.name("screen_background_portrait")
        nullableStringAdapter.toJson(writer, value_.screenBackgroundPortrait)
        writer.name("screen_background_landscape")
        nullableStringAdapter.toJson(writer, value_.screenBackgroundLandscape)
        writer.endObject()
    }
}

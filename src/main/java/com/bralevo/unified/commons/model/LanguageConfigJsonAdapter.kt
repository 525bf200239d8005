/*
 * Reads and writes LanguageConfig JSON by matching each key to an index in options and passing its
 * value to a type-specific adapter. fromJson keeps one nullable local per property, so it can tell
 * an absent key from one that was read. Absent keys are then replaced with the same defaults
 * LanguageConfig declares. toJson always writes all three keys in a fixed order.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LanguageConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LanguageConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("language_selector_enabled", "supported_languages", "default_language")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isLanguageSelectorEnabled")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "supportedLanguages")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "defaultLanguage")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("LanguageConfig")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LanguageConfig {
        // Null here means the key was not seen. For example, {"language_selector_enabled":true}
        // yields LanguageConfig(true, emptyList(), null).
        var isLanguageSelectorEnabled: Boolean? = null
        var supportedLanguages: List<String>? = null
        var defaultLanguage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, but a missing key quietly becomes false in
                // the step below.
                0 -> isLanguageSelectorEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLanguageSelectorEnabled", "language_selector_enabled", reader)
                1 -> supportedLanguages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportedLanguages", "supported_languages", reader)
                // No null check here: an explicit null and a missing key both leave
                // defaultLanguage null.
                2 -> defaultLanguage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These fallbacks must be kept in step with the defaults on LanguageConfig's constructor,
        // since this path does not use them.
        return LanguageConfig(
            isLanguageSelectorEnabled = isLanguageSelectorEnabled ?: false,
            supportedLanguages = supportedLanguages ?: emptyList(),
            defaultLanguage = defaultLanguage
        )
    }

    override fun toJson(writer: JsonWriter, value_: LanguageConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language_selector_enabled")
        booleanAdapter.toJson(writer, value_.isLanguageSelectorEnabled)
        writer.name("supported_languages")
        listOfStringAdapter.toJson(writer, value_.supportedLanguages)
        writer.name("default_language")
        // A null defaultLanguage goes through the nullable adapter instead of being rejected.
        nullableStringAdapter.toJson(writer, value_.defaultLanguage)
        writer.endObject()
    }

}

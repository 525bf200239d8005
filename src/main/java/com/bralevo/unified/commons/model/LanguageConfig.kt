package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Language selector configuration.
 * Controls which languages are available in the language selector and which is the default.
 */
@JsonClass(generateAdapter = true)
data class LanguageConfig(
    @Json(name = "language_selector_enabled")
    val isLanguageSelectorEnabled: Boolean = false,
    @Json(name = "supported_languages")
    val supportedLanguages: List<String> = emptyList(),
    @Json(name = "default_language")
    val defaultLanguage: String? = null // optional
)

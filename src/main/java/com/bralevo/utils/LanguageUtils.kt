package com.bralevo.utils

import com.bralevo.unified.BuildConfig
import java.util.Locale

/**
 * Language codes for locales and the languages the licensee's build is made for.
 */
object LanguageUtils {

    private const val CHINESE = "zh"
    private val TRADITIONAL_CHINESE_REGIONS = setOf("TW", "HK", "MO")

    @JvmStatic
    fun isChineseLanguage(locale: Locale): Boolean = locale.language == CHINESE

    /**
     * Traditional Chinese (by script, or by region when the script is not given) is "zh-TW",
     * simplified Chinese "zh-CN".
     */
    @JvmStatic
    fun getChineseLanguageCode(locale: Locale): String {
        val traditional = if (locale.script.isNotEmpty()) locale.script == "Hant" else locale.country in TRADITIONAL_CHINESE_REGIONS
        return if (traditional) "$CHINESE-TW" else "$CHINESE-CN"
    }

    @JvmStatic
    fun getLanguageCodeForLocale(locale: Locale): String = locale.language

    /**
     * The licensee's default language, as the build gives it.
     */
    @JvmStatic
    fun getLanguageForLicensee(): String? = BuildConfig.licensee_default_language.takeIf { it.isNotEmpty() }

    /**
     * The languages the licensee's build supports: its default language.
     */
    @JvmStatic
    fun getSupportedLanguageForLicensee(): List<String>? = getLanguageForLicensee()?.let { listOf(it) }
}

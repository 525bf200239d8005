/*
 * Stands in for the language manager with fixed answers: the mapping methods return empty strings,
 * the country code is null, and selection is reported as disabled and absent. It still reads the
 * supported and default languages from the repository, so setRepository must come before init and
 * before the getters that use it.
 */
package com.bralevo.middle.language

import android.content.Context
import com.bralevo.middle.data.Repository

open class MockLanguageManager : CasinoLanguageManager {

    private val languagesMap = mutableMapOf<String, Language>()
    private val languages = mutableListOf<Language>()

    private lateinit var repository: Repository

    private var selectedLanguage: Language? = null

    private fun initLanguages() {
        // Builds one Language per supported code for the lookups in getDefaultLanguage and
        // getLocalizedLanguage.
        repository.configs.licenseeSettings.language.supportedLanguages.also { isoCodes ->
            for (isoCode in isoCodes) {
                val newLang = Language(isoCode)
                languages.add(newLang)
                languagesMap[isoCode] = newLang
            }
        }
    }

    override fun getDefaultLanguage(): Language {
        return languagesMap[repository.configs.licenseeSettings.language.defaultLanguage]!!
    }

    override fun getLanguageForEzPush(context: Context): String {
        return ""
    }

    override fun getLanguageForJsonRequest(context: Context): String {
        return ""
    }

    override fun getLanguageForUrlRequest(context: Context): String {
        return ""
    }

    override fun getLanguageForUrlTemplate(context: Context): String {
        return ""
    }

    override fun getLanguageWithCountryCode(context: Context): String? {
        return null
    }

    override fun getLocalizedLanguage(context: Context): Language {
        // Uses the device locale only, since selection is always off here; throws if the code is
        // unsupported.
        val languageIso = repository.configs.licenseeSettings.getLanguageForLocale(context)
        return languagesMap[languageIso]!!
    }

    override fun getSelectedLanguage(): Language? {
        return selectedLanguage
    }

    override fun getSupportedLanguages(): List<Language> {
        // Returns the empty list declared below, not the languages that init loaded.
        return supportedLanguages
    }

    private val supportedLanguages: List<Language> = emptyList()

    override fun hasRepository(): Boolean {
        return this::repository.isInitialized
    }

    override fun init() {
        initLanguages()
    }

    override fun languageSelected(): Boolean = false

    override fun languageSelectorEnabled(): Boolean = false

    /**
     * Does nothing, so getSelectedLanguage keeps returning null.
     */
    override fun selectLanguage(language: Language) {
    }

    override fun setRepository(repository: Repository) {
        this.repository = repository
    }
}

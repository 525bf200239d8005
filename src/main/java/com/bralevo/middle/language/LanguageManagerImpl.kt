/*
 * Decides which language the app shows and turns its code into the form each external service
 * expects. setRepository must run before init or any getter, because every config read goes
 * through the lateinit repository; hasRepository reports whether that has happened. init rebuilds
 * the supported languages from config and restores a choice persisted in Settings. The
 * getLanguageFor methods then map the localized code separately for each service.
 */
package com.bralevo.middle.language

import android.content.Context
import com.bralevo.middle.data.Repository
import com.bralevo.middle.settings.Settings

class LanguageManagerImpl(
    private val settings: Settings
) : CasinoLanguageManager {

    companion object {
        /**
         * Settings key holding the chosen ISO code, written by selectLanguage and read back by
         * initLanguages.
         */
        const val SELECTED_APP_LANGUAGE = "SelectedAppLanguage"
        const val DEFAULT_LANG = "default"
    }

    private val languagesMap = mutableMapOf<String, Language>()
    private val languages = mutableListOf<Language>()
    private lateinit var repository: Repository
    private var selectedLanguage: Language? = null

    override fun getDefaultLanguage(): Language {
        // Throws if the configured default is not among the supported languages.
        return languagesMap.get(repository.configs.licenseeSettings.language.defaultLanguage)!!
    }

    // Falls back to the "default" mapping, then to the language itself
    fun getLangFromMap(language: String, map: Map<String, String>): String {
        // Example: with {"en": "en-GB", "default": "en-US"}, "en" gives "en-GB" and "fr" gives
        // "en-US"; with no "default" key, "fr" comes back unchanged.
        return if (map.containsKey(language)) checkNotNull(map[language]) { "" }
        else if (map.containsKey(DEFAULT_LANG)) checkNotNull(map[DEFAULT_LANG]) { "" }
        else language
    }

    override fun getLanguageForEzPush(context: Context): String {
        return getLangFromMap(getLocalizedLanguage(context).isoCode, repository.configs.languagesConfig.ezPushMapping)
    }

    override fun getLanguageForJsonRequest(context: Context): String {
        return getLangFromMap(getLocalizedLanguage(context).isoCode, repository.configs.languagesConfig.externalJsonMapping)
    }

    override fun getLanguageForUrlRequest(context: Context): String {
        return getLangFromMap(getLocalizedLanguage(context).isoCode, repository.configs.languagesConfig.urlRequestMapping)
    }

    override fun getLanguageForUrlTemplate(context: Context): String {
        return getLangFromMap(getLocalizedLanguage(context).isoCode, repository.configs.languagesConfig.urlTemplateMapping)
    }

    override fun getLanguageWithCountryCode(context: Context): String? {
        repository.configs.licenseeSettings.also { licenseeSettings ->
            return licenseeSettings.getLanguageWithCountryCode(context.resources.configuration.locale)
        }
    }

    override fun getLocalizedLanguage(context: Context): Language {
        // A persisted choice is used only while the selector is enabled; otherwise the device
        // locale decides, even if a choice was saved.
        return if (languageSelectorEnabled() && languageSelected()) {
            selectedLanguage!!
        } else {
            val language = repository.configs.licenseeSettings.getLanguageForLocale(context)
            // Throws if the locale-derived code is not in the supported list.
            languagesMap[language]!!
        }
    }

    override fun getSelectedLanguage(): Language? {
        return selectedLanguage
    }

    override fun getSupportedLanguages(): List<Language> {
        return languages
    }

    override fun hasRepository(): Boolean {
        return this::repository.isInitialized
    }

    override fun init() {
        initLanguages()
    }

    fun initLanguages() {
        var language: Language? = null

        repository.configs.licenseeSettings.language.supportedLanguages.let {
            languages.clear()
            languagesMap.clear()

            for (isoCode in it) {
                val newLang = Language(isoCode)
                languages.add(newLang)
                languagesMap[isoCode] = newLang
            }
        }

        // A stored code that is no longer in the supported list maps to null, which leaves no
        // selection.
        language = settings.getCustomString(SELECTED_APP_LANGUAGE)?.let {
            languagesMap[it]
        }

        selectedLanguage = language
    }

    override fun languageSelected(): Boolean = selectedLanguage != null

    override fun languageSelectorEnabled(): Boolean =
        repository.configs.licenseeSettings.language.isLanguageSelectorEnabled


    override fun selectLanguage(language: Language) {
        // The language is not checked against the supported list; its code is persisted so the
        // next init restores it.
        selectedLanguage = language
        settings.setCustomValue(SELECTED_APP_LANGUAGE, language.isoCode)
    }

    override fun setRepository(repository: Repository) {
        this.repository = repository
    }
}

/*
 * Loads the app's text resources and configs through a FilesLoader, stores them in the Repository
 * and in the global I18N and GameInfo holders, and builds parsed Configs on the IO dispatcher.
 * Every remote path comes from constructUrlWithLocale, which runs the base URL through MultiDomain
 * and puts the language in place of "{1}". loadSingleAppConfigFull fetches the single-app config
 * from Firebase Remote Config before it loads translations, because loadTranslations reads that
 * config's default language whenever the casino config is not yet initialized. The top-level parse
 * extensions each run one deferred lambda over the JSON and return a nullable section.
 */
package com.bralevo.middle.configmanager

import android.content.Context
import com.bralevo.game.GameManagement
import com.bralevo.game.GameWrapperFactory
import com.bralevo.middle.R
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.language.LanguageManager
import com.bralevo.middle.model.config.ConfigUrls
import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.model.config.GameContentConfig
import com.bralevo.middle.model.config.GameUiConfig
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.config.lobby.sortFiltersSection.SortFiltersSectionState
import com.bralevo.middle.model.menu.MenuConfig
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.promotions.Promotions
import com.bralevo.singleapp.SingleAppConfig
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.game.GameInfo
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Logger
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.zennetix.sportsdk.repository.json.JsonReferencesProcessor
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject

const val MEASURE_CONFIG_LOADING_TAG = "Measure configs loading"

/**
 * Runs [block] and measures how long it takes
 */
suspend fun <T> measureTimePrinted(
    description: String = "configs parsing",
    block: suspend () -> T,
): T {
    var result: T? = null
    // A monotonic mark is unaffected by changes to the wall clock, so the elapsed time is a true
    // duration.
    val startTimeMark = TimeSource.Monotonic.markNow()
    result = block()
    val secondsLoad = startTimeMark.elapsedNow().toString()
    // The !! requires block to return a non-null value; a null result throws NullPointerException.
    return result!!
}

/**
 * Holds the loaders' collaborators; repository supplies the parsed configs whose licensee flags
 * decide which optional files are fetched, and it receives the loaded singleAppConfig and
 * adapterJs.
 */
class ConfigManager(
    val repository: Repository,
    private val gamesRepository: GamesRepository,
    private val gameManagement: GameManagement,
    val languageManager: LanguageManager,
    val multiDomain: MultiDomain,
    val promotions: Promotions,
    private val sortFiltersSectionState: SortFiltersSectionState,
    val context: Context,
    val jsonMerger: JsonMerger,
    val jsonReferencesProcessor: JsonReferencesProcessor,
    ) {

    /**
     * Private preferences file named by CONFIG_SHARED_PREF, opened once when the manager is
     * constructed.
     */
    val sharedPreferences = context.getSharedPreferences(CONFIG_SHARED_PREF, Context.MODE_PRIVATE)

    init {
        // loadPhpURL lives in the companion, so each new instance overwrites the one value shared
        // by all instances; it is the resource named configsUrlFromCI, or R.string.configs_CDN
        // when that lookup falls back.
        loadPhpURL = getLoadPhpUrl(context)
    }

    suspend fun buildConfigs(rawConfig: String): Configs =
        withContext(Dispatchers.IO) {
            // Parsing runs on Dispatchers.IO, so a caller on the main thread is not blocked while
            // the raw config is built.
            buildConfigsWithTiming(rawConfig, this@ConfigManager)
        }

    /**
     * Returns Nothing, so it fits after an elvis operator in expression position; for name "menu"
     * it throws IllegalArgumentException with "menu wasn't parsed.".
     */
    fun configParsingError(name: String): Nothing =
        throw IllegalArgumentException("$name wasn't parsed.")

    suspend fun loadAdapterJs(filesLoader: FilesLoader, configUrl: String) {
        // adapterJs is fetched only when external config is enabled, and otherwise keeps its
        // previous value; repository.configs must already be set, and loadFile errors are not
        // caught here, so they reach the caller.
        if (repository.configs.licenseeSettings.isExternalConfigEnabled) {
            repository.adapterJs = filesLoader.loadFile(configUrl)
        }
    }

    suspend fun loadGamesInfo(context: Context, filesLoader: FilesLoader, casinoBaseUrl: String, licenseeBaseUrl: String) {
        val defaultLanguage = languageManager.getDefaultLanguage().isoCode
        val preferredLanguage = languageManager.getLocalizedLanguage(context).isoCode

        //game descriptions
        constructUrlWithLocale(casinoBaseUrl, GAME_DESCRIPTION_CONFIG, String.format(GAME_DESCRIPTION_PREFIX, defaultLanguage))
        // With base B and preferred language "de" this yields processUrl(B) +
        // "/translations/gameDescriptions/gameDescriptions_de.json"; of these description URLs,
        // only this casino one is loaded, by loadLocalizedGameDescriptions.
        val preferredDescriptionsUrl = constructUrlWithLocale(casinoBaseUrl, GAME_DESCRIPTION_CONFIG, String.format(GAME_DESCRIPTION_PREFIX, preferredLanguage))
        constructUrlWithLocale(licenseeBaseUrl, GAME_DESCRIPTION_CONFIG, String.format(GAME_DESCRIPTION_PREFIX, defaultLanguage))
        val licenseeDescriptionsUrl = constructUrlWithLocale(licenseeBaseUrl, GAME_DESCRIPTION_CONFIG, String.format(GAME_DESCRIPTION_PREFIX, preferredLanguage))
        loadLocalizedGameDescriptions(filesLoader, preferredDescriptionsUrl, licenseeDescriptionsUrl)


        //game titles
        val preferredGameTitlesUrl = constructUrlWithLocale(casinoBaseUrl, GAME_TITLE_LOCALIZATION_CONFIG_PATH, preferredLanguage)
        val licenseeGameTitlesUrl = constructUrlWithLocale(licenseeBaseUrl, GAME_TITLE_LOCALIZATION_CONFIG_PATH, preferredLanguage)
        // The casino base goes through processUrl here, while constructUrlWithLocale applies
        // processUrl itself for the localized title URLs.
        val casinoUrl = "${multiDomain.processUrl(casinoBaseUrl)}/$GAME_TITLE_CONFIG"
        val licenseeUrl = "$licenseeBaseUrl/$GAME_TITLE_CONFIG"

        // Title files are added to GameInfo one after another in this order: casino, licensee,
        // then the translated casino and licensee files; each failed load is logged and skipped.
        loadGameTitles(filesLoader, casinoUrl)
        loadGameTitles(filesLoader, licenseeUrl)
        if (repository.configs.licenseeSettings.isTranslateGameTitles) {
            loadGameTitles(filesLoader, preferredGameTitlesUrl)
            loadGameTitles(filesLoader, licenseeGameTitlesUrl)
        }
    }

    fun prepareGames() {
        // Clears the selected tag and category before the new game content is applied, so the
        // previous filter selection does not remain.
        sortFiltersSectionState.resetTag()
        sortFiltersSectionState.updateCategoryCheckedStateFlow("")
        // These are static fields on GameWrapperFactory, shared process-wide; repository.configs
        // must already be loaded.
        GameWrapperFactory.environmentName = repository.configs.licenseeEnvironmentConfig.casinoName
        GameWrapperFactory.clientSkin = repository.configs.licenseeEnvironmentConfig.clientSkin
        gamesRepository.setGameContentConfig(repository.configs.gameContent)
    }

    /**
     * Null, empty or whitespace-only configData yields mergedData; for example "  " gives
     * mergedData, while "{}" is returned as it is.
     */
    fun defaultIfEmpty(configData: String?, mergedData: String) =
        if (configData.isNullOrBlank()) mergedData else configData

    suspend fun loadTranslations(context: Context, filesLoader: FilesLoader, preferredUrl: String, currentUrl: String) {
        // Before the casino config is initialized, both languages come from singleAppConfig, which
        // must then be non-null; localized then equals default, so only one shared file and one
        // licensee file are requested.
        val defaultLanguage = if (repository.isCasinoConfigInitialized) {
            languageManager.getDefaultLanguage().isoCode
        } else {
            repository.singleAppConfig!!.defaultLanguage
        }
        val localizedLanguage = if (repository.isCasinoConfigInitialized) {
            languageManager.getLocalizedLanguage(context).isoCode
        } else {
            repository.singleAppConfig!!.defaultLanguage
        }

        // Both file names are "translations/{1}.json", so shared and licensee files differ only by
        // their base URL, preferredUrl versus currentUrl.
        val defaultLocalizationUrl = constructUrlWithLocale(preferredUrl, TRANSLATION_FILE_NAME, defaultLanguage)
        val localizationUrl = constructUrlWithLocale(preferredUrl, TRANSLATION_FILE_NAME, localizedLanguage)
        val licenseeDefaultLocalizationUrl = constructUrlWithLocale(currentUrl, LICENSEE_TRANSLATION_FILE_NAME, defaultLanguage)
        val licenseeLocalizationUrl = constructUrlWithLocale(currentUrl, LICENSEE_TRANSLATION_FILE_NAME, localizedLanguage)

        val localizationFiles = loadTranslationsWithLocale(filesLoader, localizationUrl, defaultLocalizationUrl)
        val localeFile = localizationFiles[localizationUrl]
        val defaultFile = localizationFiles[defaultLocalizationUrl]
        // The shared translations are mandatory: if both the locale file and the default file
        // failed, loading stops here and I18N is left unchanged.
        if (localeFile == null && defaultFile == null) {
            throw RuntimeException("No localization file.")
        }

        // Licensee translations are optional, so either file or both may be passed to I18N as
        // null.
        val licenseeFiles = loadTranslationsWithLocale(filesLoader, licenseeLocalizationUrl, licenseeDefaultLocalizationUrl)
        val licenseeLocaleFile = licenseeFiles[licenseeLocalizationUrl]
        val licenseeDefaultFile = licenseeFiles[licenseeDefaultLocalizationUrl]
        I18N.get().setFiles(localizedLanguage, localeFile, defaultFile)
        I18N.get().setLicenseeFiles(licenseeLocaleFile, licenseeDefaultFile)
    }

    /**
     * Returns a map keyed by the two URLs, so the caller looks each file up by the URL it built;
     * equal URLs produce a single entry.
     */
    suspend fun loadTranslationsWithLocale(
        filesLoader: FilesLoader,
        localeUrl: String,
        defaultUrl: String,
    ): Map<String, String?> {
        val files = HashMap<String, String?>()
        // A file that fails to load is stored as null
        val localeFile = try {
            filesLoader.loadFile(localeUrl)
        } catch (e: Exception) {
            null
        }
        var defaultFile: String? = null
        try {
            // Comparing while ignoring case avoids a second request when both URLs name the same
            // file, for example ".../en.json" for both; the locale result, possibly null, is
            // reused.
            defaultFile = if (defaultUrl.equals(localeUrl, ignoreCase = true)) {
                localeFile
            } else {
                filesLoader.loadFile(defaultUrl)
            }
        } catch (e: Exception) {
        }
        files[localeUrl] = localeFile
        files[defaultUrl] = defaultFile
        return files
    }

    /**
     * Loads only preferredUrl and passes the text, or null after a failure, to GameInfo; the
     * result is always true.
     */
    suspend fun loadLocalizedGameDescriptions(
        filesLoader: FilesLoader,
        preferredUrl: String,
        licenseeUrl: String,
    ): Boolean {
        val gameDescriptions = try {
            filesLoader.loadFile(preferredUrl)
        } catch (e: Exception) {
            // Descriptions are optional: the error is only logged and the descriptions are reset
            Logger.e(TAG, e.message)
            null
        }
        GameInfo.get().setGameDescriptions(gameDescriptions)
        return true
    }

    /**
     * Always returns true; after a failed load GameInfo is left as it was.
     */
    suspend fun loadGameTitles(filesLoader: FilesLoader, gameTitlesUrl: String): Boolean {
        try {
            GameInfo.get().addGameTitles(filesLoader.loadFile(gameTitlesUrl))
        } catch (e: Exception) {
            // Game titles are optional: the error is only logged and loading continues
            Logger.e(TAG, e.message)
        }
        return true
    }

    suspend fun loadSingleAppConfig(configName: String) {
        // fetch(20) accepts values fetched less than 20 seconds ago, and activate must follow it
        // because only activated values appear in remoteConfig.all.
        Firebase.remoteConfig.fetch(20).await()
        Firebase.remoteConfig.activate().await()
        val allRemoteConfigs = Firebase.remoteConfig.all
        // A missing key throws NoSuchElementException that lists the keys which do exist, for
        // example "Firebase.remoteConfig[a, b] does not contain 'x'".
        if (allRemoteConfigs.keys.contains(configName)) {
            repository.singleAppConfig =
                ConfigJsonParser.moshi.adapter(SingleAppConfig::class.java).fromJson(allRemoteConfigs[configName]?.asString().orEmpty())
        } else {
            val keys = allRemoteConfigs.keys.joinToString()
            throw NoSuchElementException("Firebase.remoteConfig[$keys] does not contain '$configName'")
        }
    }

    suspend fun loadSingleAppConfigFull(filesLoader: FilesLoader, licenseeConfigKey: String) {
        loadSingleAppConfig(licenseeConfigKey)
        // Waits for the pending lazy config parser jobs, then empties the shared job list.
        ConfigJsonParser.joinLazyConfigParserJobs()
        ConfigJsonParser.lazyConfigParserJobs.clear()
        repository.singleAppConfig!!.let {
            // assetsStructure is set from R.string.assets_structure and then selects the
            // translations entry; a missing entry throws through !!, and the entry's shared and
            // branded URLs become the shared and licensee bases.
            it.assetsStructure = context.resources.getString(R.string.assets_structure)
            loadTranslations(context, filesLoader, it.translations[it.assetsStructure]!!.shared, it.translations[it.assetsStructure]!!.branded)
        }
    }

    /**
     * Replaces every "{1}"; for example, base B, path "translations/{1}.json" and "fr" give
     * processUrl(B) + "/translations/fr.json".
     */
    fun constructUrlWithLocale(preferredUrl: String, localePartUrl: String, language: String) =
        "${multiDomain.processUrl(preferredUrl)}/${localePartUrl.replace("{1}", language)}"

    companion object {
        const val TAG = "ConfigManager"

        const val EMPTY_CONFIG = ""

        const val CONFIG_SHARED_PREF = "RawConfig"

        const val LAST_SAVED_CONFIG_KEY = "LastSavedConfigKey"
        const val LICENSEE_SDK_KEY = "Licensee_SDK"

        const val BUILT_IN_GAME_CONTENT = "built_in_game_list.json"
        /**
         * Formatted with a language before substitution: "gameDescriptions_%s" with "en" becomes
         * the {1} value "gameDescriptions_en".
         */
        const val GAME_DESCRIPTION_PREFIX = "gameDescriptions_%s"
        const val GAME_DESCRIPTION_CONFIG = "translations/gameDescriptions/{1}.json"

        const val GAME_TITLE_CONFIG = "translations/gameTitlesConfig.json"
        const val GAME_TITLE_LOCALIZATION_CONFIG_PATH = "translations/gameTitles/{1}.json"

        const val LICENSEE_TRANSLATION_FILE_NAME = "translations/{1}.json"

        /**
         * I18N Translations paths
         */
        const val TRANSLATION_FILE_NAME = "translations/{1}.json"

        /**
         * Set by each ConfigManager constructor; reading it before any instance exists throws
         * UninitializedPropertyAccessException.
         */
        lateinit var loadPhpURL: String

        fun getAssetsStructure(context: Context): String =
            AndroidUtils.getResourceValueByName(
                context, "assetsStructureFromCI", String::class.java,
                context.getString(R.string.assets_structure)
            )

        fun getLoadPhpUrl(context: Context): String =
            AndroidUtils.getResourceValueByName(
                context, "configsUrlFromCI", String::class.java,
                context.getString(R.string.configs_CDN)
            )
    }
}

// The config sections, each parsed from the merged config by its own parser.
internal fun JSONObject.parseGameUiConfig(): GameUiConfig? = GameUiConfigDeferredLambda(this)()

internal fun JSONObject.parseMenuConfig(): MenuConfig? = MenuConfigDeferredLambda(this)()

internal fun JSONObject.parseLobbyCommonStyles(): LobbyCommonStyles? = LobbyCommonStylesDeferredLambda(this)()

internal fun JSONObject.parseLobbyStyles(): LobbyStyles? = LobbyStylesDeferredLambda(this)()

internal fun JSONObject.parseGameContent(): GameContentConfig? = GameContentDeferredLambda(this)()

internal fun JSONObject.parseLicenseeSdk(): Map<String, SdkInfo>? = LicenseeSdkDeferredLambda(this)()

/**
 * Unlike the JSONObject parsers above, this one takes the raw config text; each parser runs its
 * deferred lambda immediately and may return null.
 */
internal fun String.parseConfig(): Configs? = ConfigDeferredLambda(this)()

/**
 * Applies the shared lobby and menu styles once the configs are parsed.
 */
internal suspend fun applyConfigsTask(configs: Configs) {
    configs.applyLobbyStyles()
}

/**
 * Loads what every brand shares with the app: the shared and branded translations.
 */
internal suspend fun loadCommonConfigs(manager: ConfigManager, filesLoader: FilesLoader, configUrls: ConfigUrls) {
    manager.loadTranslationsFrom(filesLoader, configUrls)
}

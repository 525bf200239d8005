/*
 * Holds the loaded casino configuration in memory and exposes its sections as properties that read
 * straight from configs, so each read reflects the latest assignment. Assigning configs sets
 * isCasinoConfigInitialized, and invalidate clears that flag without dropping any data. Because
 * the backing field is lateinit, reading configs or any property derived from it before the first
 * assignment throws. The SDK config is cached on first read, taken from configs or else from the
 * wrapped data source, and setSdkConfig writes it to all three places. Session state such as the
 * country code, user info and a per-instance session id lives here too.
 */
package com.bralevo.middle.data

import android.net.Uri

import com.bralevo.game.RecentlyPlayedMaxNumberContainer
import com.bralevo.middle.lobby.model.AboutInfo
import com.bralevo.middle.model.config.CallbackUrls
import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.model.config.CurrencyConfig
import com.bralevo.middle.model.config.DefaultUrlsConfig
import com.bralevo.middle.model.config.UpdateStatus
import com.bralevo.middle.model.config.FiltersConfig
import com.bralevo.middle.model.config.GameUiConfig
import com.bralevo.middle.model.config.GamesAutoremovalConfig
import com.bralevo.middle.model.config.InstallerConfig
import com.bralevo.middle.model.config.LanguagesConfig
import com.bralevo.middle.model.config.LicenseeEnvironmentConfig
import com.bralevo.middle.model.config.MoreAppsConfig
import com.bralevo.middle.model.config.UrlsConfig
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.LobbyContent
import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.config.lobby.footer.LobbyFooterConfig
import com.bralevo.middle.model.config.promotions.PromotionsContent
import com.bralevo.middle.model.menu.MenuConfig
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.singleapp.Region
import com.bralevo.singleapp.SingleAppConfig
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GpasConfigContainer
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.commons.model.UserInfo

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Repository(private val sharedPreferencesDataSource: RepositoryDataSource) :
    RepositoryDataSource,
    AgeVerificationInDemoModeContainer,
    GpasConfigContainer,
    RecentlyPlayedMaxNumberContainer {

    var errorConfig: UpdateStatus? = null

    lateinit var rawConfig: String
    /**
     * ConcurrentHashMap lets several threads read and write without outside locking, and it
     * rejects null keys and values.
     */
    val rawConfigJsonMapping: MutableMap<Class<*>, String> = ConcurrentHashMap()

    var isCasinoConfigInitialized: Boolean = false

    /**
     * Reading this before the configs setter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var configsValue: Configs

    // Assigning configs also marks the casino config as initialized.
    @get:JvmName("configs")
    var configs: Configs
        get() = configsValue
        set(value) {
            configsValue = value
            isCasinoConfigInitialized = true
        }

    /**
     * The JvmName keeps the JVM getter from clashing with the explicit getRegulationConfig()
     * below. If regulationType has no entry in regulations, every read throws
     * IllegalStateException.
     */
    @get:JvmName("regulationConfig")
    val regulationConfig: RegulationConfig
        get() = configs.regulations[configs.regulationType]
            ?: error("Regulation config is missed")

    @get:JvmName("menuConfig")
    val menuConfig: MenuConfig
        get() = configs.menuConfig

    val licenseeSettings: LicenseeSettings
        get() = configs.licenseeSettings

    val filtersConfig: FiltersConfig
        get() = configs.filters

    val languagesConfig: LanguagesConfig
        get() = configs.languagesConfig

    val currencyConfig: CurrencyConfig
        get() = configs.currencyConfig

    val gameUiConfig: GameUiConfig
        get() = configs.gameUIConfig

    val licenseeEnvironmentConfig: LicenseeEnvironmentConfig
        get() = configs.licenseeEnvironmentConfig

    val gamesAutoremovalConfig: GamesAutoremovalConfig
        get() = configs.gamesAutoremovalConfig

    val moreAppsConfig: MoreAppsConfig?
        get() = configs.moreFromConfig

    val defaultUrlsConfig: DefaultUrlsConfig
        get() = configs.defaultURLs

    val urlsConfig: UrlsConfig
        get() = configs.urlsConfig

    val promotionsConfig: PromotionsContent
        get() = configs.promotionsContent

    val content: LobbyContent
        get() = configs.lobbyLayoutContent

    val screenContextMapper: Map<String, Map<String, List<String>>>
        get() = configs.screenContextMapper

    val commonStyles: LobbyCommonStyles
        get() = configs.lobbyCommon

    val styles: LobbyStyles
        get() = configs.lobbyLayout

    val footerConfig: LobbyFooterConfig?
        get() = configs.lobbyFooter

    var singleAppConfig: SingleAppConfig? = null

    /**
     * Null when there is no singleAppConfig, when it has no regions map, or when the map has no
     * entry for its assetsStructure key.
     */
    val regions: List<Region>?
        get() = singleAppConfig?.let { it.regions?.get(it.assetsStructure) }

    @get:JvmName("commandMappingConfig")
    val commandMappingConfig: Map<String, Map<Uri, CallbackUrls>>
        get() = configs.urlsConfig.commandMappingConfig

    @get:JvmName("urlsMapping")
    val urlsMapping: Map<String, String>
        get() = configs.urlsConfig.urlsMapping

    // The getter forms some callers use; each reads its property.
    fun getConfigs(): Configs = configs

    fun getRegulationConfig(): RegulationConfig = regulationConfig

    fun getMenuConfig(): MenuConfig = menuConfig

    fun getCommandMappingConfig(): Map<String, Map<Uri, CallbackUrls>> = commandMappingConfig

    fun getUrlsMapping(): Map<String, String> = urlsMapping

    val userInfo = UserInfo()

    var currentCountryCode: String = ""

    /**
     * Generated once when the Repository is built and fixed for the life of that instance.
     */
    val clientSessionId: String = UUID.randomUUID().toString()

    /**
     * Null means not yet loaded; getSdkConfig fills it on demand.
     */
    private var sdkConfigStore: Map<String, SdkInfo>? = null

    /**
     * Builds a quoted, comma-separated array of the GPAS gluVersion entries and puts it in place
     * of "{0}" in the GPAS config template. For example, entries 1.2 and 1.3 give ["1.2","1.3"],
     * and a null list gives []. Returns null when there are no GPAS settings or no config string.
     */
    override fun getConfigsString(): String? {
        val gpasSettings =
            configs.gameContent.gameTechnologiesSettings[GameInfo.GameTechnology.GPAS.value]?.setting
        val buffer = StringBuffer()
        buffer.append("[")

        if (gpasSettings != null) {
            gpasSettings.gluVersion?.let {
                for (i in it.indices) {
                    buffer.append("\"").append(it[i]).append("\"")
                    // The comma goes only between items, so the last one gets none.
                    if (i != it.size - 1) {
                        buffer.append(",")
                    }
                }
            }
        }

        // The closing bracket is added here, after every item has been written.
        return gpasSettings?.config
            ?.replace("{0}", buffer.append("]").toString(), false)
    }

    override fun getRecentlyPlayedMaxNumberGames(): Int =
        configs.licenseeSettings.recentlyPlayedMaxNumberGames

    // Falls back to the preferences data source when the licensee config has no SDK config.
    override fun getSdkConfig(): Map<String, SdkInfo>? {
        // If configs and the data source both return null, the store stays null and the lookup
        // runs again on the next call.
        if (sdkConfigStore == null) {
            sdkConfigStore =
                configs.licenseeSDK ?: sharedPreferencesDataSource.getSdkConfig()
        }
        return sdkConfigStore
    }


    /**
     * Needs configs to be assigned, since it also writes the value into configs.licenseeSDK.
     */
    override fun setSdkConfig(sdkConfig: Map<String, SdkInfo>?) {
        sdkConfigStore = sdkConfig
        configs.licenseeSDK = sdkConfig
        sharedPreferencesDataSource.setSdkConfig(sdkConfig)
    }

    override fun requireLicenseeSdkConfig(): Map<String, SdkInfo> {
        // Throws NullPointerException when neither configs nor the data source has an SDK config.
        return getSdkConfig()!!
    }

    /**
     * Reads through regulationConfig, so it throws when the regulation entry is missing.
     */
    override val isAgeVerificationInDemoModeEnabled: Boolean
        get() = regulationConfig.ageVerificationInDemoModeEnabled

    var aboutInfo: AboutInfo? = null

    var installerConfig: InstallerConfig? = null

    /**
     * Only lowers the flag. configs and the cached SDK config keep their values, and assigning
     * configs again sets the flag back to true.
     */
    fun invalidate() {
        isCasinoConfigInitialized = false
    }

    val isWatermarkOnLoadingScreenEnabled: Boolean
        get() = regulationConfig.isWatermarkOnLoadingScreenEnabled(currentCountryCode)

    var adapterJs: String? = ""

    fun setAssetsVersion(assetsVersion: String) {
        // Does nothing while aboutInfo is null.
        aboutInfo?.assetsVersion = assetsVersion
    }

    var utilsUrl: String = ""
}

/*
 * Holds the whole app configuration as one Moshi-mapped data class. The constructor properties are
 * read straight from the JSON keys named in each @Json annotation. The body properties are skipped
 * by the adapter and assigned later by other code, so callers must set the lateinit ones before
 * reading them.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.model.config.balance.BalanceConfig
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.LobbyContent
import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.bralevo.middle.model.config.lobby.footer.LobbyFooterConfig
import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.middle.model.config.promotions.PromotionsContent
import com.bralevo.middle.model.layouts.LayoutInfo
import com.bralevo.middle.model.menu.MenuConfig
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.commons.model.RegulationConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects JSON that lacks a key for a non-null property without a default.
 * Keys for properties that have defaults, such as LanguagesConfig or assets_urls, may be absent
 * and then take those defaults.
 */
@JsonClass(generateAdapter = true)
data class Configs(
    @Json(name = "regulation_type") val regulationType: String,
    @Json(name = "Filters") val filters: FiltersConfig,
    @Json(name = "Lobby_Layout_Content") val lobbyLayoutContent: LobbyContent,
    @Json(name = "Default_URLs") val defaultURLs: DefaultUrlsConfig,
    @Json(name = "assets_urls") val assetsUrls: Map<String, AssetsUrls>? = null,
    @Json(name = "LanguagesConfig") val languagesConfig: LanguagesConfig = LanguagesConfig(),
    @Json(name = "Promotions_Content") val promotionsContent: PromotionsContent,
    @Json(name = "layout") val layoutInfo: LayoutInfo,
    @Json(name = "Currency_Config") val currencyConfig: CurrencyConfig,
    @Json(name = "Games_Autoremoval_Config") val gamesAutoremovalConfig: GamesAutoremovalConfig,
    @Json(name = "Phone_Verification_Config") val phoneVerificationConfig: PhoneVerificationConfig,
    @Json(name = "Local_Notifications") val localNotifications: LocalNotificationsConfig? = null,
    @Json(name = "LicenseeEnvironmentConfig") val licenseeEnvironmentConfig: LicenseeEnvironmentConfig,
    @Json(name = "More_From_Config") val moreFromConfig: MoreAppsConfig? = null,
    @Json(name = "regulations") val regulations: Map<String, RegulationConfig>,
    @Json(name = "Lobby_Footer") val lobbyFooter: LobbyFooterConfig? = null,
    @Json(name = "Licensee_Settings") val licenseeSettings: LicenseeSettings,
    @Json(name = "Balances_Config") val balancesConfigs: Map<String, OrderedJSONObject<BalanceConfig>>,
    @Json(name = "Header_Default_Config") val headerDefaultConfigs: Map<String, NavigationStyle>,
    @Json(name = "URLs_Config") val urlsConfig: UrlsConfig,
    @Json(name = "Screen_Context_Mapper") val screenContextMapper: Map<String, Map<String, List<String>>>
) {

    // Filled in after parsing, not part of the JSON
    @Transient
    lateinit var gameUIConfig: GameUiConfig
    // Nullable and starting as null, so it can be read before it is assigned, and callers must
    // handle null, unlike the lateinit properties around it.
    @Transient
    var licenseeSDK: Map<String, SdkInfo>? = null
    // Reading this before it is assigned throws UninitializedPropertyAccessException, and the same
    // holds for the other lateinit properties here.
    @Transient
    lateinit var menuConfig: MenuConfig
    @Transient
    lateinit var lobbyCommon: LobbyCommonStyles
    @Transient
    lateinit var lobbyLayout: LobbyStyles
    // Like every body property, this one is left out of the data class's equals, hashCode, copy
    // and toString, so a copy does not carry it over.
    @Transient
    lateinit var gameContent: GameContentConfig
}

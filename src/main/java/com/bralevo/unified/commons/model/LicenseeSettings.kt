/*
 * LicenseeSettings holds the per-licensee feature configuration that Moshi builds from JSON, and
 * adds a few helpers that derive values from the raw fields. Most fields are plain flags or nested
 * config objects that take the constructor default when their key is missing. The helpers read
 * those fields on demand: balances merges the expanded_balances list into one cached map,
 * defaultBalanceType and defaultCurrencyCode apply fallbacks or a hard failure, and the two
 * language methods choose a language code by checking the device locale against
 * language.supportedLanguages. None of the helpers depend on being called in a particular order.
 */
package com.bralevo.unified.commons.model

import android.content.Context
import android.text.TextUtils
import com.bralevo.middle.features.mygamesscreentype.MyGamesScreenType
import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType
import com.bralevo.unified.commons.model.subscriptions.SubscriptionsConfig
import com.bralevo.utils.LanguageUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
class LicenseeSettings(

    @Json(name = "show_login_on_start")
    val showLoginOnStart: Boolean = false,

    @Json(name = "show_fingerprint_on_start")
    val showBiometricsOnStart: Boolean = false,

    @Json(name = "external_cashier")
    val isExternalCashier: Boolean = false,

    @Json(name = "show_user_name_in_game")
    val showUserName: Boolean = false,

    @Json(name = "expanded_balances")
    val balancesConfig: List<Map<String, String>>? = null,

    @Json(name = "nickname_support")
    val isNicknameSupport: Boolean = false,

    @Json(name = "check_url_enabled")
    val isCheckUrlEnabled: Boolean = true,

    @Json(name = "recently_played_max_number_games")
    val recentlyPlayedMaxNumberGames: Int = DEFAULT_MAX_RECENTLY_PLAYED_GAMES,

    @Json(name = "show_loading_on_external_web_pages")
    val isShowLoadingOnExternalWebPages: Boolean = false,

    @Json(name = "use_bingoroom_as_room_id")
    val useBingoRoomAsRoomId: Boolean = false,

    @Json(name = "skip_loading_on_external_web_pages_start")
    val isSkipLoadingOnExternalPageStart: Boolean = false,

    @Json(name = "gamstop_templates")
    val gamstopTemplates: List<String>? = null,

    @Json(name = "broken_games")
    val brokenGameConfig: BrokenGameConfig? = null,

    @Json(name = "default_currency")
    val defaultCurrencyVal: String? = null,

    @Json(name = "biometricAuthAlertUserInfoFormat")
    val biometricAuthAlertUserPropertyTypeVal: String? = PLACEHOLDER_TYPE_DEFAULT,

    @Json(name = "default_date_format")
    val defaultDateFormat: String = "",

    @Json(name = "balance_default_type")
    val balanceDefaultTypeVal: String? = null,

    @Json(name = "user_verification_enabled")
    val isUserVerificationEnabled: Boolean = true,

    @Json(name = "krise_enabled")
    val isKriseEnabled: Boolean = false,

    @Json(name = "web_login_enabled")
    val isWebLoginEnabled: Boolean = false,

    @Json(name = "in_app_updates")
    val inAppUpdates: InAppUpdates = InAppUpdates(),

    @Json(name = "web_forgot_password_enabled")
    val isWebForgotPasswordEnabled: Boolean = false,

    @Json(name = "extended_balance_enabled")
    val isExtendedBalanceEnabled: Boolean = false,

    @Json(name = "automatic_game_management_enabled")
    val isAutomaticGameManagementEnabled: Boolean = false,

    @Json(name = "html_game_page_timeout_disabled")
    val isHtmlGamePageTimeoutDisabled: Boolean = false,

    @Json(name = "open_cashier_after_sign_up")
    val isOpenCashierAfterSignUp: Boolean = false,

    @Json(name = "sticky_login_panel")
    val isStickyLoginPanel: Boolean = false,

    @Json(name = "config_game_details_enabled")
    val isConfigGameDetailsEnabled: Boolean = false,

    @Json(name = "offline_mode_enabled")
    val isOfflineModeEnabled: Boolean = true,

    @Json(name = "auto_login_enabled")
    val isAutoLoginEnabled: Boolean = true,

    @Json(name = "translate_game_titles")
    val isTranslateGameTitles: Boolean = true,

    @Json(name = "maintenance_page_enabled")
    val isMaintenancePageEnabled: Boolean = false,

    @Json(name = "popup_nearby_devices_enabled")
    val isPopupNearbyDevicesEnabled: Boolean = false,

    @Json(name = "suggested_games_enabled")
    val isSuggestedGamesEnabled: Boolean = false,

    @Json(name = "external_config_enabled")
    val isExternalConfigEnabled: Boolean = false,

    @Json(name = "games_auto_rearranging_disabled")
    val isGamesAutoRearrangingDisabled: Boolean = false,

    @Json(name = "ignore_ssl_errors")
    val isIgnoreSslErrors: Boolean = false,

    @Json(name = "age_verification_enabled")
    var isAgeVerificationEnabled: Boolean = false,

    @Json(name = "after_login_popup_enabled")
    val isAfterLoginPopupEnabled: Boolean = false,

    @Json(name = "open_the_box_back_url")
    val openTheBoxBackUrl: String? = null,

    @Json(name = "share_enabled")
    val isShareEnabled: Boolean = false,

    @Json(name = "external_games_image_library_enabled")
    val isExternalImageLibraryEnabled: Boolean = false,

    @Json(name = "user_policy_dialog_enabled")
    var isUserPolicyDalogEnabled: Boolean = false,

    @Json(name = "phone_verification_enabled")
    val isPhoneVerificationEnabled: Boolean = false,

    @Json(name = "promotion_banners_scrolling_enabled")
    val isShowPauseButton: Boolean = false,

    @Json(name = "show_after_login_popup")
    val showAfterLoginPopup: Boolean = false,

    @Json(name = "touch_id")
    val touchId: TouchId = TouchId(),

    @Json(name = "status_bar")
    val statusBar: StatusBar = StatusBar(),

    @Json(name = "support_multiple_windows")
    val supportMultipleWindows: SupportMultipleWindows = SupportMultipleWindows(),

    @Json(name = "last_login")
    val lastLogin: LastLogin = LastLogin(),

    @Json(name = "rate_us")
    val rateUs: RateUs = RateUs(),

    @Json(name = "rate_my_app")
    val rateApp: RateApp = RateApp(),

    @Json(name = "iovation")
    val iovation: Iovation = Iovation(),

    @Json(name = "game_adviser")
    val gameAdviser: GameAdviser = GameAdviser(),

    @Json(name = "restore_username")
    val restoreUsername: RestoreUsername = RestoreUsername(),

    @Json(name = "demo_mode")
    val demoMode: DemoMode = DemoMode(),

    @Json(name = "language_config")
    val language: LanguageConfig = LanguageConfig(),

    @Json(name = "toasts_config")
    val toasts: ToastsConfig = ToastsConfig(),

    @Json(name = "status_bar_on_external_page_from_game")
    val statusBarOnExternalPageFromGame: StatusBarOnExternalPageFromGame = StatusBarOnExternalPageFromGame(),

    @Json(name = "server_time_zone")
    val serverTimeZone: ServerTimeZoneConfig = ServerTimeZoneConfig(),

    @Json(name = "chat")
    val chat: ChatConfig = ChatConfig(),

    @Json(name = "reality_check")
    val realityCheck: RealityCheckConfig = RealityCheckConfig(),

    @Json(name = "slovakian_after_login_popup")
    val slovakianAfterLoginPopup: SlovakianAfterLoginPopupConfig = SlovakianAfterLoginPopupConfig(),

    @Json(name = "location_check")
    val locationCheck: LocationCheckConfig = LocationCheckConfig(),

    @Json(name = "country_codes")
    val countryCodes: CountryCodesConfig = CountryCodesConfig(),

    @Json(name = "my_games_screen_type")
    val myGamesScreenType: MyGamesScreenType? = null,

    @Json(name = "promotions_screen_type")
    val promotionsScreenType: PromotionsScreenType? = null,

    @Json(name = "dialog_subscription_types")
    val dialogSubscriptionTypes: List<String>? = null,

    @Json(name = "license_dialog")
    val licenseeDialog: LicenseeScopeDialog? = null,

    @Json(name = "balance_scopes")
    val balanceScopes: Map<String, String> = HashMap(),

    @Json(name = "are_available_navigation_buttons_on_internal_webview")
    val webviewNavControlsAllowed: Boolean = true,

    @Json(name = "client_type")
    val clientType: ClientType = ClientType(),

    @Json(name = "about_screen_extra_info_enabled")
    val aboutInfoExtraInfoEnabled: Boolean = false,

    @Json(name = "IDV_flow_enabled")
    var isIDVFlowEnabled: Boolean = false,

    @Json(name = "subscriptions")
    val subscriptions: SubscriptionsConfig = SubscriptionsConfig(),

    @Json(name = "suicide_feature")
    val suicideFeature: SuicideFeature = SuicideFeature(),

    @Json(name = "account_verification_banner_enabled")
    var accountVerificationBannerEnabled: Boolean = false,

    @Json(name = "free_spin_bonus")
    var freeSpinBonusConfig: FreeSpinBonusConfig = FreeSpinBonusConfig(),

    @Json(name = "open_pdf_by_default")
    var openPdfByDefault: Boolean = true,

    @Json(name = "show_browser_gaming_dialog")
    var showBrowserGamingDialog: Boolean = false,

    @Json(name = "player_tags")
    var playerTagsConfig: PlayerTagsConfig = PlayerTagsConfig(),

    @Json(name = "track_user_activity")
    var trackUserActivity: TrackUserActivityType = TrackUserActivityType.DISABLED,

    @Json(name = "inbox_enabled")
    var inboxEnabled: Boolean = false,

    @Json(name = "notification_connection_enabled")
    var notificationConnectionEnabled: Boolean = false
) {

    // Marks that balancesCache has been filled from a non-empty balancesConfig; @Transient keeps
    // it out of (de)serialization.
    @Transient
    private var balancesInitialized: Boolean = false

    // Only ever read through balances, which assigns it before returning, so the lateinit property
    // is never read unassigned.
    @Transient
    private lateinit var balancesCache: MutableMap<String, String>

    // Merges every map in balancesConfig into a single map, and later maps overwrite earlier ones
    // on duplicate keys. For example [{"a":"1"},{"a":"2","b":"3"}] yields {a=2, b=3}.
    val balances: Map<String, String>
        get() {
        if (!balancesInitialized) {
            // Starts from a new map on every uncached call, so repeated calls while the flag is
            // false do not pile up stale entries.
            balancesCache = mutableMapOf()
            // The flag is set only inside this branch, so a null or empty balancesConfig leaves it
            // false and each call returns a new empty map.
            balancesConfig?.takeIf { it.isNotEmpty() }?.let { balancesConfig ->
                balancesConfig?.forEach { balance ->
                    for (key in balance.keys) {
                        // Map.get returns a nullable value, so a missing or null entry is stored
                        // as an empty string rather than null.
                        this.balancesCache[key] = balance[key] ?: ""
                    }
                }
                balancesInitialized = true
            }
        }

        // After the first successful build, every call returns the same cached instance, exposed
        // as a read-only Map.
        return balancesCache
    }

    // Handles an explicit JSON null, which overrides the constructor default, by falling back to
    // "{username}" again.
    fun getBiometricAuthAlertUserPropertyType(): String = biometricAuthAlertUserPropertyTypeVal ?: PLACEHOLDER_TYPE_DEFAULT

    // A null or empty balance_default_type falls back to CASINO_GAMING_BALANCE, but a
    // whitespace-only value such as " " is returned unchanged.
    val defaultBalanceType: String
        get() =
            if (balanceDefaultTypeVal.isNullOrEmpty()) {
                CASINO_GAMING_BALANCE
            } else {
                // The smart cast to non-null is allowed because the property is a val declared in
                // the same module.
                balanceDefaultTypeVal
            }

    // Has no fallback. Callers must read this only when the payload carried a default_currency
    // value.
    val defaultCurrencyCode: String
        get() {
        if (defaultCurrencyVal.isNullOrBlank()) {
            // Thrown for null, empty and whitespace-only values alike, since isNullOrBlank covers
            // all three.
            throw IllegalStateException("default_currency is absent in LicenseeSettings")
        }
        // Smart-cast to String after the blank check above.
        return defaultCurrencyVal
    }

    /**
     * If the language of the device locale is supported we return it.
     * Otherwise we return the default language from the language config, or else the licensee default language,
     * or else the device locale language.
     */
    fun getLanguageForLocale(context: Context): String? {
        // Takes the configuration's primary locale as the source for the device language.
        val deviceLocale = context.resources.configuration.locale

        // Let's get the language code identified by device locale. This language can be not supported.
        val deviceLocaleLanguage = if (LanguageUtils.isChineseLanguage(deviceLocale)) {
            LanguageUtils.getChineseLanguageCode(deviceLocale)
        } else {
            LanguageUtils.getLanguageCodeForLocale(deviceLocale)
        }

        // Get the default language for the licensee.
        val defaultLanguageForLicensee = LanguageUtils.getLanguageForLicensee()

        // Get the language_config default language if any
        val defaultLanguageFromLanguageConfig = language.defaultLanguage

        // The language_config default language takes precedence over the licensee default language
        val defaultLanguage = defaultLanguageFromLanguageConfig ?: defaultLanguageForLicensee

        // If no default language is found, use the deviceLocaleLanguage
        val defaultLanguageOrLocale = defaultLanguage ?: deviceLocaleLanguage

        // The device language wins only if supportedLanguages contains it written entirely in
        // lower case or entirely in upper case. Device "en" matches an entry "en" or "EN", but not
        // "En". Otherwise the fallback chain applies: for example, device "pt" unsupported, no
        // language_config default, and licensee default "de" gives "de".
        return when {
            // If the device locale language is supported we return it.

            language.supportedLanguages.contains(deviceLocaleLanguage.lowercase(Locale.getDefault())) ||
                    language.supportedLanguages.contains(deviceLocaleLanguage.uppercase(Locale.getDefault())) -> deviceLocaleLanguage
            else -> defaultLanguageOrLocale
        }
    }

    // Looks for a supported entry equal to the full locale string, ignoring case, so Locale("en",
    // "US") gives "en_US" and matches an entry "EN_us". There is no fallback to the language part
    // alone.
    fun getLanguageWithCountryCode(locale: Locale): String? {
        locale.toString().let { localeCode ->
            if (!TextUtils.isEmpty(localeCode)) {
                // On a match, the entry is returned as it is written in supportedLanguages, not as
                // the locale string.
                language.supportedLanguages.firstOrNull { it.equals(localeCode, true) }?.let {
                    return it
                }
            }
        }
        // Reached when the locale string is empty or no supported entry matches it.
        return null
    }

    // A missing license_dialog object counts as disabled.
    val isScopeDialogEnabled: Boolean
        get() = licenseeDialog?.enabled ?: false

    // True for every country code except "AU" in any case. A null countryCode also gives true,
    // because equals with a null argument returns false.
    fun isWatermarkOnLoadingScreenEnabled(countryCode: String?): Boolean {
        return !AUSTRALIA_COUNTRY_CODE.equals(countryCode, true)
    }

    // Shared keys and defaults used by the fallbacks above and by the constructor defaults.
    companion object {
        /**
         * Returned by defaultBalanceType when balance_default_type is null or empty.
         */
        const val CASINO_GAMING_BALANCE = "casino_gaming_balance"
        /**
         * Default for biometricAuthAlertUserInfoFormat, used both as the constructor default and
         * as the fallback in getBiometricAuthAlertUserPropertyType.
         */
        const val PLACEHOLDER_TYPE_DEFAULT = "{username}"
        /**
         * Compared case-insensitively in isWatermarkOnLoadingScreenEnabled.
         */
        const val AUSTRALIA_COUNTRY_CODE = "AU"

        /**
         * Limit for recently played games used when recently_played_max_number_games is absent
         * from the JSON.
         */
        const val DEFAULT_MAX_RECENTLY_PLAYED_GAMES = 7

    }

}

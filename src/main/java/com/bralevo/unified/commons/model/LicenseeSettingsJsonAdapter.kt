/*
 * Converts LicenseeSettings to and from a JSON object whose 84 keys are listed once in options and
 * walked in that same order by both fromJson and toJson. The constructor asks Moshi for one
 * delegate adapter per field type. fromJson reads keys in any order into local variables and
 * records which keys arrived in three Int bit masks. It then calls the primary constructor
 * directly, or, when a key was missing, calls the Kotlin defaults constructor through reflection,
 * caching that constructor in constructorRef. toJson writes every property back under its key in
 * the fixed order; the constructor cache is the only mutable state kept between calls.
 */
package com.bralevo.unified.commons.model

import com.bralevo.middle.features.mygamesscreentype.MyGamesScreenType
import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType
import com.bralevo.unified.commons.model.subscriptions.SubscriptionsConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for the non-null LicenseeSettings type: fromJson never returns null and toJson refuses a
 * null value, so a nullable use has to go through nullSafe(), as the exception text in toJson
 * says. All delegate adapters are requested from Moshi in the property initializers, so building
 * this adapter fails at once if Moshi cannot supply an adapter for any nested config type.
 */
class LicenseeSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<LicenseeSettings>() {
    /**
     * The label is a fixed 20-character prefix, an opening parenthesis, the 16-character class
     * name and a closing parenthesis: 20 + 1 + 16 + 1 = 38 characters, so the initial builder
     * capacity of 16 + 22 = 38 holds it without growing.
     */
    public override fun toString(): String = buildString(16 + 22) {
        append("GeneratedJsonAdapter").append('(').append("LicenseeSettings").append(')')
    }

    /**
     * A key's position in this list is the index selectName returns, and each index is wired to
     * one branch of the when in fromJson and to one mask bit, so a new key can only be appended;
     * inserting one shifts every later branch, every later bit and the -1048576 check. Matching is
     * exact and case-sensitive, so "IDV_flow_enabled" and "biometricAuthAlertUserInfoFormat" must
     * arrive spelled just like this. Any key not in the list makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show_login_on_start",
            "show_fingerprint_on_start", "external_cashier", "show_user_name_in_game", "expanded_balances",
            "nickname_support", "check_url_enabled", "recently_played_max_number_games",
            "show_loading_on_external_web_pages", "use_bingoroom_as_room_id",
            "skip_loading_on_external_web_pages_start", "gamstop_templates", "broken_games", "default_currency",
            "biometricAuthAlertUserInfoFormat", "default_date_format", "balance_default_type",
            "user_verification_enabled", "krise_enabled", "web_login_enabled", "in_app_updates",
            "web_forgot_password_enabled", "extended_balance_enabled", "automatic_game_management_enabled",
            "html_game_page_timeout_disabled", "open_cashier_after_sign_up", "sticky_login_panel",
            "config_game_details_enabled", "offline_mode_enabled", "auto_login_enabled",
            "translate_game_titles", "maintenance_page_enabled", "popup_nearby_devices_enabled",
            "suggested_games_enabled", "external_config_enabled", "games_auto_rearranging_disabled",
            "ignore_ssl_errors", "age_verification_enabled", "after_login_popup_enabled", "open_the_box_back_url",
            "share_enabled", "external_games_image_library_enabled", "user_policy_dialog_enabled",
            "phone_verification_enabled", "promotion_banners_scrolling_enabled", "show_after_login_popup",
            "touch_id", "status_bar", "support_multiple_windows", "last_login", "rate_us", "rate_my_app", "iovation",
            "game_adviser", "restore_username", "demo_mode", "language_config", "toasts_config",
            "status_bar_on_external_page_from_game", "server_time_zone", "chat", "reality_check",
            "slovakian_after_login_popup", "location_check", "country_codes", "my_games_screen_type",
            "promotions_screen_type", "dialog_subscription_types", "license_dialog", "balance_scopes",
            "are_available_navigation_buttons_on_internal_webview", "client_type",
            "about_screen_extra_info_enabled", "IDV_flow_enabled", "subscriptions", "suicide_feature",
            "account_verification_banner_enabled", "free_spin_bonus", "open_pdf_by_default",
            "show_browser_gaming_dialog", "player_tags", "track_user_activity", "inbox_enabled",
            "notification_connection_enabled")

    /**
     * One adapter for the primitive Boolean type serves every boolean key in both directions. The
     * trailing name only labels the request in Moshi's diagnostics; it does not tie the adapter to
     * show_login_on_start.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "showLoginOnStart")

    /**
     * Used only for expanded_balances, which fills balancesConfig with a list of string-to-string
     * maps. The type is nullable, so a JSON null stores null instead of throwing.
     * MutableMap::class.java is the same java.util.Map class as Map, so Moshi resolves its usual
     * map adapter.
     */
    private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(MutableMap::class.java, String::class.java,
                            String::class.java)), emptySet(), "balancesConfig")

    /**
     * Used only for recently_played_max_number_games. The result goes into an Int property and is
     * checked against null in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "recentlyPlayedMaxNumberGames")

    /**
     * Shared by gamstop_templates and dialog_subscription_types; both targets are nullable, so
     * neither branch rejects a JSON null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java), emptySet(), "gamstopTemplates")

    /**
     * broken_games is nullable, so fromJson stores whatever this adapter returns, including null.
     */
    private val nullableBrokenGameConfigAdapter: JsonAdapter<BrokenGameConfig?> =
            moshi.adapter(BrokenGameConfig::class.java, emptySet(), "brokenGameConfig")

    /**
     * Shared by the four nullable String keys: default_currency, biometricAuthAlertUserInfoFormat,
     * balance_default_type and open_the_box_back_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "defaultCurrencyVal")

    /**
     * Same Java type as nullableStringAdapter but typed non-null; used only for
     * default_date_format, whose branch throws unexpectedNull when it yields null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "defaultDateFormat")

    /**
     * in_app_updates is the only object-typed non-null key before touch_id; its branch in fromJson
     * throws if this adapter yields null.
     */
    private val inAppUpdatesAdapter: JsonAdapter<InAppUpdates> = moshi.adapter(InAppUpdates::class.java, emptySet(),
            "inAppUpdates")

    /**
     * Serves touch_id, index 46, which clears mask1 bit 46 - 32 = 14, the value 16384.
     */
    private val touchIdAdapter: JsonAdapter<TouchId> = moshi.adapter(TouchId::class.java, emptySet(), "touchId")

    private val statusBarAdapter: JsonAdapter<StatusBar> = moshi.adapter(StatusBar::class.java, emptySet(),
            "statusBar")

    /**
     * Serves support_multiple_windows, index 48, mask1 bit 16, the value 65536.
     */
    private val supportMultipleWindowsAdapter: JsonAdapter<SupportMultipleWindows> =
            moshi.adapter(SupportMultipleWindows::class.java, emptySet(), "supportMultipleWindows")

    private val lastLoginAdapter: JsonAdapter<LastLogin> = moshi.adapter(LastLogin::class.java, emptySet(),
            "lastLogin")

    private val rateUsAdapter: JsonAdapter<RateUs> = moshi.adapter(RateUs::class.java, emptySet(), "rateUs")

    /**
     * The JSON key is rate_my_app although the property is rateApp; rate_us is a separate key for
     * rateUs.
     */
    private val rateAppAdapter: JsonAdapter<RateApp> = moshi.adapter(RateApp::class.java, emptySet(), "rateApp")

    private val iovationAdapter: JsonAdapter<Iovation> = moshi.adapter(Iovation::class.java, emptySet(), "iovation")

    private val gameAdviserAdapter: JsonAdapter<GameAdviser> = moshi.adapter(GameAdviser::class.java, emptySet(),
            "gameAdviser")

    private val restoreUsernameAdapter: JsonAdapter<RestoreUsername> =
            moshi.adapter(RestoreUsername::class.java, emptySet(), "restoreUsername")

    private val demoModeAdapter: JsonAdapter<DemoMode> = moshi.adapter(DemoMode::class.java, emptySet(), "demoMode")

    /**
     * The JSON key is language_config; the property it fills is language.
     */
    private val languageConfigAdapter: JsonAdapter<LanguageConfig> =
            moshi.adapter(LanguageConfig::class.java, emptySet(), "language")

    /**
     * The JSON key is toasts_config; the property it fills is toasts.
     */
    private val toastsConfigAdapter: JsonAdapter<ToastsConfig> = moshi.adapter(ToastsConfig::class.java, emptySet(),
            "toasts")

    /**
     * Serves status_bar_on_external_page_from_game, index 58, mask1 bit 26, the value 67108864.
     */
    private val statusBarOnExternalPageFromGameAdapter: JsonAdapter<StatusBarOnExternalPageFromGame> =
            moshi.adapter(StatusBarOnExternalPageFromGame::class.java, emptySet(), "statusBarOnExternalPageFromGame")

    private val serverTimeZoneConfigAdapter: JsonAdapter<ServerTimeZoneConfig> =
            moshi.adapter(ServerTimeZoneConfig::class.java, emptySet(), "serverTimeZone")

    private val chatConfigAdapter: JsonAdapter<ChatConfig> = moshi.adapter(ChatConfig::class.java, emptySet(), "chat")

    /**
     * Serves reality_check, index 61, mask1 bit 29, the value 536870912.
     */
    private val realityCheckConfigAdapter: JsonAdapter<RealityCheckConfig> =
            moshi.adapter(RealityCheckConfig::class.java, emptySet(), "realityCheck")

    private val slovakianAfterLoginPopupConfigAdapter: JsonAdapter<SlovakianAfterLoginPopupConfig> =
            moshi.adapter(SlovakianAfterLoginPopupConfig::class.java, emptySet(), "slovakianAfterLoginPopup")

    /**
     * Serves location_check, index 63, the last key held in mask1; it clears the sign bit.
     */
    private val locationCheckConfigAdapter: JsonAdapter<LocationCheckConfig> =
            moshi.adapter(LocationCheckConfig::class.java, emptySet(), "locationCheck")

    /**
     * Serves country_codes, index 64, the first key held in mask2, bit 0.
     */
    private val countryCodesConfigAdapter: JsonAdapter<CountryCodesConfig> =
            moshi.adapter(CountryCodesConfig::class.java, emptySet(), "countryCodes")

    /**
     * Typed nullable, so a JSON null for my_games_screen_type is stored as null rather than
     * rejected.
     */
    private val nullableMyGamesScreenTypeAdapter: JsonAdapter<MyGamesScreenType?> =
            moshi.adapter(MyGamesScreenType::class.java, emptySet(), "myGamesScreenType")

    private val nullablePromotionsScreenTypeAdapter: JsonAdapter<PromotionsScreenType?> =
            moshi.adapter(PromotionsScreenType::class.java, emptySet(), "promotionsScreenType")

    /**
     * The JSON key is license_dialog; the property is licenseeDialog and may be null.
     */
    private val nullableLicenseeScopeDialogAdapter: JsonAdapter<LicenseeScopeDialog?> =
            moshi.adapter(LicenseeScopeDialog::class.java, emptySet(), "licenseeDialog")

    /**
     * Serves balance_scopes. Unlike the list-of-maps adapter this one is typed non-null, so a JSON
     * null for balance_scopes throws in fromJson.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
                    emptySet(), "balanceScopes")

    private val clientTypeAdapter: JsonAdapter<ClientType> = moshi.adapter(ClientType::class.java, emptySet(),
            "clientType")

    /**
     * SubscriptionsConfig comes from the subscriptions subpackage; the key and the error message
     * both use the name subscriptions.
     */
    private val subscriptionsConfigAdapter: JsonAdapter<SubscriptionsConfig> =
            moshi.adapter(SubscriptionsConfig::class.java, emptySet(), "subscriptions")

    private val suicideFeatureAdapter: JsonAdapter<SuicideFeature> =
            moshi.adapter(SuicideFeature::class.java, emptySet(), "suicideFeature")

    /**
     * The JSON key is free_spin_bonus; the property is freeSpinBonusConfig.
     */
    private val freeSpinBonusConfigAdapter: JsonAdapter<FreeSpinBonusConfig> =
            moshi.adapter(FreeSpinBonusConfig::class.java, emptySet(), "freeSpinBonusConfig")

    /**
     * The JSON key is player_tags; the property is playerTagsConfig.
     */
    private val playerTagsConfigAdapter: JsonAdapter<PlayerTagsConfig> =
            moshi.adapter(PlayerTagsConfig::class.java, emptySet(), "playerTagsConfig")

    /**
     * Serves track_user_activity, index 81, mask2 bit 17, the value 131072.
     */
    private val trackUserActivityTypeAdapter: JsonAdapter<TrackUserActivityType> =
            moshi.adapter(TrackUserActivityType::class.java, emptySet(), "trackUserActivity")

    @Volatile
    private var constructorRef: Constructor<LicenseeSettings>? = null

    /**
     * Fills one local per key from whatever keys the object holds, clears that key's bit in mask0,
     * mask1 or mask2, and after endObject picks a construction path from the masks. A JSON null
     * for a non-null property, or any delegate adapter error, ends the call with an exception;
     * nothing partial is returned. An empty object {} leaves every mask at -1 and builds an
     * instance entirely from declared defaults.
     */
    override fun fromJson(reader: JsonReader): LicenseeSettings {
        // Primitive-backed locals start at false or 0 rather than null because the reflective path
        // passes every local to newInstance, and reflection cannot unbox a null into a primitive
        // parameter. While a bit stays set, the defaults constructor discards the placeholder.
        var showLoginOnStart: Boolean? = false
        var showBiometricsOnStart: Boolean? = false
        var isExternalCashier: Boolean? = false
        var showUserName: Boolean? = false
        // Object-typed locals start at null. If the key never arrives, its bit stays set and the
        // defaults constructor replaces that argument with the parameter's declared default, so
        // the null does not reach the instance through that path.
        var balancesConfig: List<Map<String, String>>? = null
        var isNicknameSupport: Boolean? = false
        var isCheckUrlEnabled: Boolean? = false
        // Placeholder 0, used only when recently_played_max_number_games is missing and its bit
        // therefore stays set.
        var recentlyPlayedMaxNumberGames: Int? = 0
        var isShowLoadingOnExternalWebPages: Boolean? = false
        var useBingoRoomAsRoomId: Boolean? = false
        var isSkipLoadingOnExternalPageStart: Boolean? = false
        var gamstopTemplates: List<String>? = null
        var brokenGameConfig: BrokenGameConfig? = null
        var defaultCurrencyVal: String? = null
        // Filled from the key biometricAuthAlertUserInfoFormat, index 14.
        var biometricAuthAlertUserPropertyTypeVal: String? = null
        var defaultDateFormat: String? = null
        var balanceDefaultTypeVal: String? = null
        var isUserVerificationEnabled: Boolean? = false
        var isKriseEnabled: Boolean? = false
        var isWebLoginEnabled: Boolean? = false
        var inAppUpdates: InAppUpdates? = null
        var isWebForgotPasswordEnabled: Boolean? = false
        var isExtendedBalanceEnabled: Boolean? = false
        var isAutomaticGameManagementEnabled: Boolean? = false
        var isHtmlGamePageTimeoutDisabled: Boolean? = false
        var isOpenCashierAfterSignUp: Boolean? = false
        var isStickyLoginPanel: Boolean? = false
        var isConfigGameDetailsEnabled: Boolean? = false
        var isOfflineModeEnabled: Boolean? = false
        var isAutoLoginEnabled: Boolean? = false
        var isTranslateGameTitles: Boolean? = false
        var isMaintenancePageEnabled: Boolean? = false
        var isPopupNearbyDevicesEnabled: Boolean? = false
        var isSuggestedGamesEnabled: Boolean? = false
        var isExternalConfigEnabled: Boolean? = false
        var isGamesAutoRearrangingDisabled: Boolean? = false
        var isIgnoreSslErrors: Boolean? = false
        var isAgeVerificationEnabled: Boolean? = false
        var isAfterLoginPopupEnabled: Boolean? = false
        var openTheBoxBackUrl: String? = null
        var isShareEnabled: Boolean? = false
        var isExternalImageLibraryEnabled: Boolean? = false
        var isUserPolicyDalogEnabled: Boolean? = false
        var isPhoneVerificationEnabled: Boolean? = false
        // Filled from promotion_banners_scrolling_enabled, index 44, under the name
        // isShowPauseButton.
        var isShowPauseButton: Boolean? = false
        var showAfterLoginPopup: Boolean? = false
        var touchId: TouchId? = null
        var statusBar: StatusBar? = null
        var supportMultipleWindows: SupportMultipleWindows? = null
        var lastLogin: LastLogin? = null
        var rateUs: RateUs? = null
        var rateApp: RateApp? = null
        var iovation: Iovation? = null
        var gameAdviser: GameAdviser? = null
        var restoreUsername: RestoreUsername? = null
        var demoMode: DemoMode? = null
        var language: LanguageConfig? = null
        var toasts: ToastsConfig? = null
        var statusBarOnExternalPageFromGame: StatusBarOnExternalPageFromGame? = null
        var serverTimeZone: ServerTimeZoneConfig? = null
        var chat: ChatConfig? = null
        var realityCheck: RealityCheckConfig? = null
        var slovakianAfterLoginPopup: SlovakianAfterLoginPopupConfig? = null
        var locationCheck: LocationCheckConfig? = null
        var countryCodes: CountryCodesConfig? = null
        var myGamesScreenType: MyGamesScreenType? = null
        var promotionsScreenType: PromotionsScreenType? = null
        // Filled from dialog_subscription_types with the same adapter as gamstopTemplates.
        var dialogSubscriptionTypes: List<String>? = null
        var licenseeDialog: LicenseeScopeDialog? = null
        var balanceScopes: Map<String, String>? = null
        // Filled from are_available_navigation_buttons_on_internal_webview, index 70.
        var webviewNavControlsAllowed: Boolean? = false
        var clientType: ClientType? = null
        // Filled from about_screen_extra_info_enabled, index 72.
        var aboutInfoExtraInfoEnabled: Boolean? = false
        var isIDVFlowEnabled: Boolean? = false
        var subscriptions: SubscriptionsConfig? = null
        var suicideFeature: SuicideFeature? = null
        var accountVerificationBannerEnabled: Boolean? = false
        var freeSpinBonusConfig: FreeSpinBonusConfig? = null
        var openPdfByDefault: Boolean? = false
        var showBrowserGamingDialog: Boolean? = false
        var playerTagsConfig: PlayerTagsConfig? = null
        var trackUserActivity: TrackUserActivityType? = null
        var inboxEnabled: Boolean? = false
        var notificationConnectionEnabled: Boolean? = false
        // Each read field clears its bit; set bits tell the defaults constructor which parameters to fill in.
        var mask0 = -1
        // Covers keys 32 to 63, one bit each: key k clears bit k - 32.
        var mask1 = -1
        // Covers keys 64 to 83. Only the low 20 bits are ever cleared, so the upper 12 bits stay
        // set in every outcome.
        var mask2 = -1
        // Throws if the next token is not the start of an object, so a top-level array or literal
        // is rejected before any field is read.
        reader.beginObject()
        // Keys may come in any order. A repeated key is read again and overwrites the earlier
        // value; its bit is already clear, so the masks do not change.
        while (reader.hasNext()) {
            // selectName returns the key's position in options or -1. The branches below must keep
            // the same numbering as that list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its whole value, nested objects
                    // included, so keys this class does not model are ignored. If the reader was
                    // set to fail on unknown names, skipValue throws here instead.
                    reader.skipName()
                    reader.skipValue()
                }

                // Key 0 owns bit 0 of mask0. The bit is cleared only after the adapter has
                // returned a non-null value, so a throwing branch never marks its field as read.
                0 -> {
                    showLoginOnStart =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLoginOnStart",
                                    "show_login_on_start", reader)
                    // 1.inv() is all ones except bit 0; and-ing it clears just that bit, turning
                    // -1 into -2.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    showBiometricsOnStart =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showBiometricsOnStart",
                                    "show_fingerprint_on_start", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    isExternalCashier =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExternalCashier",
                                    "external_cashier", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    showUserName =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showUserName",
                                    "show_user_name_in_game", reader)
                    mask0 = mask0 and 8.inv()
                }

                // expanded_balances has no null check: a JSON null stores null and still clears
                // bit 4, so an explicit null overrides the declared default, while a missing key
                // keeps it.
                4 -> {
                    balancesConfig = nullableListOfMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    isNicknameSupport =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNicknameSupport",
                                    "nickname_support", reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    isCheckUrlEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCheckUrlEnabled",
                                    "check_url_enabled", reader)
                    mask0 = mask0 and 64.inv()
                }

                // Key 7 clears bit 7 of mask0, the value 128.
                7 -> {
                    recentlyPlayedMaxNumberGames =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recentlyPlayedMaxNumberGames",
                                    "recently_played_max_number_games", reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    isShowLoadingOnExternalWebPages =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShowLoadingOnExternalWebPages",
                                    "show_loading_on_external_web_pages", reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    useBingoRoomAsRoomId =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useBingoRoomAsRoomId",
                                    "use_bingoroom_as_room_id", reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    isSkipLoadingOnExternalPageStart =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSkipLoadingOnExternalPageStart",
                                    "skip_loading_on_external_web_pages_start", reader)
                    mask0 = mask0 and 1024.inv()
                }

                // A JSON null is stored as null and bit 11 (2048) is still cleared, so null here
                // wins over any declared default.
                11 -> {
                    gamstopTemplates = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    brokenGameConfig = nullableBrokenGameConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                // default_currency, key 13, bit 8192. Like the other nullable Strings, it accepts
                // a JSON null and clears the bit.
                13 -> {
                    defaultCurrencyVal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    biometricAuthAlertUserPropertyTypeVal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }

                // default_date_format is the only String key that rejects null; unexpectedNull
                // names both the property and the JSON key in its message.
                15 -> {
                    defaultDateFormat =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultDateFormat",
                                    "default_date_format", reader)
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    balanceDefaultTypeVal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    isUserVerificationEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUserVerificationEnabled",
                                    "user_verification_enabled", reader)
                    mask0 = mask0 and 131072.inv()
                }

                18 -> {
                    isKriseEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isKriseEnabled",
                                    "krise_enabled", reader)
                    mask0 = mask0 and 262144.inv()
                }

                19 -> {
                    isWebLoginEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWebLoginEnabled",
                                    "web_login_enabled", reader)
                    mask0 = mask0 and 524288.inv()
                }

                // Key 20 clears bit 20 of mask0, the value 1048576.
                20 -> {
                    inAppUpdates =
                            inAppUpdatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inAppUpdates",
                                    "in_app_updates", reader)
                    mask0 = mask0 and 1048576.inv()
                }

                21 -> {
                    isWebForgotPasswordEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWebForgotPasswordEnabled",
                                    "web_forgot_password_enabled", reader)
                    mask0 = mask0 and 2097152.inv()
                }

                22 -> {
                    isExtendedBalanceEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExtendedBalanceEnabled",
                                    "extended_balance_enabled", reader)
                    mask0 = mask0 and 4194304.inv()
                }

                23 -> {
                    isAutomaticGameManagementEnabled =
                            booleanAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("isAutomaticGameManagementEnabled",
                                            "automatic_game_management_enabled", reader)
                    mask0 = mask0 and 8388608.inv()
                }

                24 -> {
                    isHtmlGamePageTimeoutDisabled =
                            booleanAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("isHtmlGamePageTimeoutDisabled",
                                            "html_game_page_timeout_disabled", reader)
                    mask0 = mask0 and 16777216.inv()
                }

                25 -> {
                    isOpenCashierAfterSignUp =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpenCashierAfterSignUp",
                                    "open_cashier_after_sign_up", reader)
                    mask0 = mask0 and 33554432.inv()
                }

                26 -> {
                    isStickyLoginPanel =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isStickyLoginPanel",
                                    "sticky_login_panel", reader)
                    mask0 = mask0 and 67108864.inv()
                }

                27 -> {
                    isConfigGameDetailsEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isConfigGameDetailsEnabled",
                                    "config_game_details_enabled", reader)
                    mask0 = mask0 and 134217728.inv()
                }

                28 -> {
                    isOfflineModeEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOfflineModeEnabled",
                                    "offline_mode_enabled", reader)
                    mask0 = mask0 and 268435456.inv()
                }

                29 -> {
                    isAutoLoginEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAutoLoginEnabled",
                                    "auto_login_enabled", reader)
                    mask0 = mask0 and 536870912.inv()
                }

                30 -> {
                    isTranslateGameTitles =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTranslateGameTitles",
                                    "translate_game_titles", reader)
                    mask0 = mask0 and 1073741824.inv()
                }

                // Key 31 uses the top bit of mask0.
                31 -> {
                    isMaintenancePageEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMaintenancePageEnabled",
                                    "maintenance_page_enabled", reader)
                    // Bit 31 is the sign bit, and 2147483647 is Int.MAX_VALUE, which equals (1 shl
                    // 31).inv(), so this clears bit 31 like the other branches clear theirs. Once
                    // keys 0 to 31 have all arrived, mask0 is exactly 0.
                    mask0 = mask0 and 2147483647
                }

                // First key held in mask1: index 32 maps to bit 0.
                32 -> {
                    isPopupNearbyDevicesEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPopupNearbyDevicesEnabled",
                                    "popup_nearby_devices_enabled", reader)
                    mask1 = mask1 and 1.inv()
                }

                33 -> {
                    isSuggestedGamesEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuggestedGamesEnabled",
                                    "suggested_games_enabled", reader)
                    mask1 = mask1 and 2.inv()
                }

                34 -> {
                    isExternalConfigEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExternalConfigEnabled",
                                    "external_config_enabled", reader)
                    mask1 = mask1 and 4.inv()
                }

                35 -> {
                    isGamesAutoRearrangingDisabled =
                            booleanAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("isGamesAutoRearrangingDisabled",
                                            "games_auto_rearranging_disabled", reader)
                    mask1 = mask1 and 8.inv()
                }

                36 -> {
                    isIgnoreSslErrors =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isIgnoreSslErrors",
                                    "ignore_ssl_errors", reader)
                    mask1 = mask1 and 16.inv()
                }

                37 -> {
                    isAgeVerificationEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAgeVerificationEnabled",
                                    "age_verification_enabled", reader)
                    mask1 = mask1 and 32.inv()
                }

                38 -> {
                    isAfterLoginPopupEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAfterLoginPopupEnabled",
                                    "after_login_popup_enabled", reader)
                    mask1 = mask1 and 64.inv()
                }

                // open_the_box_back_url is nullable, so a JSON null is stored and bit 7 (128) of
                // mask1 is cleared.
                39 -> {
                    openTheBoxBackUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 128.inv()
                }

                40 -> {
                    isShareEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShareEnabled",
                                    "share_enabled", reader)
                    mask1 = mask1 and 256.inv()
                }

                41 -> {
                    isExternalImageLibraryEnabled =
                            booleanAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("isExternalImageLibraryEnabled",
                                            "external_games_image_library_enabled", reader)
                    mask1 = mask1 and 512.inv()
                }

                42 -> {
                    isUserPolicyDalogEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUserPolicyDalogEnabled",
                                    "user_policy_dialog_enabled", reader)
                    mask1 = mask1 and 1024.inv()
                }

                43 -> {
                    isPhoneVerificationEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPhoneVerificationEnabled",
                                    "phone_verification_enabled", reader)
                    mask1 = mask1 and 2048.inv()
                }

                // The JSON key is promotion_banners_scrolling_enabled; the error message pairs it
                // with the property name isShowPauseButton.
                44 -> {
                    isShowPauseButton =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShowPauseButton",
                                    "promotion_banners_scrolling_enabled", reader)
                    mask1 = mask1 and 4096.inv()
                }

                45 -> {
                    showAfterLoginPopup =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showAfterLoginPopup",
                                    "show_after_login_popup", reader)
                    mask1 = mask1 and 8192.inv()
                }

                46 -> {
                    touchId = touchIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("touchId",
                            "touch_id", reader)
                    mask1 = mask1 and 16384.inv()
                }

                47 -> {
                    statusBar = statusBarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusBar",
                            "status_bar", reader)
                    mask1 = mask1 and 32768.inv()
                }

                48 -> {
                    supportMultipleWindows =
                            supportMultipleWindowsAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("supportMultipleWindows", "support_multiple_windows",
                                            reader)
                    mask1 = mask1 and 65536.inv()
                }

                49 -> {
                    lastLogin = lastLoginAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastLogin",
                            "last_login", reader)
                    mask1 = mask1 and 131072.inv()
                }

                50 -> {
                    rateUs = rateUsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rateUs",
                            "rate_us", reader)
                    mask1 = mask1 and 262144.inv()
                }

                // rate_my_app, key 51, clears mask1 bit 19, the value 524288.
                51 -> {
                    rateApp = rateAppAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rateApp",
                            "rate_my_app", reader)
                    mask1 = mask1 and 524288.inv()
                }

                52 -> {
                    iovation = iovationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iovation",
                            "iovation", reader)
                    mask1 = mask1 and 1048576.inv()
                }

                53 -> {
                    gameAdviser =
                            gameAdviserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameAdviser",
                                    "game_adviser", reader)
                    mask1 = mask1 and 2097152.inv()
                }

                54 -> {
                    restoreUsername =
                            restoreUsernameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restoreUsername",
                                    "restore_username", reader)
                    mask1 = mask1 and 4194304.inv()
                }

                55 -> {
                    demoMode = demoModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("demoMode",
                            "demo_mode", reader)
                    mask1 = mask1 and 8388608.inv()
                }

                // language_config, key 56, clears mask1 bit 24, the value 16777216.
                56 -> {
                    language = languageConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
                            "language_config", reader)
                    mask1 = mask1 and 16777216.inv()
                }

                57 -> {
                    toasts = toastsConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toasts",
                            "toasts_config", reader)
                    mask1 = mask1 and 33554432.inv()
                }

                58 -> {
                    statusBarOnExternalPageFromGame =
                            statusBarOnExternalPageFromGameAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("statusBarOnExternalPageFromGame",
                                            "status_bar_on_external_page_from_game", reader)
                    mask1 = mask1 and 67108864.inv()
                }

                59 -> {
                    serverTimeZone =
                            serverTimeZoneConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTimeZone",
                                    "server_time_zone", reader)
                    mask1 = mask1 and 134217728.inv()
                }

                60 -> {
                    chat = chatConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chat",
                            "chat", reader)
                    mask1 = mask1 and 268435456.inv()
                }

                61 -> {
                    realityCheck =
                            realityCheckConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realityCheck",
                                    "reality_check", reader)
                    mask1 = mask1 and 536870912.inv()
                }

                62 -> {
                    slovakianAfterLoginPopup =
                            slovakianAfterLoginPopupConfigAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("slovakianAfterLoginPopup", "slovakian_after_login_popup",
                                            reader)
                    mask1 = mask1 and 1073741824.inv()
                }

                // Key 63 is the last key in mask1 and uses its sign bit.
                63 -> {
                    locationCheck =
                            locationCheckConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationCheck",
                                    "location_check", reader)
                    // Same Int.MAX_VALUE mask as key 31. With keys 32 to 63 all read, mask1 ends
                    // at 0.
                    mask1 = mask1 and 2147483647
                }

                // Key 64 starts mask2 at bit 0.
                64 -> {
                    countryCodes = countryCodesConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("countryCodes", "country_codes", reader)
                    mask2 = mask2 and 1.inv()
                }

                // A JSON null is accepted and clears bit 1, so an explicit null and a missing key
                // give different results: the first passes null, the second lets the declared
                // default apply.
                65 -> {
                    myGamesScreenType = nullableMyGamesScreenTypeAdapter.fromJson(reader)
                    mask2 = mask2 and 2.inv()
                }

                66 -> {
                    promotionsScreenType = nullablePromotionsScreenTypeAdapter.fromJson(reader)
                    mask2 = mask2 and 4.inv()
                }

                // Reuses the list adapter from key 11; the value is nullable as well.
                67 -> {
                    dialogSubscriptionTypes = nullableListOfStringAdapter.fromJson(reader)
                    mask2 = mask2 and 8.inv()
                }

                68 -> {
                    licenseeDialog = nullableLicenseeScopeDialogAdapter.fromJson(reader)
                    mask2 = mask2 and 16.inv()
                }

                // Although it is a map like expanded_balances, this one is non-null and throws on
                // a JSON null.
                69 -> {
                    balanceScopes = mapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("balanceScopes", "balance_scopes", reader)
                    mask2 = mask2 and 32.inv()
                }

                70 -> {
                    webviewNavControlsAllowed =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webviewNavControlsAllowed",
                                    "are_available_navigation_buttons_on_internal_webview", reader)
                    mask2 = mask2 and 64.inv()
                }

                71 -> {
                    clientType = clientTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientType",
                            "client_type", reader)
                    mask2 = mask2 and 128.inv()
                }

                72 -> {
                    aboutInfoExtraInfoEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aboutInfoExtraInfoEnabled",
                                    "about_screen_extra_info_enabled", reader)
                    mask2 = mask2 and 256.inv()
                }

                73 -> {
                    isIDVFlowEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isIDVFlowEnabled",
                                    "IDV_flow_enabled", reader)
                    mask2 = mask2 and 512.inv()
                }

                // The JSON key and the property name are both subscriptions, so the error message
                // repeats the word.
                74 -> {
                    subscriptions = subscriptionsConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
                    mask2 = mask2 and 1024.inv()
                }

                75 -> {
                    suicideFeature = suicideFeatureAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("suicideFeature", "suicide_feature", reader)
                    mask2 = mask2 and 2048.inv()
                }

                76 -> {
                    accountVerificationBannerEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountVerificationBannerEnabled",
                                    "account_verification_banner_enabled", reader)
                    mask2 = mask2 and 4096.inv()
                }

                // free_spin_bonus, key 77, clears mask2 bit 13, the value 8192.
                77 -> {
                    freeSpinBonusConfig = freeSpinBonusConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("freeSpinBonusConfig", "free_spin_bonus", reader)
                    mask2 = mask2 and 8192.inv()
                }

                78 -> {
                    openPdfByDefault =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openPdfByDefault",
                                    "open_pdf_by_default", reader)
                    mask2 = mask2 and 16384.inv()
                }

                79 -> {
                    showBrowserGamingDialog =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showBrowserGamingDialog",
                                    "show_browser_gaming_dialog", reader)
                    mask2 = mask2 and 32768.inv()
                }

                80 -> {
                    playerTagsConfig = playerTagsConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("playerTagsConfig", "player_tags", reader)
                    mask2 = mask2 and 65536.inv()
                }

                81 -> {
                    trackUserActivity =
                            trackUserActivityTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackUserActivity",
                                    "track_user_activity", reader)
                    mask2 = mask2 and 131072.inv()
                }

                82 -> {
                    inboxEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inboxEnabled",
                                    "inbox_enabled", reader)
                    mask2 = mask2 and 262144.inv()
                }

                // Last key, 83, takes mask2 bit 19, the value 524288, which is the highest bit any
                // branch clears in mask2.
                83 -> {
                    notificationConnectionEnabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationConnectionEnabled",
                                    "notification_connection_enabled", reader)
                    mask2 = mask2 and 524288.inv()
                }
            }
        }
        // Consumes the closing brace; anything after the object is left for the caller's reader.
        reader.endObject()
        // All 84 fields present: call the primary constructor directly.
        if (mask0 == 0 && mask1 == 0 && mask2 == -1048576) {
            // Bits 0 to 19 clear in mask2 gives -1 with its low 20 bits zero, that is -(2^20) =
            // -1048576. With every bit clear, every non-null local was assigned from a non-null
            // adapter result, so each !! succeeds; the 11 nullable properties are passed as they
            // stand and may be null.
            return LicenseeSettings(showLoginOnStart = showLoginOnStart!!,
                    showBiometricsOnStart = showBiometricsOnStart!!, isExternalCashier = isExternalCashier!!,
                    showUserName = showUserName!!, balancesConfig = balancesConfig,
                    isNicknameSupport = isNicknameSupport!!, isCheckUrlEnabled = isCheckUrlEnabled!!,
                    recentlyPlayedMaxNumberGames = recentlyPlayedMaxNumberGames!!,
                    isShowLoadingOnExternalWebPages = isShowLoadingOnExternalWebPages!!,
                    useBingoRoomAsRoomId = useBingoRoomAsRoomId!!,
                    isSkipLoadingOnExternalPageStart = isSkipLoadingOnExternalPageStart!!,
                    gamstopTemplates = gamstopTemplates, brokenGameConfig = brokenGameConfig,
                    defaultCurrencyVal = defaultCurrencyVal,
                    biometricAuthAlertUserPropertyTypeVal = biometricAuthAlertUserPropertyTypeVal,
                    defaultDateFormat = defaultDateFormat!!, balanceDefaultTypeVal = balanceDefaultTypeVal,
                    isUserVerificationEnabled = isUserVerificationEnabled!!, isKriseEnabled = isKriseEnabled!!,
                    isWebLoginEnabled = isWebLoginEnabled!!, inAppUpdates = inAppUpdates!!,
                    isWebForgotPasswordEnabled = isWebForgotPasswordEnabled!!,
                    isExtendedBalanceEnabled = isExtendedBalanceEnabled!!,
                    isAutomaticGameManagementEnabled = isAutomaticGameManagementEnabled!!,
                    isHtmlGamePageTimeoutDisabled = isHtmlGamePageTimeoutDisabled!!,
                    isOpenCashierAfterSignUp = isOpenCashierAfterSignUp!!,
                    isStickyLoginPanel = isStickyLoginPanel!!,
                    isConfigGameDetailsEnabled = isConfigGameDetailsEnabled!!,
                    isOfflineModeEnabled = isOfflineModeEnabled!!, isAutoLoginEnabled = isAutoLoginEnabled!!,
                    isTranslateGameTitles = isTranslateGameTitles!!,
                    isMaintenancePageEnabled = isMaintenancePageEnabled!!,
                    isPopupNearbyDevicesEnabled = isPopupNearbyDevicesEnabled!!,
                    isSuggestedGamesEnabled = isSuggestedGamesEnabled!!,
                    isExternalConfigEnabled = isExternalConfigEnabled!!,
                    isGamesAutoRearrangingDisabled = isGamesAutoRearrangingDisabled!!,
                    isIgnoreSslErrors = isIgnoreSslErrors!!, isAgeVerificationEnabled = isAgeVerificationEnabled!!,
                    isAfterLoginPopupEnabled = isAfterLoginPopupEnabled!!, openTheBoxBackUrl = openTheBoxBackUrl,
                    isShareEnabled = isShareEnabled!!,
                    isExternalImageLibraryEnabled = isExternalImageLibraryEnabled!!,
                    isUserPolicyDalogEnabled = isUserPolicyDalogEnabled!!,
                    isPhoneVerificationEnabled = isPhoneVerificationEnabled!!,
                    isShowPauseButton = isShowPauseButton!!, showAfterLoginPopup = showAfterLoginPopup!!,
                    touchId = touchId!!, statusBar = statusBar!!,
                    supportMultipleWindows = supportMultipleWindows!!, lastLogin = lastLogin!!, rateUs = rateUs!!,
                    rateApp = rateApp!!, iovation = iovation!!, gameAdviser = gameAdviser!!,
                    restoreUsername = restoreUsername!!, demoMode = demoMode!!, language = language!!,
                    toasts = toasts!!, statusBarOnExternalPageFromGame = statusBarOnExternalPageFromGame!!,
                    serverTimeZone = serverTimeZone!!, chat = chat!!, realityCheck = realityCheck!!,
                    slovakianAfterLoginPopup = slovakianAfterLoginPopup!!, locationCheck = locationCheck!!,
                    countryCodes = countryCodes!!, myGamesScreenType = myGamesScreenType,
                    promotionsScreenType = promotionsScreenType,
                    dialogSubscriptionTypes = dialogSubscriptionTypes, licenseeDialog = licenseeDialog,
                    balanceScopes = balanceScopes!!, webviewNavControlsAllowed = webviewNavControlsAllowed!!,
                    clientType = clientType!!, aboutInfoExtraInfoEnabled = aboutInfoExtraInfoEnabled!!,
                    isIDVFlowEnabled = isIDVFlowEnabled!!, subscriptions = subscriptions!!,
                    suicideFeature = suicideFeature!!,
                    accountVerificationBannerEnabled = accountVerificationBannerEnabled!!,
                    freeSpinBonusConfig = freeSpinBonusConfig!!, openPdfByDefault = openPdfByDefault!!,
                    showBrowserGamingDialog = showBrowserGamingDialog!!,
                    playerTagsConfig = playerTagsConfig!!, trackUserActivity = trackUserActivity!!,
                    inboxEnabled = inboxEnabled!!,
                    notificationConnectionEnabled = notificationConnectionEnabled!!)
        } else {
            // Reads the volatile field once into a local, so the check and the call below use the
            // same reference.
            var localConstructor: Constructor<LicenseeSettings>? = this.constructorRef
            // Only the first call that reaches this path pays for the reflective lookup.
            if (localConstructor == null) {
                // The parameter list must match the defaults constructor exactly: the 84 primary
                // parameters in declaration order with primitives for Boolean and Int, then one
                // Int mask per 32 parameters (84 / 32 rounded up is 3), then the marker type.
                // List, Map and the config classes appear by their raw erased classes; any
                // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
                localConstructor = LicenseeSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        List::class.java, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, List::class.java,
                        BrokenGameConfig::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        InAppUpdates::class.java, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        TouchId::class.java, StatusBar::class.java,
                        SupportMultipleWindows::class.java, LastLogin::class.java,
                        RateUs::class.java, RateApp::class.java, Iovation::class.java,
                        GameAdviser::class.java, RestoreUsername::class.java, DemoMode::class.java,
                        LanguageConfig::class.java, ToastsConfig::class.java,
                        StatusBarOnExternalPageFromGame::class.java,
                        ServerTimeZoneConfig::class.java, ChatConfig::class.java,
                        RealityCheckConfig::class.java, SlovakianAfterLoginPopupConfig::class.java,
                        LocationCheckConfig::class.java, CountryCodesConfig::class.java,
                        MyGamesScreenType::class.java, PromotionsScreenType::class.java,
                        List::class.java, LicenseeScopeDialog::class.java, MutableMap::class.java,
                        Boolean::class.javaPrimitiveType, ClientType::class.java,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        SubscriptionsConfig::class.java, SuicideFeature::class.java,
                        Boolean::class.javaPrimitiveType, FreeSpinBonusConfig::class.java,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        PlayerTagsConfig::class.java, TrackUserActivityType::class.java,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Published only after a successful lookup, so a failed lookup is retried on the
                // next call.
                this.constructorRef = localConstructor
            }
            // Arguments follow the same order as the type list above. The three masks tell the
            // constructor which arguments to replace with defaults, and null fills the marker
            // slot. Exceptions thrown inside the constructor reach the caller wrapped by
            // reflection rather than directly.
            val result = localConstructor.newInstance(showLoginOnStart, showBiometricsOnStart, isExternalCashier,
                    showUserName, balancesConfig, isNicknameSupport, isCheckUrlEnabled, recentlyPlayedMaxNumberGames,
                    isShowLoadingOnExternalWebPages, useBingoRoomAsRoomId, isSkipLoadingOnExternalPageStart,
                    gamstopTemplates, brokenGameConfig, defaultCurrencyVal, biometricAuthAlertUserPropertyTypeVal,
                    defaultDateFormat, balanceDefaultTypeVal, isUserVerificationEnabled, isKriseEnabled,
                    isWebLoginEnabled, inAppUpdates, isWebForgotPasswordEnabled, isExtendedBalanceEnabled,
                    isAutomaticGameManagementEnabled, isHtmlGamePageTimeoutDisabled, isOpenCashierAfterSignUp,
                    isStickyLoginPanel, isConfigGameDetailsEnabled, isOfflineModeEnabled, isAutoLoginEnabled,
                    isTranslateGameTitles, isMaintenancePageEnabled, isPopupNearbyDevicesEnabled,
                    isSuggestedGamesEnabled, isExternalConfigEnabled, isGamesAutoRearrangingDisabled,
                    isIgnoreSslErrors, isAgeVerificationEnabled, isAfterLoginPopupEnabled, openTheBoxBackUrl,
                    isShareEnabled, isExternalImageLibraryEnabled, isUserPolicyDalogEnabled,
                    isPhoneVerificationEnabled, isShowPauseButton, showAfterLoginPopup, touchId, statusBar,
                    supportMultipleWindows, lastLogin, rateUs, rateApp, iovation, gameAdviser, restoreUsername,
                    demoMode, language, toasts, statusBarOnExternalPageFromGame, serverTimeZone, chat, realityCheck,
                    slovakianAfterLoginPopup, locationCheck, countryCodes, myGamesScreenType, promotionsScreenType,
                    dialogSubscriptionTypes, licenseeDialog, balanceScopes, webviewNavControlsAllowed, clientType,
                    aboutInfoExtraInfoEnabled, isIDVFlowEnabled, subscriptions, suicideFeature,
                    accountVerificationBannerEnabled, freeSpinBonusConfig, openPdfByDefault, showBrowserGamingDialog,
                    playerTagsConfig, trackUserActivity, inboxEnabled, notificationConnectionEnabled, mask0, mask1,
                    mask2, null)
            // The instance carries the parsed values for every cleared bit and declared defaults
            // for every bit left set.
            return result
        }
    }

    /**
     * Writes one object holding all 84 keys in the order of options, each through the same
     * delegate adapter fromJson used for it, so output from this method reads back through
     * fromJson with every bit cleared.
     */
    override fun toJson(writer: JsonWriter, value_: LicenseeSettings?) {
        // Only non-null values are handled; nullable uses need the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written unconditionally, so a missing field in the input becomes its
        // declared default in the output.
        writer.beginObject()
        writer.name("show_login_on_start")
        booleanAdapter.toJson(writer, value_.showLoginOnStart)
        writer.name("show_fingerprint_on_start")
        booleanAdapter.toJson(writer, value_.showBiometricsOnStart)
        writer.name("external_cashier")
        booleanAdapter.toJson(writer, value_.isExternalCashier)
        writer.name("show_user_name_in_game")
        booleanAdapter.toJson(writer, value_.showUserName)
        // balancesConfig may be null. When the writer does not serialize nulls, JsonWriter drops a
        // key whose value is written as null, so the output can have fewer than 84 keys.
        writer.name("expanded_balances")
        nullableListOfMapOfStringStringAdapter.toJson(writer, value_.balancesConfig)
        writer.name("nickname_support")
        booleanAdapter.toJson(writer, value_.isNicknameSupport)
        writer.name("check_url_enabled")
        booleanAdapter.toJson(writer, value_.isCheckUrlEnabled)
        writer.name("recently_played_max_number_games")
        intAdapter.toJson(writer, value_.recentlyPlayedMaxNumberGames)
        writer.name("show_loading_on_external_web_pages")
        booleanAdapter.toJson(writer, value_.isShowLoadingOnExternalWebPages)
        writer.name("use_bingoroom_as_room_id")
        booleanAdapter.toJson(writer, value_.useBingoRoomAsRoomId)
        writer.name("skip_loading_on_external_web_pages_start")
        booleanAdapter.toJson(writer, value_.isSkipLoadingOnExternalPageStart)
        writer.name("gamstop_templates")
        nullableListOfStringAdapter.toJson(writer, value_.gamstopTemplates)
        writer.name("broken_games")
        nullableBrokenGameConfigAdapter.toJson(writer, value_.brokenGameConfig)
        writer.name("default_currency")
        nullableStringAdapter.toJson(writer, value_.defaultCurrencyVal)
        writer.name("biometricAuthAlertUserInfoFormat")
        // The property biometricAuthAlertUserPropertyTypeVal is written under
        // biometricAuthAlertUserInfoFormat, the same key fromJson reads it from.
        nullableStringAdapter.toJson(writer, value_.biometricAuthAlertUserPropertyTypeVal)
        writer.name("default_date_format")
        // Uses the non-null String adapter, matching the check applied when default_date_format is
        // read.
        stringAdapter.toJson(writer, value_.defaultDateFormat)
        writer.name("balance_default_type")
        nullableStringAdapter.toJson(writer, value_.balanceDefaultTypeVal)
        writer.name("user_verification_enabled")
        booleanAdapter.toJson(writer, value_.isUserVerificationEnabled)
        writer.name("krise_enabled")
        booleanAdapter.toJson(writer, value_.isKriseEnabled)
        writer.name("web_login_enabled")
        booleanAdapter.toJson(writer, value_.isWebLoginEnabled)
        writer.name("in_app_updates")
        // Non-null nested config; its own adapter decides the inner object's shape.
        inAppUpdatesAdapter.toJson(writer, value_.inAppUpdates)
        writer.name("web_forgot_password_enabled")
        booleanAdapter.toJson(writer, value_.isWebForgotPasswordEnabled)
        writer.name("extended_balance_enabled")
        booleanAdapter.toJson(writer, value_.isExtendedBalanceEnabled)
        writer.name("automatic_game_management_enabled")
        booleanAdapter.toJson(writer, value_.isAutomaticGameManagementEnabled)
        writer.name("html_game_page_timeout_disabled")
        booleanAdapter.toJson(writer, value_.isHtmlGamePageTimeoutDisabled)
        writer.name("open_cashier_after_sign_up")
        booleanAdapter.toJson(writer, value_.isOpenCashierAfterSignUp)
        writer.name("sticky_login_panel")
        booleanAdapter.toJson(writer, value_.isStickyLoginPanel)
        writer.name("config_game_details_enabled")
        booleanAdapter.toJson(writer, value_.isConfigGameDetailsEnabled)
        writer.name("offline_mode_enabled")
        booleanAdapter.toJson(writer, value_.isOfflineModeEnabled)
        writer.name("auto_login_enabled")
        booleanAdapter.toJson(writer, value_.isAutoLoginEnabled)
        writer.name("translate_game_titles")
        booleanAdapter.toJson(writer, value_.isTranslateGameTitles)
        writer.name("maintenance_page_enabled")
        booleanAdapter.toJson(writer, value_.isMaintenancePageEnabled)
        writer.name("popup_nearby_devices_enabled")
        booleanAdapter.toJson(writer, value_.isPopupNearbyDevicesEnabled)
        writer.name("suggested_games_enabled")
        booleanAdapter.toJson(writer, value_.isSuggestedGamesEnabled)
        writer.name("external_config_enabled")
        booleanAdapter.toJson(writer, value_.isExternalConfigEnabled)
        writer.name("games_auto_rearranging_disabled")
        booleanAdapter.toJson(writer, value_.isGamesAutoRearrangingDisabled)
        writer.name("ignore_ssl_errors")
        booleanAdapter.toJson(writer, value_.isIgnoreSslErrors)
        writer.name("age_verification_enabled")
        booleanAdapter.toJson(writer, value_.isAgeVerificationEnabled)
        writer.name("after_login_popup_enabled")
        booleanAdapter.toJson(writer, value_.isAfterLoginPopupEnabled)
        writer.name("open_the_box_back_url")
        // Nullable like the other optional Strings; a null is subject to the writer's null
        // handling.
        nullableStringAdapter.toJson(writer, value_.openTheBoxBackUrl)
        writer.name("share_enabled")
        booleanAdapter.toJson(writer, value_.isShareEnabled)
        writer.name("external_games_image_library_enabled")
        booleanAdapter.toJson(writer, value_.isExternalImageLibraryEnabled)
        writer.name("user_policy_dialog_enabled")
        booleanAdapter.toJson(writer, value_.isUserPolicyDalogEnabled)
        writer.name("phone_verification_enabled")
        booleanAdapter.toJson(writer, value_.isPhoneVerificationEnabled)
        writer.name("promotion_banners_scrolling_enabled")
        // isShowPauseButton goes back out under promotion_banners_scrolling_enabled, matching key
        // 44 in fromJson.
        booleanAdapter.toJson(writer, value_.isShowPauseButton)
        writer.name("show_after_login_popup")
        booleanAdapter.toJson(writer, value_.showAfterLoginPopup)
        writer.name("touch_id")
        touchIdAdapter.toJson(writer, value_.touchId)
        writer.name("status_bar")
        statusBarAdapter.toJson(writer, value_.statusBar)
        writer.name("support_multiple_windows")
        supportMultipleWindowsAdapter.toJson(writer, value_.supportMultipleWindows)
        writer.name("last_login")
        lastLoginAdapter.toJson(writer, value_.lastLogin)
        writer.name("rate_us")
        rateUsAdapter.toJson(writer, value_.rateUs)
        writer.name("rate_my_app")
        // rateApp is written under rate_my_app, the key its branch in fromJson reads.
        rateAppAdapter.toJson(writer, value_.rateApp)
        writer.name("iovation")
        iovationAdapter.toJson(writer, value_.iovation)
        writer.name("game_adviser")
        gameAdviserAdapter.toJson(writer, value_.gameAdviser)
        writer.name("restore_username")
        restoreUsernameAdapter.toJson(writer, value_.restoreUsername)
        writer.name("demo_mode")
        demoModeAdapter.toJson(writer, value_.demoMode)
        writer.name("language_config")
        // language and toasts go out under language_config and toasts_config, the keys fromJson
        // reads them from.
        languageConfigAdapter.toJson(writer, value_.language)
        writer.name("toasts_config")
        toastsConfigAdapter.toJson(writer, value_.toasts)
        writer.name("status_bar_on_external_page_from_game")
        statusBarOnExternalPageFromGameAdapter.toJson(writer, value_.statusBarOnExternalPageFromGame)
        writer.name("server_time_zone")
        serverTimeZoneConfigAdapter.toJson(writer, value_.serverTimeZone)
        writer.name("chat")
        chatConfigAdapter.toJson(writer, value_.chat)
        writer.name("reality_check")
        realityCheckConfigAdapter.toJson(writer, value_.realityCheck)
        writer.name("slovakian_after_login_popup")
        slovakianAfterLoginPopupConfigAdapter.toJson(writer, value_.slovakianAfterLoginPopup)
        writer.name("location_check")
        locationCheckConfigAdapter.toJson(writer, value_.locationCheck)
        writer.name("country_codes")
        countryCodesConfigAdapter.toJson(writer, value_.countryCodes)
        writer.name("my_games_screen_type")
        // Both screen-type values may be null and go through the nullable adapters.
        nullableMyGamesScreenTypeAdapter.toJson(writer, value_.myGamesScreenType)
        writer.name("promotions_screen_type")
        nullablePromotionsScreenTypeAdapter.toJson(writer, value_.promotionsScreenType)
        writer.name("dialog_subscription_types")
        nullableListOfStringAdapter.toJson(writer, value_.dialogSubscriptionTypes)
        writer.name("license_dialog")
        nullableLicenseeScopeDialogAdapter.toJson(writer, value_.licenseeDialog)
        writer.name("balance_scopes")
        // balanceScopes is non-null, so balance_scopes always carries an object.
        mapOfStringStringAdapter.toJson(writer, value_.balanceScopes)
        writer.name("are_available_navigation_buttons_on_internal_webview")
        // webviewNavControlsAllowed goes out under the long key
        // are_available_navigation_buttons_on_internal_webview.
        booleanAdapter.toJson(writer, value_.webviewNavControlsAllowed)
        writer.name("client_type")
        clientTypeAdapter.toJson(writer, value_.clientType)
        writer.name("about_screen_extra_info_enabled")
        booleanAdapter.toJson(writer, value_.aboutInfoExtraInfoEnabled)
        writer.name("IDV_flow_enabled")
        booleanAdapter.toJson(writer, value_.isIDVFlowEnabled)
        writer.name("subscriptions")
        subscriptionsConfigAdapter.toJson(writer, value_.subscriptions)
        writer.name("suicide_feature")
        suicideFeatureAdapter.toJson(writer, value_.suicideFeature)
        writer.name("account_verification_banner_enabled")
        booleanAdapter.toJson(writer, value_.accountVerificationBannerEnabled)
        writer.name("free_spin_bonus")
        // freeSpinBonusConfig and playerTagsConfig go out under the shorter keys free_spin_bonus
        // and player_tags.
        freeSpinBonusConfigAdapter.toJson(writer, value_.freeSpinBonusConfig)
        writer.name("open_pdf_by_default")
        booleanAdapter.toJson(writer, value_.openPdfByDefault)
        writer.name("show_browser_gaming_dialog")
        booleanAdapter.toJson(writer, value_.showBrowserGamingDialog)
        writer.name("player_tags")
        playerTagsConfigAdapter.toJson(writer, value_.playerTagsConfig)
        writer.name("track_user_activity")
        trackUserActivityTypeAdapter.toJson(writer, value_.trackUserActivity)
        writer.name("inbox_enabled")
        booleanAdapter.toJson(writer, value_.inboxEnabled)
        writer.name("notification_connection_enabled")
        // Last of the 84 keys, matching index 83 in options.
        booleanAdapter.toJson(writer, value_.notificationConnectionEnabled)
        // Closes the object; the writer is left positioned after it for the caller.
        writer.endObject()
    }
}

/*
 * Converts between a JSON object and a Configs value. fromJson walks the object's keys once and
 * matches each key against the options table. It hands each value to a per-property adapter that
 * is resolved from the Moshi instance when this adapter is built, then constructs Configs. Five
 * properties (assets_urls, LanguagesConfig, Local_Notifications, More_From_Config, Lobby_Footer)
 * are treated as having constructor defaults, and a bit mask records which of them were read; the
 * mask decides between the plain constructor and a reflective default-filling constructor cached
 * in constructorRef. Every other property must be present and non-null, or reading fails with a
 * Moshi JsonDataException. toJson writes all properties back under the same keys.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.model.config.balance.BalanceConfig
import com.bralevo.middle.model.config.lobby.LobbyContent
import com.bralevo.middle.model.config.lobby.footer.LobbyFooterConfig
import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.middle.model.config.promotions.PromotionsContent
import com.bralevo.middle.model.layouts.LayoutInfo
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.commons.model.RegulationConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * An instance keeps only its final adapter fields and the constructor cache between calls, so one
 * instance serves any number of reads and writes.
 */
class ConfigsJsonAdapter(moshi: Moshi) : JsonAdapter<Configs>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered by that position; for example "assets_urls" is index 4, which is also its bit in
     * mask0. Inserting or reordering a name shifts every later branch and bit. Matching is exact
     * and case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regulation_type", "Filters",
        "Lobby_Layout_Content", "Default_URLs", "assets_urls", "LanguagesConfig", "Promotions_Content",
        "layout", "Currency_Config", "Games_Autoremoval_Config", "Phone_Verification_Config",
        "Local_Notifications", "LicenseeEnvironmentConfig", "More_From_Config", "regulations",
        "Lobby_Footer", "Licensee_Settings", "Balances_Config", "Header_Default_Config",
        "URLs_Config", "Screen_Context_Mapper")

    @Volatile
    private var constructorRef: Constructor<Configs>? = null

    /**
     * All adapters are looked up in the constructor, so a type Moshi cannot handle makes
     * construction fail rather than the first parse. The trailing string is a label that Moshi
     * uses in its error message for that lookup.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "regulationType")
    private val filtersConfigAdapter =
        moshi.adapter<FiltersConfig>(FiltersConfig::class.java, emptySet(), "filters")
    private val lobbyContentAdapter =
        moshi.adapter<LobbyContent>(LobbyContent::class.java, emptySet(), "lobbyLayoutContent")
    private val defaultUrlsConfigAdapter =
        moshi.adapter<DefaultUrlsConfig>(DefaultUrlsConfig::class.java, emptySet(), "defaultURLs")
    /**
     * Declared nullable, so a JSON null for assets_urls is stored as null; the non-null adapters
     * below instead feed a null result into unexpectedNull.
     */
    private val nullableMapOfStringAssetsUrlsAdapter =
        moshi.adapter<Map<String, AssetsUrls>?>(
            Types.newParameterizedType(Map::class.java, String::class.java,
                AssetsUrls::class.java),
            emptySet(), "assetsUrls")
    private val languagesConfigAdapter =
        moshi.adapter<LanguagesConfig>(LanguagesConfig::class.java, emptySet(), "languagesConfig")
    private val promotionsContentAdapter =
        moshi.adapter<PromotionsContent>(PromotionsContent::class.java, emptySet(), "promotionsContent")
    private val layoutInfoAdapter =
        moshi.adapter<LayoutInfo>(LayoutInfo::class.java, emptySet(), "layoutInfo")
    private val currencyConfigAdapter =
        moshi.adapter<CurrencyConfig>(CurrencyConfig::class.java, emptySet(), "currencyConfig")
    private val gamesAutoremovalConfigAdapter =
        moshi.adapter<GamesAutoremovalConfig>(GamesAutoremovalConfig::class.java, emptySet(),
            "gamesAutoremovalConfig")
    private val phoneVerificationConfigAdapter =
        moshi.adapter<PhoneVerificationConfig>(PhoneVerificationConfig::class.java, emptySet(),
            "phoneVerificationConfig")
    /**
     * Nullable like assets_urls: an explicit JSON null is kept, not rejected.
     */
    private val nullableLocalNotificationsConfigAdapter =
        moshi.adapter<LocalNotificationsConfig?>(LocalNotificationsConfig::class.java, emptySet(),
            "localNotifications")
    private val licenseeEnvironmentConfigAdapter =
        moshi.adapter<LicenseeEnvironmentConfig>(LicenseeEnvironmentConfig::class.java, emptySet(),
            "licenseeEnvironmentConfig")
    /**
     * Nullable; a JSON null for More_From_Config is accepted.
     */
    private val nullableMoreAppsConfigAdapter =
        moshi.adapter<MoreAppsConfig?>(MoreAppsConfig::class.java, emptySet(), "moreFromConfig")
    private val mapOfStringRegulationConfigAdapter =
        moshi.adapter<Map<String, RegulationConfig>>(
            Types.newParameterizedType(Map::class.java, String::class.java,
                RegulationConfig::class.java),
            emptySet(), "regulations")
    /**
     * Nullable; a JSON null for Lobby_Footer is accepted.
     */
    private val nullableLobbyFooterConfigAdapter =
        moshi.adapter<LobbyFooterConfig?>(LobbyFooterConfig::class.java, emptySet(),
            "lobbyFooter")
    private val licenseeSettingsAdapter =
        moshi.adapter<LicenseeSettings>(LicenseeSettings::class.java, emptySet(),
            "licenseeSettings")
    /**
     * Nested parameterized type: each map value is an OrderedJSONObject of BalanceConfig, so the
     * Moshi instance passed in must be able to supply an adapter for that generic type.
     */
    private val mapOfStringOrderedJSONObjectOfBalanceConfigAdapter =
        moshi.adapter<Map<String, OrderedJSONObject<BalanceConfig>>>(
            Types.newParameterizedType(Map::class.java, String::class.java,
                Types.newParameterizedType(OrderedJSONObject::class.java,
                    BalanceConfig::class.java)),
            emptySet(), "balancesConfigs")
    private val mapOfStringNavigationStyleAdapter =
        moshi.adapter<Map<String, NavigationStyle>>(
            Types.newParameterizedType(Map::class.java, String::class.java,
                NavigationStyle::class.java),
            emptySet(), "headerDefaultConfigs")
    private val urlsConfigAdapter =
        moshi.adapter<UrlsConfig>(UrlsConfig::class.java, emptySet(), "urlsConfig")
    /**
     * Three levels deep, e.g. {"screen": {"ctx": ["a", "b"]}} maps a string to a map of strings to
     * string lists.
     */
    private val mapOfStringMapOfStringListOfStringAdapter =
        moshi.adapter<Map<String, Map<String, List<String>>>>(
            Types.newParameterizedType(Map::class.java, String::class.java,
                Types.newParameterizedType(Map::class.java, String::class.java,
                    Types.newParameterizedType(List::class.java, String::class.java))),
            emptySet(), "screenContextMapper")

    /**
     * The capacity 29 is the exact length of the text: "GeneratedJsonAdapter(" is 21 characters,
     * "Configs" is 7 and ")" is 1.
     */
    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Configs").append(')') } }

    /**
     * Expects the reader to be positioned at the start of an object; otherwise beginObject throws.
     */
    override fun fromJson(reader: JsonReader): Configs {
        reader.beginObject()

        // Each local starts as null so that, after the loop, null for a required property means
        // its key was absent; a present-but-null value has already thrown.
        var regulationType: String? = null
        var filters: FiltersConfig? = null
        var lobbyLayoutContent: LobbyContent? = null
        var defaultURLs: DefaultUrlsConfig? = null
        var assetsUrls: Map<String, AssetsUrls>? = null
        var languagesConfig: LanguagesConfig? = null
        var promotionsContent: PromotionsContent? = null
        var layoutInfo: LayoutInfo? = null
        var currencyConfig: CurrencyConfig? = null
        var gamesAutoremovalConfig: GamesAutoremovalConfig? = null
        var phoneVerificationConfig: PhoneVerificationConfig? = null
        var localNotifications: LocalNotificationsConfig? = null
        var licenseeEnvironmentConfig: LicenseeEnvironmentConfig? = null
        var moreFromConfig: MoreAppsConfig? = null
        var regulations: Map<String, RegulationConfig>? = null
        var lobbyFooter: LobbyFooterConfig? = null
        var licenseeSettings: LicenseeSettings? = null
        var balancesConfigs: Map<String, OrderedJSONObject<BalanceConfig>>? = null
        var headerDefaultConfigs: Map<String, NavigationStyle>? = null
        var urlsConfig: UrlsConfig? = null
        var screenContextMapper: Map<String, Map<String, List<String>>>? = null

        // Starts with all bits set; each branch for a defaulted property clears its bit. Bits 4,
        // 5, 11, 13 and 15 give 0x10+0x20+0x800+0x2000+0x8000 = 0xA830, and clearing those from -1
        // gives 0xFFFF57CF, the value tested after the loop.
        var mask0 = -1
        // Keys are handled in document order. A repeated key is read again and its later value
        // replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required properties throw as soon as a value is null, naming both the Kotlin
                // property and the JSON key. Absent keys are caught only after the loop.
                0 -> {
                    regulationType = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("regulationType", "regulation_type", reader)
                }
                1 -> {
                    filters = filtersConfigAdapter.fromJson(reader)
                        ?: throw unexpectedNull("filters", "Filters", reader)
                }
                2 -> {
                    lobbyLayoutContent = lobbyContentAdapter.fromJson(reader)
                        ?: throw unexpectedNull("lobbyLayoutContent", "Lobby_Layout_Content", reader)
                }
                3 -> {
                    defaultURLs = defaultUrlsConfigAdapter.fromJson(reader)
                        ?: throw unexpectedNull("defaultURLs", "Default_URLs", reader)
                }
                // Clearing bit 4 records that the key was seen even when its value is null, so an
                // explicit null reaches the constructor instead of the default.
                4 -> {
                    assetsUrls = nullableMapOfStringAssetsUrlsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                // Defaulted but non-null: a JSON null throws, while a missing key leaves bit 5 set
                // so the constructor's default applies.
                5 -> {
                    languagesConfig = languagesConfigAdapter.fromJson(reader)
                        ?: throw unexpectedNull("languagesConfig", "LanguagesConfig", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    promotionsContent = promotionsContentAdapter.fromJson(reader)
                        ?: throw unexpectedNull("promotionsContent", "Promotions_Content", reader)
                }
                7 -> {
                    layoutInfo = layoutInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull("layoutInfo", "layout", reader)
                }
                8 -> {
                    currencyConfig = currencyConfigAdapter.fromJson(reader)
                        ?: throw unexpectedNull("currencyConfig", "Currency_Config", reader)
                }
                9 -> {
                    gamesAutoremovalConfig = gamesAutoremovalConfigAdapter.fromJson(reader)
                        ?: throw unexpectedNull("gamesAutoremovalConfig",
                            "Games_Autoremoval_Config", reader)
                }
                10 -> {
                    phoneVerificationConfig = phoneVerificationConfigAdapter.fromJson(reader)
                        ?: throw unexpectedNull("phoneVerificationConfig",
                            "Phone_Verification_Config", reader)
                }
                // Key seen, so bit 11 is cleared and the value read, null included, is passed
                // through.
                11 -> {
                    localNotifications = nullableLocalNotificationsConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    licenseeEnvironmentConfig = licenseeEnvironmentConfigAdapter.fromJson(reader)
                        ?: throw unexpectedNull("licenseeEnvironmentConfig",
                            "LicenseeEnvironmentConfig", reader)
                }
                // Same pattern as Local_Notifications, for bit 13.
                13 -> {
                    moreFromConfig = nullableMoreAppsConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    regulations = mapOfStringRegulationConfigAdapter.fromJson(reader)
                        ?: throw unexpectedNull("regulations", "regulations", reader)
                }
                // Same pattern, for bit 15.
                15 -> {
                    lobbyFooter = nullableLobbyFooterConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    licenseeSettings = licenseeSettingsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("licenseeSettings", "Licensee_Settings", reader)
                }
                // A null map for Balances_Config throws here. The entries themselves are checked
                // only by the nested adapters.
                17 -> {
                    balancesConfigs = mapOfStringOrderedJSONObjectOfBalanceConfigAdapter.fromJson(reader)
                        ?: throw unexpectedNull("balancesConfigs", "Balances_Config", reader)
                }
                18 -> {
                    headerDefaultConfigs = mapOfStringNavigationStyleAdapter.fromJson(reader)
                        ?: throw unexpectedNull("headerDefaultConfigs", "Header_Default_Config", reader)
                }
                19 -> {
                    urlsConfig = urlsConfigAdapter.fromJson(reader)
                        ?: throw unexpectedNull("urlsConfig", "URLs_Config", reader)
                }
                20 -> {
                    screenContextMapper = mapOfStringMapOfStringListOfStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("screenContextMapper", "Screen_Context_Mapper", reader)
                }
                -1 -> {
                    // When no name matches, selectName does not consume the name, so both the name
                    // and its value must be skipped. skipValue drops a nested object or array
                    // whole, but it throws if the reader was set to fail on unknown names.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace; trailing content after this object is left to the caller.
        reader.endObject()

        // All properties with default values were present, so the primary constructor can be used
        if (mask0 == 0xFFFF57CF.toInt()) {
            // A matching mask only proves the five defaulted keys were present. Required keys may
            // still be absent, so each is checked in field order, and the first missing one is
            // reported.
            if (regulationType == null) throw missingProperty("regulationType", "regulation_type", reader)
            if (filters == null) throw missingProperty("filters", "Filters", reader)
            if (lobbyLayoutContent == null) throw missingProperty("lobbyLayoutContent", "Lobby_Layout_Content", reader)
            if (defaultURLs == null) throw missingProperty("defaultURLs", "Default_URLs", reader)
            if (promotionsContent == null) throw missingProperty("promotionsContent", "Promotions_Content", reader)
            if (layoutInfo == null) throw missingProperty("layoutInfo", "layout", reader)
            if (currencyConfig == null) throw missingProperty("currencyConfig", "Currency_Config", reader)
            if (gamesAutoremovalConfig == null) throw missingProperty("gamesAutoremovalConfig", "Games_Autoremoval_Config", reader)
            if (phoneVerificationConfig == null) throw missingProperty("phoneVerificationConfig", "Phone_Verification_Config", reader)
            if (licenseeEnvironmentConfig == null) throw missingProperty("licenseeEnvironmentConfig", "LicenseeEnvironmentConfig", reader)
            if (regulations == null) throw missingProperty("regulations", "regulations", reader)
            if (licenseeSettings == null) throw missingProperty("licenseeSettings", "Licensee_Settings", reader)
            if (balancesConfigs == null) throw missingProperty("balancesConfigs", "Balances_Config", reader)
            if (headerDefaultConfigs == null) throw missingProperty("headerDefaultConfigs", "Header_Default_Config", reader)
            if (urlsConfig == null) throw missingProperty("urlsConfig", "URLs_Config", reader)
            if (screenContextMapper == null) throw missingProperty("screenContextMapper", "Screen_Context_Mapper", reader)

            // The cast on languagesConfig holds: a matching mask means key 5 was read, and branch
            // 5 throws on null.
            return Configs(
                regulationType, filters, lobbyLayoutContent, defaultURLs, assetsUrls,
                languagesConfig as LanguagesConfig, promotionsContent, layoutInfo, currencyConfig,
                gamesAutoremovalConfig, phoneVerificationConfig, localNotifications,
                licenseeEnvironmentConfig, moreFromConfig, regulations, lobbyFooter,
                licenseeSettings, balancesConfigs, headerDefaultConfigs, urlsConfig,
                screenContextMapper
            )
        } else {
            // The parameter list is the 21 property types, then an Int mask and the marker class,
            // which is the shape of Kotlin's synthetic constructor for default arguments. Type
            // erasure makes every map parameter plain Map::class.java. The lookup runs only when
            // constructorRef is still null.
            val constructor = constructorRef ?: Configs::class.java.getDeclaredConstructor(
                String::class.java, FiltersConfig::class.java, LobbyContent::class.java,
                DefaultUrlsConfig::class.java, Map::class.java, LanguagesConfig::class.java,
                PromotionsContent::class.java, LayoutInfo::class.java, CurrencyConfig::class.java,
                GamesAutoremovalConfig::class.java, PhoneVerificationConfig::class.java,
                LocalNotificationsConfig::class.java, LicenseeEnvironmentConfig::class.java,
                MoreAppsConfig::class.java, Map::class.java, LobbyFooterConfig::class.java,
                LicenseeSettings::class.java, Map::class.java, Map::class.java, UrlsConfig::class.java,
                Map::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Arguments follow declaration order. The five defaulted values are passed as they
            // are, possibly null, and a set bit in mask0 tells the constructor to use that
            // parameter's default instead. Example: with only Lobby_Footer missing, mask0 is
            // 0xFFFF57CF or 0x8000 = 0xFFFFD7CF, so only lobbyFooter gets its default. Absent
            // required values throw here. The final null fills the marker slot.
            val instance = constructor.newInstance(
                regulationType ?: throw missingProperty("regulationType", "regulation_type", reader),
                filters ?: throw missingProperty("filters", "Filters", reader),
                lobbyLayoutContent ?: throw missingProperty("lobbyLayoutContent", "Lobby_Layout_Content", reader),
                defaultURLs ?: throw missingProperty("defaultURLs", "Default_URLs", reader),
                assetsUrls,
                languagesConfig,
                promotionsContent ?: throw missingProperty("promotionsContent", "Promotions_Content", reader),
                layoutInfo ?: throw missingProperty("layoutInfo", "layout", reader),
                currencyConfig ?: throw missingProperty("currencyConfig", "Currency_Config", reader),
                gamesAutoremovalConfig ?: throw missingProperty("gamesAutoremovalConfig", "Games_Autoremoval_Config", reader),
                phoneVerificationConfig ?: throw missingProperty("phoneVerificationConfig", "Phone_Verification_Config", reader),
                localNotifications,
                licenseeEnvironmentConfig ?: throw missingProperty("licenseeEnvironmentConfig", "LicenseeEnvironmentConfig", reader),
                moreFromConfig,
                regulations ?: throw missingProperty("regulations", "regulations", reader),
                lobbyFooter,
                licenseeSettings ?: throw missingProperty("licenseeSettings", "Licensee_Settings", reader),
                balancesConfigs ?: throw missingProperty("balancesConfigs", "Balances_Config", reader),
                headerDefaultConfigs ?: throw missingProperty("headerDefaultConfigs", "Header_Default_Config", reader),
                urlsConfig ?: throw missingProperty("urlsConfig", "URLs_Config", reader),
                screenContextMapper ?: throw missingProperty("screenContextMapper", "Screen_Context_Mapper", reader),
                mask0,
                null
            )
            // newInstance returns Any, hence the cast. An exception thrown inside the Configs
            // constructor arrives wrapped in InvocationTargetException, not as the original
            // exception.
            return (instance as Configs)
        }
    }



    /**
     * Rejects a null value outright; callers who must write null need a nullSafe wrapper around
     * this adapter.
     */
    override fun toJson(writer: JsonWriter, value: Configs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 21 keys are written, in the same order as the options table, so the output uses the
        // exact names fromJson matches.
        writer.beginObject()
        writer.name("regulation_type")
        // Properties without defaults are written unconditionally, and values that came from
        // fromJson are never null here.
        stringAdapter.toJson(writer, value.regulationType)
        writer.name("Filters")
        filtersConfigAdapter.toJson(writer, value.filters)
        writer.name("Lobby_Layout_Content")
        lobbyContentAdapter.toJson(writer, value.lobbyLayoutContent)
        writer.name("Default_URLs")
        defaultUrlsConfigAdapter.toJson(writer, value.defaultURLs)
        // For a null map the nullable adapter writes a JSON null. A writer with serializeNulls off
        // then drops the name too, so reading that output back leaves bit 4 set and yields the
        // default rather than null.
        writer.name("assets_urls")
        nullableMapOfStringAssetsUrlsAdapter.toJson(writer, value.assetsUrls)
        writer.name("LanguagesConfig")
        languagesConfigAdapter.toJson(writer, value.languagesConfig)
        writer.name("Promotions_Content")
        promotionsContentAdapter.toJson(writer, value.promotionsContent)
        writer.name("layout")
        layoutInfoAdapter.toJson(writer, value.layoutInfo)
        writer.name("Currency_Config")
        currencyConfigAdapter.toJson(writer, value.currencyConfig)
        writer.name("Games_Autoremoval_Config")
        gamesAutoremovalConfigAdapter.toJson(writer, value.gamesAutoremovalConfig)
        writer.name("Phone_Verification_Config")
        phoneVerificationConfigAdapter.toJson(writer, value.phoneVerificationConfig)
        writer.name("Local_Notifications")
        // Same null handling as assets_urls: with serializeNulls off, a null here is read back as
        // the default.
        nullableLocalNotificationsConfigAdapter.toJson(writer, value.localNotifications)
        writer.name("LicenseeEnvironmentConfig")
        licenseeEnvironmentConfigAdapter.toJson(writer, value.licenseeEnvironmentConfig)
        writer.name("More_From_Config")
        // A null moreFromConfig is handled the same way.
        nullableMoreAppsConfigAdapter.toJson(writer, value.moreFromConfig)
        writer.name("regulations")
        mapOfStringRegulationConfigAdapter.toJson(writer, value.regulations)
        writer.name("Lobby_Footer")
        // A null lobbyFooter is handled the same way.
        nullableLobbyFooterConfigAdapter.toJson(writer, value.lobbyFooter)
        writer.name("Licensee_Settings")
        licenseeSettingsAdapter.toJson(writer, value.licenseeSettings)
        writer.name("Balances_Config")
        mapOfStringOrderedJSONObjectOfBalanceConfigAdapter.toJson(writer, value.balancesConfigs)
        writer.name("Header_Default_Config")
        mapOfStringNavigationStyleAdapter.toJson(writer, value.headerDefaultConfigs)
        writer.name("URLs_Config")
        urlsConfigAdapter.toJson(writer, value.urlsConfig)
        writer.name("Screen_Context_Mapper")
        mapOfStringMapOfStringListOfStringAdapter.toJson(writer, value.screenContextMapper)
        // Closes the object opened by beginObject; nothing is flushed here, so flushing is up to
        // the caller.
        writer.endObject()
    }
}

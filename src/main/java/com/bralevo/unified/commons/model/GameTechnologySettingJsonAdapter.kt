/*
 * Converts between JSON objects and GameTechnologySetting instances with Moshi, mapping 28 JSON
 * keys, some snake_case and some camelCase, to the model's constructor parameters. Reading walks
 * the object key by key through one shared option table and hands each value to one of six
 * delegate adapters built once from the Moshi instance. It also records in a 32-bit mask which
 * keys appeared. If every key appeared, the primary constructor is called directly. Otherwise the
 * Kotlin default-argument constructor is looked up by reflection, cached and called with the mask,
 * so absent parameters take their declared defaults. Writing emits every property in the same key
 * order.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are requested from the given Moshi in the property initializers, so a type
 * Moshi cannot adapt fails when this adapter is built, not on the first parse.
 */
class GameTechnologySettingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GameTechnologySetting>() {
    /**
     * An option's position is both its case index in fromJson and its mask bit (index n clears bit
     * 1 shl n). This order also matches the constructor's parameter order, which the mask relies
     * on. Inserting or reordering a key means renumbering the when branches, the mask constants
     * and both constructor argument lists together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "htcmd_supported",
            "regulation_panel_enabled",
            "game_history_in_panel_enabled",
            "game_search_enabled",
            "game_search_in_panel_enabled",
            "use_script_for_game_search",
            "launch_url",
            "native_menu",
            "integration_type",
            "games_version",
            "games_with_unique_version",
            "game_assets_folder",
            "game_resources_folder",
            "is_downloadable",
            "glu_version",
            "real_launch_url",
            "game_launch_url",
            "config",
            "overridden_technology",
            "shouldDownloadGameFromNativeDistributed",
            "game_path_url",
            "logical_bundle_url",
            "loading_watermark_enabled",
            "isNativeGameLoaderNeeded",
            "fun_mode_enabled",
            "isWrapperAllowed",
            "isGameHandleRemoteMessagesByItself",
            "support_custom_link_in_browser",
        )

    /**
     * One non-null adapter serves every primitive flag. Each read site still checks for null,
     * because a JSON null would otherwise reach a non-null local.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isHtcmdSupported")

    /**
     * The boxed Boolean type lets JSON null through. It is used only for the three flags whose
     * constructor parameters are Boolean?: game_search_enabled, game_search_in_panel_enabled and
     * isWrapperAllowed.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "game_search_enabled")

    /**
     * This adapter is shared by all ten string keys, each of which maps to a nullable constructor
     * parameter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "launchUrl")

    private val nullableNativeMenuAdapter: JsonAdapter<NativeMenu?> =
        moshi.adapter(NativeMenu::class.java, emptySet(), "nativeMenu")

    private val nullableIntegrationTypeAdapter: JsonAdapter<GameInfo.IntegrationType?> =
        moshi.adapter(GameInfo.IntegrationType::class.java, emptySet(), "integrationType")

    /**
     * The parameterized type gives Moshi the element type, so list elements are decoded as
     * GamesUniqueVersion. The reflective constructor lookup needs only the raw List class because
     * generics are erased.
     */
    private val nullableListOfGamesUniqueVersionAdapter: JsonAdapter<List<GamesUniqueVersion>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GamesUniqueVersion::class.java),
            emptySet(),
            "gamesUniqueVersion",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "gluVersion",
        )

    @Volatile
    private var constructorRef: Constructor<GameTechnologySetting>? = null

    /**
     * The capacity of 43 is exactly the length of the result: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GameTechnologySetting").append(')')
    }

    /**
     * Keys may arrive in any order and unknown keys are dropped. A repeated key keeps its last
     * value and its bit stays cleared. The initial false and null values are only placeholders for
     * absent keys, since the mask makes the constructor substitute its own defaults.
     */
    override fun fromJson(reader: JsonReader): GameTechnologySetting {
        var rIsHtcmdSupported = false
        var rGameHistoryInPanelEnabled = false
        var rUseScriptForGameSearch = false
        var rIsDownloadable = false
        var rShouldDownloadGameFromNativeDistributed = false
        var rLoadingWatermarkEnabled = false
        var rIsNativeGameLoaderNeeded = false
        var rIsFunModeEnabled = false
        var rSupportCustomLinkInBrowser = false
        var gameSearchEnabled: Boolean? = null
        var gameSearchInPanelEnabled: Boolean? = null
        var launchUrl: String? = null
        var nativeMenu: NativeMenu? = null
        var integrationType: GameInfo.IntegrationType? = null
        var gamesVersion: String? = null
        var gamesWithUniqueVersion: List<GamesUniqueVersion>? = null
        var gameAssetsFolder: String? = null
        var gameResourcesFolder: String? = null
        var gluVersion: List<String>? = null
        var rRealLaunchUrl: String? = null
        var rGameLaunchUrl: String? = null
        var rConfig: String? = null
        var rOverriddenTechnology: String? = null
        var rGamePathUrl: String? = null
        var rLogicalBundleUrl: String? = null
        var rIsGameHandleRemoteMessagesByItself = false
        var rIsRegulationPanelEnabled = false
        var isWrapperAllowed: Boolean? = null
        // Each property read clears its bit; any bit still set falls back to the constructor default.
        var mask0 = -1
        // Throws JsonDataException if the next token is not an object, for example a JSON array or
        // a bare null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value must be consumed, or the reader would not be
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for this flag throws JsonDataException naming both the Kotlin
                    // property and the JSON key, instead of falling back to the default.
                    rIsHtcmdSupported = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isHtcmdSupported",
                        "htcmd_supported",
                        reader,
                    )
                    // Clearing bit 0 marks parameter 0 as supplied; 1.inv() has every bit set
                    // except the lowest.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    rIsRegulationPanelEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isRegulationPanelEnabled",
                        "regulation_panel_enabled",
                        reader,
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    rGameHistoryInPanelEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gameHistoryInPanelEnabled",
                        "game_history_in_panel_enabled",
                        reader,
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    // An explicit JSON null is accepted and still clears bit 8, so null replaces
                    // whatever default the constructor declares for this parameter.
                    gameSearchEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    gameSearchInPanelEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    rUseScriptForGameSearch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "useScriptForGameSearch",
                        "use_script_for_game_search",
                        reader,
                    )
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    launchUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    // Malformed nested content is left to the delegate adapter, and its exception
                    // propagates out of fromJson with no partial result.
                    nativeMenu = nullableNativeMenuAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    integrationType = nullableIntegrationTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    gamesVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    gamesWithUniqueVersion = nullableListOfGamesUniqueVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    gameAssetsFolder = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    gameResourcesFolder = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    rIsDownloadable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDownloadable",
                        "is_downloadable",
                        reader,
                    )
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    gluVersion = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    rRealLaunchUrl = nullableStringAdapter.fromJson(reader)
                    // From here the constants are the same powers of two, 1 shl 15 upward, only
                    // parenthesized.
                    mask0 = mask0 and (32768).inv()
                }

                16 -> {
                    rGameLaunchUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (65536).inv()
                }

                17 -> {
                    rConfig = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (131072).inv()
                }

                18 -> {
                    rOverriddenTechnology = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (262144).inv()
                }

                19 -> {
                    rShouldDownloadGameFromNativeDistributed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shouldDownloadGameFromNativeDistributed",
                        "shouldDownloadGameFromNativeDistributed",
                        reader,
                    )
                    mask0 = mask0 and (524288).inv()
                }

                20 -> {
                    rGamePathUrl =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1048576).inv()
                }

                21 -> {
                    rLogicalBundleUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2097152).inv()
                }

                22 -> {
                    rLoadingWatermarkEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "loadingWatermarkEnabled",
                        "loading_watermark_enabled",
                        reader,
                    )
                    mask0 = mask0 and (4194304).inv()
                }

                23 -> {
                    rIsNativeGameLoaderNeeded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isNativeGameLoaderNeeded",
                        "isNativeGameLoaderNeeded",
                        reader,
                    )
                    mask0 = mask0 and (8388608).inv()
                }

                24 -> {
                    rIsFunModeEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFunModeEnabled",
                        "fun_mode_enabled",
                        reader,
                    )
                    mask0 = mask0 and (16777216).inv()
                }

                25 -> {
                    isWrapperAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (33554432).inv()
                }

                26 -> {
                    // The JSON key isGameHandleRemoteMessagesByItself feeds the
                    // disableNativeMessages parameter, and the error message reports that property
                    // name.
                    rIsGameHandleRemoteMessagesByItself = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "disableNativeMessages",
                        "isGameHandleRemoteMessagesByItself",
                        reader,
                    )
                    mask0 = mask0 and (67108864).inv()
                }

                27 -> {
                    rSupportCustomLinkInBrowser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "supportCustomLinkInBrowser",
                        "support_custom_link_in_browser",
                        reader,
                    )
                    // 134217728 is 1 shl 27, the bit of the 28th and last parameter.
                    mask0 = mask0 and (134217728).inv()
                }
            }
        }
        // This consumes the closing brace, so the caller's reader resumes after this object.
        reader.endObject()
        // With all 28 keys present, bits 0 to 27 are cleared from -1, leaving 0xF0000000, which is
        // -268435456 as a signed Int. Any absent key leaves its bit set. For example, an object
        // holding only htcmd_supported ends with mask0 = -2, so the else branch runs.
        if (mask0 == (-268435456).toInt()) {
            // Every parameter came from the JSON, so the plain constructor is called without
            // reflection.
            return GameTechnologySetting(
                isHtcmdSupported = rIsHtcmdSupported,
                isRegulationPanelEnabled = rIsRegulationPanelEnabled,
                gameHistoryInPanelEnabled = rGameHistoryInPanelEnabled,
                game_search_enabled = gameSearchEnabled,
                game_search_in_panel_enabled = gameSearchInPanelEnabled,
                useScriptForGameSearch = rUseScriptForGameSearch,
                launchUrl = launchUrl,
                nativeMenu = nativeMenu,
                integrationType = integrationType,
                gamesVersion = gamesVersion,
                gamesUniqueVersion = gamesWithUniqueVersion,
                gameAssetsFolder = gameAssetsFolder,
                gameResourcesFolder = gameResourcesFolder,
                isDownloadable = rIsDownloadable,
                gluVersion = gluVersion,
                real_launch_url = rRealLaunchUrl,
                game_launch_url = rGameLaunchUrl,
                config = rConfig,
                overriddenTechnology = rOverriddenTechnology,
                shouldDownloadGameFromNativeDistributed = rShouldDownloadGameFromNativeDistributed,
                gamePathUrl = rGamePathUrl,
                logicalBundleUrl = rLogicalBundleUrl,
                loadingWatermarkEnabled = rLoadingWatermarkEnabled,
                isNativeGameLoaderNeeded = rIsNativeGameLoaderNeeded,
                isFunModeEnabled = rIsFunModeEnabled,
                isWrapperAllowed = isWrapperAllowed,
                disableNativeMessages = rIsGameHandleRemoteMessagesByItself,
                supportCustomLinkInBrowser = rSupportCustomLinkInBrowser,
            )
        } else {
            // The parameter list mirrors the synthetic default-argument constructor Kotlin
            // generates: the 28 declared types in order, using primitive Boolean for non-null
            // flags and boxed Boolean for nullable ones, then an Int mask and the marker type. If
            // the data class's parameters change without this list, getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor = this.constructorRef
                ?: GameTechnologySetting::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    NativeMenu::class.java,
                    GameInfo.IntegrationType::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // A set mask bit tells the constructor to ignore the placeholder at that position and
            // use the declared default. The trailing null fills the marker parameter. An exception
            // thrown inside the constructor arrives wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                rIsHtcmdSupported,
                rIsRegulationPanelEnabled,
                rGameHistoryInPanelEnabled,
                gameSearchEnabled,
                gameSearchInPanelEnabled,
                rUseScriptForGameSearch,
                launchUrl,
                nativeMenu,
                integrationType,
                gamesVersion,
                gamesWithUniqueVersion,
                gameAssetsFolder,
                gameResourcesFolder,
                rIsDownloadable,
                gluVersion,
                rRealLaunchUrl,
                rGameLaunchUrl,
                rConfig,
                rOverriddenTechnology,
                rShouldDownloadGameFromNativeDistributed,
                rGamePathUrl,
                rLogicalBundleUrl,
                rLoadingWatermarkEnabled,
                rIsNativeGameLoaderNeeded,
                rIsFunModeEnabled,
                isWrapperAllowed,
                rIsGameHandleRemoteMessagesByItself,
                rSupportCustomLinkInBrowser,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all 28 keys in option-table order whatever their values; nothing on this side needs a
     * mask or defaults.
     */
    override fun toJson(
        writer: JsonWriter,
        value: GameTechnologySetting?,
    ) {
        // Callers that may hold null must wrap this adapter with nullSafe(), which handles null
        // before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nullable properties also go through writer.name. Whether a key with a null value appears
        // in the output depends on the JsonWriter's serializeNulls setting.
        writer.name("htcmd_supported")
        booleanAdapter.toJson(writer, value.isHtcmdSupported)
        writer.name("regulation_panel_enabled")
        booleanAdapter.toJson(writer, value.isRegulationPanelEnabled)
        writer.name("game_history_in_panel_enabled")
        booleanAdapter.toJson(writer, value.gameHistoryInPanelEnabled)
        writer.name("game_search_enabled")
        nullableBooleanAdapter.toJson(writer, value.game_search_enabled)
        writer.name("game_search_in_panel_enabled")
        nullableBooleanAdapter.toJson(writer, value.game_search_in_panel_enabled)
        writer.name("use_script_for_game_search")
        booleanAdapter.toJson(writer, value.useScriptForGameSearch)
        writer.name("launch_url")
        nullableStringAdapter.toJson(writer, value.launchUrl)
        writer.name("native_menu")
        nullableNativeMenuAdapter.toJson(writer, value.nativeMenu)
        writer.name("integration_type")
        nullableIntegrationTypeAdapter.toJson(writer, value.integrationType)
        writer.name("games_version")
        nullableStringAdapter.toJson(writer, value.gamesVersion)
        writer.name("games_with_unique_version")
        nullableListOfGamesUniqueVersionAdapter.toJson(writer, value.gamesUniqueVersion)
        writer.name("game_assets_folder")
        nullableStringAdapter.toJson(writer, value.gameAssetsFolder)
        writer.name("game_resources_folder")
        nullableStringAdapter.toJson(writer, value.gameResourcesFolder)
        writer.name("is_downloadable")
        booleanAdapter.toJson(writer, value.isDownloadable)
        writer.name("glu_version")
        nullableListOfStringAdapter.toJson(writer, value.gluVersion)
        writer.name("real_launch_url")
        nullableStringAdapter.toJson(writer, value.real_launch_url)
        writer.name("game_launch_url")
        nullableStringAdapter.toJson(writer, value.game_launch_url)
        writer.name("config")
        nullableStringAdapter.toJson(writer, value.config)
        writer.name("overridden_technology")
        nullableStringAdapter.toJson(writer, value.overriddenTechnology)
        writer.name("shouldDownloadGameFromNativeDistributed")
        booleanAdapter.toJson(writer, value.shouldDownloadGameFromNativeDistributed)
        writer.name("game_path_url")
        nullableStringAdapter.toJson(writer, value.gamePathUrl)
        writer.name("logical_bundle_url")
        nullableStringAdapter.toJson(writer, value.logicalBundleUrl)
        writer.name("loading_watermark_enabled")
        booleanAdapter.toJson(writer, value.loadingWatermarkEnabled)
        writer.name("isNativeGameLoaderNeeded")
        booleanAdapter.toJson(writer, value.isNativeGameLoaderNeeded)
        writer.name("fun_mode_enabled")
        booleanAdapter.toJson(writer, value.isFunModeEnabled)
        writer.name("isWrapperAllowed")
        nullableBooleanAdapter.toJson(writer, value.isWrapperAllowed)
        // disableNativeMessages is written under the same key fromJson reads it from, so a round
        // trip keeps it.
        writer.name("isGameHandleRemoteMessagesByItself")
        booleanAdapter.toJson(writer, value.disableNativeMessages)
        writer.name("support_custom_link_in_browser")
        booleanAdapter.toJson(writer, value.supportCustomLinkInBrowser)
        writer.endObject()
    }
}

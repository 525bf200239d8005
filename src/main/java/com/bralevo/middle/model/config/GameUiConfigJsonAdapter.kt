/*
 * Reads and writes GameUiConfig as a JSON object with fixed string keys: thirteen hold Style
 * objects and one holds a GameMenuCommon. fromJson matches each key against the options table,
 * decodes its value with the shared adapter for its type, and clears that key's bit in a mask. A
 * complete set of keys goes to the primary constructor. Otherwise the mask goes to Kotlin's
 * synthetic defaults constructor, which is looked up once and cached in constructorRef. toJson
 * writes the same fourteen keys in the same order, so the options table, the when branches, the
 * mask bits and the writer calls must stay aligned.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.model.config.lobby.style.Style
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapters for both value types are obtained from the given Moshi once, at construction, and
 * reused by every read and write.
 */
class GameUiConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameUiConfig>() {

    /**
     * selectName returns a key's position in this list, so the order here fixes which when branch
     * and which mask bit each key uses: position n clears bit 1 shl n. Keys are matched as whole
     * strings, including the part after the colon.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "footer:game_menu_footer",
        "gameui_alert_blocked_games:blocked_game_dialog",
        "gameui_notification_golden_chips:game_quick_menu_golden_chips_notification_view",
        "gameui_common:game_menu_common",
        "limitation_panel:gameui_limitation_panel",
        "gameui_notification_free_spins:game_quick_menu_free_spin_bonus_notification_view",
        "session_panel:gameui_session_panel",
        "searchbar:game_help_search_bar",
        "login_timer_panel:gameui_login_timer_panel",
        "gameui_bring_money_it:bring_money_it",
        "gameui_bring_money_es:bring_money_es",
        "gameui_game_mode_selector:spin_type_selector",
        "gameui_bring_money_es:game_limitations_es",
        "gameui_responsible_gaming_button_sk:responsible_gaming_button_sk"
    )

    /**
     * One nullable adapter serves all thirteen Style properties; the field name passed is only the
     * first property's, used as a label for the lookup.
     */
    private val nullableStyleAdapter: JsonAdapter<Style?> = moshi.adapter(
        Style::class.java,
        emptySet(),
        "gameMenuFooter"
    )

    private val nullableGameMenuCommonAdapter: JsonAdapter<GameMenuCommon?> = moshi.adapter(
        GameMenuCommon::class.java,
        emptySet(),
        "gameMenuCommon"
    )

    /**
     * Resolved on the first read that lacks a key. Volatile makes the stored reference visible to
     * other threads; concurrent first reads may each resolve it, and the last write wins with an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GameUiConfig>? = null

    override fun fromJson(reader: JsonReader): GameUiConfig {
        var gameMenuFooter: Style? = null
        var blockedGameDialogStyle: Style? = null
        var goldenChipsNotification: Style? = null
        var gameMenuCommon: GameMenuCommon? = null
        var limitationPanel: Style? = null
        var freeSpinsNotification: Style? = null
        var sessionPanel: Style? = null
        var gameHelpSearch: Style? = null
        var loginTimerPanel: Style? = null
        var gameui_bring_money_itBring_money_it: Style? = null
        var gameui_bring_money_esBring_money_es: Style? = null
        var chooseModeDialog: Style? = null
        var spainGameLimitsDialog: Style? = null
        var responsibleGamingButtonSk: Style? = null
        // Starts with all 32 bits set, and each key read clears its own bit. After a full object,
        // bits 0 to 13 are clear and mask0 equals 0xFFFFC000. If only keys 0 and 3 arrive, mask0
        // becomes 0xFFFFFFF6 and the defaults path runs.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice is decoded twice and the later value wins. A JSON null still clears
            // the bit, so it overrides the default with null instead of letting the default apply.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value, so the reader stays positioned on
                    // the next member.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gameMenuFooter = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    blockedGameDialogStyle = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    goldenChipsNotification = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    gameMenuCommon = nullableGameMenuCommonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    limitationPanel = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    freeSpinsNotification = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    sessionPanel = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    gameHelpSearch = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    loginTimerPanel = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    gameui_bring_money_itBring_money_it = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    gameui_bring_money_esBring_money_es = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    chooseModeDialog = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    spainGameLimitsDialog = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    responsibleGamingButtonSk = nullableStyleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly
        if (mask0 == 0xFFFFC000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return GameUiConfig(
                gameMenuFooter,
                blockedGameDialogStyle,
                goldenChipsNotification,
                gameMenuCommon,
                limitationPanel,
                freeSpinsNotification,
                sessionPanel,
                gameHelpSearch,
                loginTimerPanel,
                gameui_bring_money_itBring_money_it,
                gameui_bring_money_esBring_money_es,
                chooseModeDialog,
                spainGameLimitsDialog,
                responsibleGamingButtonSk,
            )
        }

        // Missing properties fall back to their defaults through the synthetic constructor
        var localConstructorRef = constructorRef
        // Lookup by exact parameter types: the fourteen property types, then the Int mask, then
        // Moshi's class for Kotlin's DefaultConstructorMarker.
        if (localConstructorRef == null) {
            localConstructorRef = GameUiConfig::class.java.getDeclaredConstructor(
                Style::class.java,
                Style::class.java,
                Style::class.java,
                GameMenuCommon::class.java,
                Style::class.java,
                Style::class.java,
                Style::class.java,
                Style::class.java,
                Style::class.java,
                Style::class.java,
                Style::class.java,
                Style::class.java,
                Style::class.java,
                Style::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructorRef
        }
        // For every bit still set in mask0, the constructor ignores the argument passed and uses
        // the property's declared default; the trailing null fills the marker parameter.
        return localConstructorRef.newInstance(
            gameMenuFooter,
            blockedGameDialogStyle,
            goldenChipsNotification,
            gameMenuCommon,
            limitationPanel,
            freeSpinsNotification,
            sessionPanel,
            gameHelpSearch,
            loginTimerPanel,
            gameui_bring_money_itBring_money_it,
            gameui_bring_money_esBring_money_es,
            chooseModeDialog,
            spainGameLimitsDialog,
            responsibleGamingButtonSk,
            mask0,
            null
        )
    }

    /**
     * Requires a non-null value; a nullable GameUiConfig must go through nullSafe(), which handles
     * null before this adapter is reached.
     */
    override fun toJson(writer: JsonWriter, value_: GameUiConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen names are written every time, in options order. A null property still goes
        // through the nullable adapter, and whether its name then appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("footer:game_menu_footer")
        nullableStyleAdapter.toJson(writer, value_.gameMenuFooter)
        writer.name("gameui_alert_blocked_games:blocked_game_dialog")
        nullableStyleAdapter.toJson(writer, value_.blockedGameDialogStyle)
        writer.name("gameui_notification_golden_chips:game_quick_menu_golden_chips_notification_view")
        nullableStyleAdapter.toJson(writer, value_.goldenChipsNotification)
        writer.name("gameui_common:game_menu_common")
        nullableGameMenuCommonAdapter.toJson(writer, value_.gameMenuCommon)
        writer.name("limitation_panel:gameui_limitation_panel")
        nullableStyleAdapter.toJson(writer, value_.limitationPanel)
        writer.name("gameui_notification_free_spins:game_quick_menu_free_spin_bonus_notification_view")
        nullableStyleAdapter.toJson(writer, value_.freeSpinsNotification)
        writer.name("session_panel:gameui_session_panel")
        nullableStyleAdapter.toJson(writer, value_.sessionPanel)
        writer.name("searchbar:game_help_search_bar")
        nullableStyleAdapter.toJson(writer, value_.gameHelpSearch)
        writer.name("login_timer_panel:gameui_login_timer_panel")
        nullableStyleAdapter.toJson(writer, value_.loginTimerPanel)
        writer.name("gameui_bring_money_it:bring_money_it")
        nullableStyleAdapter.toJson(writer, value_.gameui_bring_money_itBring_money_it)
        writer.name("gameui_bring_money_es:bring_money_es")
        nullableStyleAdapter.toJson(writer, value_.gameui_bring_money_esBring_money_es)
        writer.name("gameui_game_mode_selector:spin_type_selector")
        nullableStyleAdapter.toJson(writer, value_.chooseModeDialog)
        writer.name("gameui_bring_money_es:game_limitations_es")
        nullableStyleAdapter.toJson(writer, value_.spainGameLimitsDialog)
        writer.name("gameui_responsible_gaming_button_sk:responsible_gaming_button_sk")
        nullableStyleAdapter.toJson(writer, value_.responsibleGamingButtonSk)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the length of the fixed string.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(GameUiConfig)") }
}

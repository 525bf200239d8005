/*
 * Holds the game UI styles that Moshi parses from JSON keys shaped like "type:name", with each
 * absent key leaving its property null. Derived accessors combine these fields: bringMoneyDialog
 * merges the two regional variants, and the notice styles are read from gameMenuCommon. getAll
 * turns the populated fields back into a map keyed by those same JSON names.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.model.config.lobby.style.Style
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model class for the game UI style entities, keyed by their style names.
 */
@JsonClass(generateAdapter = true)
class GameUiConfig(
    // game menu
    @Json(name = "footer:game_menu_footer")
    var gameMenuFooter: Style? = null,
    @Json(name = "gameui_alert_blocked_games:blocked_game_dialog")
    var blockedGameDialogStyle: Style? = null,
    @Json(name = "gameui_notification_golden_chips:game_quick_menu_golden_chips_notification_view")
    var goldenChipsNotification: Style? = null,
    @Json(name = "gameui_common:game_menu_common")
    var gameMenuCommon: GameMenuCommon? = null,
    @Json(name = "limitation_panel:gameui_limitation_panel")
    var limitationPanel: Style? = null,
    @Json(name = "gameui_notification_free_spins:game_quick_menu_free_spin_bonus_notification_view")
    var freeSpinsNotification: Style? = null,
    @Json(name = "session_panel:gameui_session_panel")
    var sessionPanel: Style? = null,
    // game_help
    @Json(name = "searchbar:game_help_search_bar")
    var gameHelpSearch: Style? = null,
    @Json(name = "login_timer_panel:gameui_login_timer_panel")
    var loginTimerPanel: Style? = null,
    @Json(name = "gameui_bring_money_it:bring_money_it")
    var gameui_bring_money_itBring_money_it: Style? = null,
    @Json(name = "gameui_bring_money_es:bring_money_es")
    var gameui_bring_money_esBring_money_es: Style? = null,
    @Json(name = "gameui_game_mode_selector:spin_type_selector")
    var chooseModeDialog: Style? = null,
    @Json(name = "gameui_bring_money_es:game_limitations_es")
    var spainGameLimitsDialog: Style? = null,
    @Json(name = "gameui_responsible_gaming_button_sk:responsible_gaming_button_sk")
    var responsibleGamingButtonSk: Style? = null
) {
    companion object {

        const val CONFIG_KEY = "Game_UI_Config"
    }

    // Evaluated once, when the object is constructed, and the Italian style wins if both are set;
    // reassigning either var later does not change this value.
    val bringMoneyDialog: Style? = gameui_bring_money_itBring_money_it ?: gameui_bring_money_esBring_money_es
    // A getter, so it follows later changes to gameMenuCommon and returns null whenever
    // gameMenuCommon is null.
    val menuNoticeBackground: Style?
        get() = gameMenuCommon?.menuNoticeBackground
    val menuNoticeLabelStyle: Style?
        get() = gameMenuCommon?.menuNoticeLabelStyle


    // Builds a new HashMap on each call, with entries only for the styles listed below that are
    // non-null.
    fun getAll(): Map<String, Style> {
        val rv = HashMap<String, Style>()
        gameMenuFooter?.also { rv["footer:game_menu_footer"] = it }
        blockedGameDialogStyle?.also { rv["gameui_alert_blocked_games:blocked_game_dialog"] = it }
        gameMenuCommon?.also { rv["gameui_common:game_menu_common"] = it }
        goldenChipsNotification?.also { rv["gameui_notification_golden_chips:game_quick_menu_golden_chips_notification_view"] = it }
        // The one merged style goes under both regional keys: if only the Spanish style was
        // parsed, both the "it" and "es" keys map to it.
        bringMoneyDialog?.also {
            rv["gameui_bring_money_it:bring_money_it"] = it
            rv["gameui_bring_money_es:bring_money_es"] = bringMoneyDialog
        }
        chooseModeDialog?.also { rv["gameui_game_mode_selector:spin_type_selector"] = it }
        // The same style is stored under two keys, and "alert_session_limits:game_limits_dialog"
        // has no property of its own in this class.
        spainGameLimitsDialog?.also {
            rv["alert_session_limits:game_limits_dialog"] = it
            rv["gameui_bring_money_es:game_limitations_es"] = it
        }

        return rv
    }
}

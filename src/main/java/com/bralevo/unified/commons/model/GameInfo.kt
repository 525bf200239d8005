package com.bralevo.unified.commons.model

import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A game as the game content config lists it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
open class GameInfo(
    @Json(name = "game_id") open var id: String,
    @Json(name = "integration_type") open var integrationType: IntegrationType? = null,
    @Json(name = "game_type") open var gameType: String? = null,
    @Json(name = "live_game_id") var liveGameId: String? = null,
    @Json(name = "table_id") var tableId: String? = null,
    @Json(name = "network_id") var networkId: String? = null,
    @Json(name = "physical_table_id") var physicalTableId: String? = null,
    @Json(name = "filter:filter_") override var filter: Filter? = null,
    @Json(name = "game_provider") var gameProvider: GameProvider? = null,
    @Json(name = "fun_mode_disabled") var isFunModeDisabled: Boolean = false,
    @Json(name = "game_url") var gameURL: String? = null,
    @Json(name = "jackpot_ids") var jackpotIds: List<String>? = null,
    @Json(name = "categories") var categories: List<String>? = null,
    @Json(name = "title") open var title: String = "",
    @Json(name = "lines") open var lines: String = "",
    @Json(name = "betPerLine") open var betPerLine: List<Long>? = null,
    @Json(name = "formattedBetPerLine") open var formattedBetPerLine: String? = null,
    @Json(name = "game_technology") open var gameTechnology: String = GameTechnology.NULL.value,
    @Json(name = "external_game_id") var externalGameId: String = "",
) : FilteredItem, Parcelable {

    companion object {
        /**
         * A game known only by its id, e.g. a downloaded game the config no longer lists.
         */
        @JvmStatic
        fun create(id: String): GameInfo = GameInfo(id)
    }

    /**
     * How a game talks to the lobby. The flags say what the lobby does for a type where the game
     * technology's config setting does not decide it: [isCloseRequestNeeded] - the lobby asks the
     * game to close and waits for its answer (the UCIP close-game exchange); [isSendStringCommands]
     * - commands go to the page as a JSON string rather than an object; [isWrapperAllowed] - the
     * game is hosted in the lobby's wrapper page; [isHtcmdAllowed] - the page's htcmd commands are
     * run; [isRealityCheckAllowed] - the lobby shows its reality check over the game. Besides the
     * UCIP close exchange, the types keep the defaults, and the config settings decide.
     */
    enum class IntegrationType(
        val isCloseRequestNeeded: Boolean = false,
        val isSendStringCommands: Boolean = false,
        val isWrapperAllowed: Boolean = false,
        val isHtcmdAllowed: Boolean = false,
        val isRealityCheckAllowed: Boolean = true,
    ) {
        UCIP(isCloseRequestNeeded = true),
        REDIRECT,
        NET_ENT,
        IGT,
        SG,
        EVOLUTION,
        BINGO
    }

    enum class GameProvider

    enum class GameType(val value: String) {
        SLOT("slot"),
        LIVE("live")
    }

    /**
     * [value] is the name the config and the game wrappers use for the technology.
     */
    enum class GameTechnology(val value: String) {
        NGM("ngm"),
        NGM_HTML("ngm_html"),
        GPAS("gpas"),
        GPAS_HTML("gpas_html"),
        BINGO("bingo"),
        BINGO_SLOTS("bingo_slots"),
        LIVE("live"),
        SGA("sga"),
        NULL("null");

        val isGPAS: Boolean
            get() = this == GPAS || this == GPAS_HTML

        companion object {
            /**
             * An unknown or null name gives [NULL]; the case of the name does not matter.
             */
            @JvmStatic
            fun fromString(value: String?): GameTechnology =
                entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NULL

            @JvmStatic
            fun isLive(value: String?): Boolean = fromString(value) == LIVE
        }
    }
}

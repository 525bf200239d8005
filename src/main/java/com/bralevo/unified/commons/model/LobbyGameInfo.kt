/*
 * Models one lobby game tile: the shared GameInfo fields plus display data such as the icon base
 * URL, a name key, the last-played time and layout flags. It also turns that data into icon and
 * screenshot URIs. Instances come from the primary constructor, the copy constructor, the
 * companion factories, or Builder, which starts from a plain GameInfo and then fills in the lobby
 * fields. Parceling goes through the companion Parceler, which writes a GameInfo followed by the
 * lobby fields and rebuilds the object through Builder in the same order.
 */
package com.bralevo.unified.commons.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

/**
 * Every property is a var and equals and hashCode read them, so changing a field while the object
 * is held in a HashSet or used as a HashMap key leaves it filed under its old hash.
 */
@Parcelize
data class LobbyGameInfo(
        override var id: String,
        override var integrationType: IntegrationType?,
        override var gameType: String? = null,
        override var gameTechnology: String,
        override var title: String = "",
        override var betPerLine: List<Long>? = null,
        override var lines: String = "",
        override var formattedBetPerLine: String? = "",
        var description: String? = null,
        var name1: String = "",
        var iconUrl: String? = null,
        var loadingIcon: String? = null,
        var lastPlayedDate: Long = 0,
        var isIconWithBg: Boolean = true,
        var isPlayIconBottomRight: Boolean = false,
        var isSuggestedGame: Boolean = false,
        var filterId: String = "") : GameInfo(id, integrationType, gameType, gameTechnology = gameTechnology), Parcelable {

    /**
     * Only the four primary fields go through the primary constructor. Every other field is
     * assigned below, so a new property must be added here too or the copy keeps its default.
     * isSuggestedGame is assigned here as well, so the copy keeps its value.
     */
    constructor(other: LobbyGameInfo) : this(other.id, other.integrationType, other.gameType, other.gameTechnology) {
        liveGameId = other.liveGameId
        tableId = other.tableId
        networkId = other.networkId
        physicalTableId = other.physicalTableId
        filter = other.filter
        categories = other.categories
        isFunModeDisabled = other.isFunModeDisabled
        gameProvider = other.gameProvider
        gameURL = other.gameURL
        gameType = other.gameType
        jackpotIds = other.jackpotIds
        name1 = other.name1
        description = other.description
        iconUrl = other.iconUrl
        loadingIcon = other.loadingIcon
        lastPlayedDate = other.lastPlayedDate
        isIconWithBg = other.isIconWithBg
        isPlayIconBottomRight = other.isPlayIconBottomRight
        gameTechnology = other.gameTechnology
        title = other.title
        betPerLine = other.betPerLine
        lines = other.lines
        formattedBetPerLine = other.formattedBetPerLine
        externalGameId = other.externalGameId
        filterId = other.filterId
        isSuggestedGame = other.isSuggestedGame
    }

    /**
     * Always adds the 10x10 and 30x10 icons with background and game name, in both user states,
     * and adds the no-background variants only when loggedOnly is false. That gives at most four
     * or eight URIs, and fewer when the set merges equal ones, for example when iconUrl holds no
     * {userState} placeholder and the logged-in and logged-out URIs are the same.
     */
    fun getAllImageIcons(loggedOnly: Boolean): HashSet<Uri> {
        val result = HashSet<Uri>()

        for (type in arrayOf(Icons.TYPE_10X10, Icons.TYPE_30X10)) {
            result.add(getImageIcon(type, true, true, true))
            result.add(getImageIcon(type, true, true, false))

            if (!loggedOnly) {
                result.add(getImageIcon(type, false, true, true))
                result.add(getImageIcon(type, false, true, false))
            }
        }
        return result
    }

    /**
     * Example: withBg false and withName true gives /icons/icons_no_bg_with_game_names/, while
     * withBg true leaves out the background part and gives /icons/icons_with_game_names/.
     */
    fun getIconPrefix(withBg: Boolean, withName: Boolean): String {
        val bgPart = if (withBg) "" else "_no_bg"
        val gameNamesPart = if (withName) "_with_game_names" else "_no_game_names"
        return String.format("/icons/icons%1\$s%2\$s/", bgPart, gameNamesPart)
    }

    /**
     * Joins iconUrl, a slash, id, the folder from getIconPrefix, id again and the size suffix,
     * then replaces every {userState} with loggedIn or loggedOut. Example: iconUrl base, id g1,
     * type 10x10, withBg true and withGameName false give
     * base/g1/icons/icons_no_game_names/g1_icon_10x10.png. A type with no suffix, such as TYPE_GM
     * or null, leaves the path ending in the id.
     */
    fun getImageIcon(
            type: String?, withBg: Boolean, withGameName: Boolean, loggedIn: Boolean): Uri =
            Uri.parse("$iconUrl/$id${getIconPrefix(withBg, withGameName)}$id${getImageIconEnd(type)}".replace("{userState}", if (loggedIn) "loggedIn" else "loggedOut"))

    /**
     * When the lookup hands back name1 unchanged, that counts as no translation and title is shown
     * instead.
     */
    val name: String
        get() {
            val translatedName = com.bralevo.unified.commons.game.GameInfo.get().getGameName(name1)
            return if (translatedName == name1) title else translatedName
        }

    /**
     * Puts id directly after iconUrl with no separator, then /screens/screen_, id again and the
     * suffix for the type; an unknown type adds no suffix. Example: iconUrl base/, id g1 and
     * TYPE_MAIN give base/g1/screens/screen_g1_main.png before {userState} is replaced.
     */
    fun getScreenshot(screenshotType: String, logged: Boolean): Uri =
            Uri.parse("$iconUrl$id/screens/screen_$id${when (screenshotType) {
                Screenshot.TYPE_BIG_WIN -> "_big_win.png"
                Screenshot.TYPE_MAIN -> "_main.png"
                Screenshot.TYPE_BONUS -> "_bonus.png"
                else -> ""
            }}".replace("{userState}", if (logged) "loggedIn" else "loggedOut"))

    /**
     * Mixes exactly the properties that equals compares, multiplying by 31 at each step, so equal
     * objects get equal hashes. Inherited fields such as tableId or gameURL play no part in either
     * method.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (integrationType?.hashCode() ?: 0)
        result = 31 * result + (gameType?.hashCode() ?: 0)
        result = 31 * result + gameTechnology.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (betPerLine?.hashCode() ?: 0)
        result = 31 * result + lines.hashCode()
        result = 31 * result + (formattedBetPerLine?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + name1.hashCode()
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (loadingIcon?.hashCode() ?: 0)
        result = 31 * result + lastPlayedDate.hashCode()
        result = 31 * result + isIconWithBg.hashCode()
        result = 31 * result + isPlayIconBottomRight.hashCode()
        result = 31 * result + isSuggestedGame.hashCode()
        result = 31 * result + filterId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another LobbyGameInfo can match, so a plain GameInfo holding the same values is
        // never equal from this side.
        if (other !is LobbyGameInfo) return false

        if (id != other.id) return false
        if (integrationType != other.integrationType) return false
        if (gameType != other.gameType) return false
        if (gameTechnology != other.gameTechnology) return false
        if (title != other.title) return false
        if (betPerLine != other.betPerLine) return false
        if (lines != other.lines) return false
        if (formattedBetPerLine != other.formattedBetPerLine) return false
        if (description != other.description) return false
        if (name1 != other.name1) return false
        if (iconUrl != other.iconUrl) return false
        if (loadingIcon != other.loadingIcon) return false
        if (lastPlayedDate != other.lastPlayedDate) return false
        if (isIconWithBg != other.isIconWithBg) return false
        if (isPlayIconBottomRight != other.isPlayIconBottomRight) return false
        if (isSuggestedGame != other.isSuggestedGame) return false
        if (filterId != other.filterId) return false

        return true
    }

    companion object : Parceler<LobbyGameInfo> {
        /**
         * Parcelize writes only the primary constructor's properties, so the inherited GameInfo
         * fields go first as a GameInfo, then the lobby's own fields.
         */
        override fun LobbyGameInfo.write(parcel: Parcel, flags: Int) {
            // The order of these writes is the contract with create, which reads them back one by
            // one. Any field added, removed or moved here must change in create at the same
            // position.
            parcel.writeParcelable(GameInfo(id, integrationType, gameType, liveGameId, tableId, networkId, physicalTableId, filter, gameProvider,
                    isFunModeDisabled, gameURL, jackpotIds, categories, title, lines, betPerLine, formattedBetPerLine, gameTechnology, externalGameId), flags)
            parcel.writeString(description)
            parcel.writeString(name1)
            parcel.writeString(iconUrl)
            parcel.writeString(loadingIcon)
            parcel.writeLong(lastPlayedDate)
            // Booleans are written as the ints 1 or 0, and create treats any non-zero int as true.
            parcel.writeInt(if (isIconWithBg) 1 else 0)
            parcel.writeInt(if (isPlayIconBottomRight) 1 else 0)
            parcel.writeInt(if (isSuggestedGame) 1 else 0)
            parcel.writeString(filterId)
        }

        /**
         * Reads the GameInfo and the lobby fields in write order through Builder. Builder has no
         * setters for isSuggestedGame or filterId, so those two are set after build, which matches
         * their place at the end of the parcel. The !! calls throw if the parcel holds null for
         * the GameInfo, the name or filterId.
         */
        override fun create(parcel: Parcel): LobbyGameInfo =
                Builder(parcel.readParcelable<GameInfo>(GameInfo::class.java.classLoader)!!).setDescription(parcel.readString())
                        .setName(parcel.readString()!!).setIconUrl(parcel.readString()).setLoadingIcon(parcel.readString())
                        .setLastPlayedDate(parcel.readLong()).setIconWithBg(parcel.readInt() != 0)
                        .setPlayIconBottomRight(parcel.readInt() != 0).build()
                        .apply { isSuggestedGame = parcel.readInt() != 0; filterId = parcel.readString()!! }

        fun empty(): LobbyGameInfo {
            return LobbyGameInfo("", null, null, gameTechnology = GameTechnology.NULL.value, title = "")
        }

        /**
         * Sets only the id, integration type and technology, and every other field keeps its
         * default, as in liveMockGameInfo below.
         */
        fun createBingoGame(gameId: String): LobbyGameInfo {
            return LobbyGameInfo(gameId, IntegrationType.BINGO, null, gameTechnology = GameTechnology.BINGO.value)
        }

        /**
         * TYPE_GM, null and any other unmatched value give an empty ending.
         */
        fun getImageIconEnd(@Icons.Type type: String?): String {
            return when (type) {
                Icons.TYPE_30X10 -> "_icon_30x10.png"
                Icons.TYPE_10X10 -> "_icon_10x10.png"
                Icons.TYPE_15X10 -> "_icon_15x10.png"
                Icons.TYPE_15X20 -> "_icon_15x20.png"
                else -> ""
            }
        }

        fun liveMockGameInfo(id: String, integrationType: IntegrationType): LobbyGameInfo {
            return LobbyGameInfo(id, integrationType, GameType.LIVE.value, GameTechnology.LIVE.value)
        }
    }

    /**
     * build returns the same instance that the setters changed, not a copy, so calling a setter
     * after build also changes the object already handed out.
     */
    class Builder(gameInfo: GameInfo) {

        val gameInfo: LobbyGameInfo

        /**
         * The primary constructor takes only some of the GameInfo fields, so the rest are copied
         * below. The lobby fields keep their defaults until a setter changes them.
         */
        init {
            this.gameInfo = LobbyGameInfo(gameInfo.id, gameInfo.integrationType, gameInfo.gameType, gameTechnology = gameInfo.gameTechnology,
                    title = gameInfo.title, betPerLine = gameInfo.betPerLine, lines = gameInfo.lines,
                    formattedBetPerLine = gameInfo.formattedBetPerLine)

            this.gameInfo.liveGameId = gameInfo.liveGameId
            this.gameInfo.tableId = gameInfo.tableId
            this.gameInfo.networkId = gameInfo.networkId
            this.gameInfo.physicalTableId = gameInfo.physicalTableId
            this.gameInfo.categories = gameInfo.categories
            this.gameInfo.filter = gameInfo.filter
            this.gameInfo.isFunModeDisabled = gameInfo.isFunModeDisabled
            this.gameInfo.gameProvider = gameInfo.gameProvider
            this.gameInfo.gameURL = gameInfo.gameURL
            this.gameInfo.gameType = gameInfo.gameType
            this.gameInfo.jackpotIds = gameInfo.jackpotIds
            this.gameInfo.gameTechnology = gameInfo.gameTechnology
            this.gameInfo.externalGameId = gameInfo.externalGameId
        }

        fun setIconUrl(iconUrl: String?): Builder {
            gameInfo.iconUrl = iconUrl
            return this
        }

        fun setName(name: String): Builder {
            gameInfo.name1 = name
            return this
        }

        fun setDescription(description: String?): Builder {
            gameInfo.description = description
            return this
        }

        fun setLoadingIcon(loadingIcon: String?): Builder {
            gameInfo.loadingIcon = loadingIcon
            return this
        }

        fun setIconWithBg(iconWithBg: Boolean): Builder {
            gameInfo.isIconWithBg = iconWithBg
            return this
        }

        fun setLastPlayedDate(lastPlayedDate: Long): Builder {
            gameInfo.lastPlayedDate = lastPlayedDate
            return this
        }

        fun setPlayIconBottomRight(playIconBottomRight: Boolean): Builder {
            gameInfo.isPlayIconBottomRight = playIconBottomRight
            return this
        }

        fun build(): LobbyGameInfo {
            return gameInfo
        }
    }

    object Icons {
        const val TYPE_GM = "g_m"
        const val TYPE_30X10 = "30x10"
        const val TYPE_10X10 = "10x10"
        const val TYPE_15X10 = "15x10"
        const val TYPE_15X20 = "15x20"

        /**
         * With SOURCE retention the annotation only guides lint checks on arguments such as the
         * type passed to getImageIconEnd, and at runtime any string is accepted.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(TYPE_10X10, TYPE_15X10, TYPE_15X20, TYPE_30X10, TYPE_GM)
        annotation class Type
    }

    /**
     * getScreenshot maps each of these to a file suffix, for example big_win to _big_win.png.
     */
    object Screenshot {
        const val TYPE_BONUS = "bonus"
        const val TYPE_BIG_WIN = "big_win"
        const val TYPE_MAIN = "main"
    }
}

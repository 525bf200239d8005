package com.bralevo.unified.main.openedcategory.gametile

import android.view.View
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.LobbyGameInfo

/**
 * A game tile: shows one lobby game and reports the player's taps on it to its [callback].
 */
interface IGameItemView {

    /**
     * Tile sizes in grid units (width x height).
     */
    enum class Type(private val width: Int, private val height: Int) {
        TILE_10x10(10, 10),
        TILE_15x10(15, 10),
        TILE_15x20(15, 20),
        TILE_30x10(30, 10);

        /**
         * Width divided by height, e.g. 3 for a 30x10 tile.
         */
        fun ratio(): Float = width.toFloat() / height

        /**
         * The share of the tile's width its icon takes: a square icon beside the text on a wide
         * tile (1/3 of a 30x10 tile), the whole width on the others.
         */
        val weight: Float
            get() = if (width > 2 * height) height.toFloat() / width else 1f
    }

    /**
     * The tile view class a games section creates.
     */
    enum class ViewType {
        BASE,
        NEW_2020,
        READY_AND_FAVORITES,
        RECENTLY_SEARCHED
    }

    /**
     * Entries of the tile's drop-down menu.
     */
    enum class MenuAction {
        Play,
        Download,
        GameInfo,
        PlayForFun,
        PlayForReal
    }

    interface DeleteRecentlyCallback {
        /**
         * Removes the game from the recently searched list; nothing by default.
         */
        fun onDeleteRecentlyClick(gameInfo: LobbyGameInfo) {}
    }

    interface ICallback : DeleteRecentlyCallback {
        fun onItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView)

        fun onIconGameInfoClicked(gameInfo: LobbyGameInfo, view: IGameItemView)

        fun onMenuClick(gameInfo: LobbyGameInfo, menuAction: MenuAction, view: IGameItemView)

        fun onFavouritesToggle(gameInfo: LobbyGameInfo, add: Boolean)

        fun onCancelDownloadClick(gameInfo: LobbyGameInfo)

        fun onPauseDownloadClick(gameInfo: LobbyGameInfo)

        fun onResumeDownloadClick(gameInfo: LobbyGameInfo)

        fun selectClicked(gameItemView: IGameItemView, gameInfo: LobbyGameInfo, selected: Boolean)
    }

    var callback: ICallback?

    fun getViewRoot(): View

    /**
     * The view a screen transition starts from.
     */
    fun getTransitionView(): View

    fun update(model: LobbyGameInfo, id: String?)

    fun update(model: LobbyGameInfo, isEditMode: Boolean, isChecked: Boolean)

    fun applyStyle(style: Style?)

    /**
     * Releases what the tile holds before it shows another game.
     */
    fun recycle()
}

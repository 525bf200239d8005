/*
 * Shows a list-backed section of LobbyGameInfo tiles, where one tile view class is chosen for the
 * whole section. createViewHolder reads gameItemType, type and columns at the moment each holder
 * is created. Calls to the setters therefore only change holders created after them, and holders
 * that already exist keep their view. Every holder is wired to the shared listener. Each bind
 * passes the game plus a transition name that joins the game id, the holder class name and this
 * section's transitionName. The first constructor takes a type and no data. The second takes data
 * and leaves type null until setType is called.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.view.ViewGroup

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView.Type
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView.ViewType
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.view.BaseGameItemView
import com.bralevo.unified.view.FavoriteGameItemView
import com.bralevo.unified.view.GameItemView
import com.bralevo.unified.view.GameItemView2020

class GamesSection : ArraySection<LobbyGameInfo, GamesSection.GameViewHolder> {
    private val middleLayer: IMiddleLayer
    private val listener: IGameItemView.ICallback
    private val gameItemStyle: Style
    /**
     * A copy of gameItemStyle made with Style(gameItemStyle) in both constructors. Every tile view
     * receives this copy rather than gameItemStyle itself.
     */
    private val gameItemStyleToOperate: Style

    var hideProgress: Boolean = false
    private var gameItemType: ViewType = ViewType.BASE
    private val transitionName: String
    /**
     * This is null after the second constructor until setType runs. createViewHolder then falls
     * back to TILE_10x10 in the BASE branch and to TILE_15x10 in the final branch.
     */
    private var type: Type? = null
    /**
     * This is passed to tile views only when they are created, except for TILE_30x10 tiles, which
     * ignore it.
     */
    var columns: Float = 1F
        private set
    var filterId: String = ""

    /**
     * This is true only for RECENTLY_SEARCHED; every other view type reports false.
     */
    override fun singleLine() = gameItemType == ViewType.RECENTLY_SEARCHED

    constructor(
            context: Context,
            middleLayer: IMiddleLayer,
            listener: IGameItemView.ICallback,
            gameItemStyle: Style,
            transitionName: String,
            type: Type
    ) : super(context) {
        this.middleLayer = middleLayer
        this.transitionName = transitionName
        this.listener = listener
        this.gameItemStyle = gameItemStyle
        this.type = type
        gameItemStyleToOperate = Style(gameItemStyle)
    }

    constructor(
            context: Context,
            middleLayer: IMiddleLayer,
            data: MutableList<LobbyGameInfo>,
            listener: IGameItemView.ICallback,
            gameItemStyle: Style,
            transitionName: String
    ) : super(
            context,
            data
    ) {
        this.middleLayer = middleLayer
        this.listener = listener
        this.gameItemStyle = gameItemStyle
        this.transitionName = transitionName
        gameItemStyleToOperate = Style(gameItemStyle)
    }

    /**
     * Returns the index of the first item with a matching id, so a duplicate id resolves to the
     * earliest item. Returns -1 when no item matches.
     */
    fun gameIndexById(id: String): Int {
        return items.indexOfFirst { it.id == id }
    }

    fun setColumnsCount(number: Float) {
        columns = number
    }

    fun setType(type: Type) {
        this.type = type
    }

    fun setGameItemType(gameItemType: ViewType) {
        this.gameItemType = gameItemType
    }

    override fun createViewHolder(parent: ViewGroup): GameViewHolder {
        val gameItemView = when (gameItemType) {
            ViewType.BASE -> {
                if (Type.TILE_30x10 == type) {
                    // Wide tiles take their column count from resources
                    GameItemView.newInstance(
                            parent.context,
                            parent,
                            type ?: Type.TILE_10x10,
                            gameItemStyleToOperate,
                        middleLayer,
                            parent.context.resources.getInteger(R.integer.games_with_explanation_screen_list_view_columns).toFloat(),
                        ""
                    )
                } else {
                    // Every BASE type other than TILE_30x10 uses the section's columns value. When
                    // type is still null, the tile is created as TILE_10x10.
                    GameItemView.newInstance(
                            parent.context,
                            parent,
                            type ?: Type.TILE_10x10,
                            gameItemStyleToOperate,
                        middleLayer,
                        columns,
                        ""
                    )
                }
            }
            // Both view types share FavoriteGameItemView and always use TILE_15x10, whatever type
            // is set. The last argument is true only for RECENTLY_SEARCHED.
            ViewType.READY_AND_FAVORITES, ViewType.RECENTLY_SEARCHED -> {
                FavoriteGameItemView.newInstance(
                        parent.context,
                        parent,
                        Type.TILE_15x10,
                        gameItemStyleToOperate,
            middleLayer,
            columns,
            "",
                        gameItemType == ViewType.RECENTLY_SEARCHED
                )
            }
            else -> {
                // Any view type other than BASE, READY_AND_FAVORITES and RECENTLY_SEARCHED gets a
                // GameItemView2020.
                GameItemView2020.newInstance(
                        parent.context,
                        parent,
                        type ?: Type.TILE_15x10,
                        gameItemStyleToOperate,
            middleLayer,
            columns,
            ""
                )
            }
        }
        return GameViewHolder(gameItemView, listener)
    }

    inner class GameViewHolder(
            private val gameItemView: BaseGameItemView, listener: IGameItemView.ICallback
    ) :
            ViewHolderWithData<LobbyGameInfo>(gameItemView) {

        init {
            // The listener is set once, at creation, so a recycled holder keeps the same callback
            // across binds.
            gameItemView.callback = listener
        }

        override fun bindItem(item: LobbyGameInfo, position: Int) {
            // For example, id "42" and transitionName "top" give "42GameViewHoldertop". Since the
            // class name part is constant, only the id and transitionName set one tile's name
            // apart from another's.
            gameItemView.update(item, item.id + GameViewHolder::class.java.simpleName + transitionName)
        }
    }

}

/*
 * Shows a list-backed section where every tile is a GameItemView created as TILE_10x10 with the
 * section's fixed style. The actual tile type is chosen at bind time by asking tilesConfig about
 * the bound position, so the same holder can take a different shape each time it is rebound. The
 * listener is attached once per holder. The transition name joins the game id, the holder class
 * name and this section's transitionName.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.view.ViewGroup

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.category.TilesConfig
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView.Type
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.view.BaseGameItemView
import com.bralevo.unified.view.GameItemView

internal class GridGamesSection(
        context: Context,
        private val middleLayer: IMiddleLayer,
        data: MutableList<LobbyGameInfo>,
        private val listener: IGameItemView.ICallback,
        private val gameItemStyle: Style,
        private val tilesConfig: TilesConfig,
        private val transitionName: String
) : ArraySection<LobbyGameInfo, GridGamesSection.GameViewHolder>(
        context,
        data
) {

    override fun createViewHolder(parent: ViewGroup): GameViewHolder {
        // Created with TILE_10x10 and no column count. This creation type does not fix the shape,
        // because bindItem supplies a tile type on every bind.
        val gameItemView = GameItemView.newInstance(
                parent.context,
                parent,
                Type.TILE_10x10,
                gameItemStyle,
                middleLayer
        )
        return GameViewHolder(gameItemView, listener)
    }

    inner class GameViewHolder(
            private val gameItemView: BaseGameItemView,
            callback: IGameItemView.ICallback
    ) : ViewHolderWithData<LobbyGameInfo>(gameItemView) {

        init {
            // The callback is set once per holder, at creation.
            gameItemView.callback = callback
        }

        override fun bindItem(gameInfo: LobbyGameInfo, position: Int) {
            // The tile type depends on the position passed to bindItem and not on the game. For
            // example, position 3 uses tilesConfig.getTileInfo(3).tileType, so rebinding the
            // holder at another position can change its shape.
            gameItemView.update(
                    gameInfo,
                    tilesConfig.getTileInfo(position).tileType,
                    gameInfo.id + GameViewHolder::class.java.simpleName + transitionName)
        }
    }

}

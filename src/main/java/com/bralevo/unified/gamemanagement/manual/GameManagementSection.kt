/*
 * A recycler section that shows games as 10x10 tiles for the management screen. Each view holder
 * wraps a game tile set up for management, with favorites, jackpot and info icon turned off and
 * clicks passed to the given listener. On binding, every tile gets the current edit-mode flag and
 * asks the shared selection manager whether its game is selected. Both values are read only at
 * bind time, so changes show once rows are bound again.
 */
package com.bralevo.unified.gamemanagement.manual

import android.content.Context
import android.view.ViewGroup
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.view.BaseGameItemView
import com.bralevo.unified.view.GameItemView

class GameManagementSection constructor(
    context: Context,
    games: List<LobbyGameInfo>,
    private val middleLayer: MiddleLayer,
    private val selectionManager: SelectionManager<LobbyGameInfo>,
    private val itemStyle: Style,
    private val listener: IGameItemView.ICallback
) : ArraySection<LobbyGameInfo, GameManagementSection.GameManagementViewHolder>(context, games.toMutableList()) {

    /**
     * Read in bindItem; changing it does not rebind rows on its own.
     */
    var isEditMode: Boolean = false

    override fun createViewHolder(parent: ViewGroup): GameManagementViewHolder {
        val context: Context = parent.context
        // Tile clicks go to the listener, the bottom title padding is set to the 0dp dimension,
        // and then resetTitlePadding is called.
        val view = GameItemView.newInstance(
            context,
            parent,
            IGameItemView.Type.TILE_10x10,
            itemStyle,
            middleLayer
        ).apply {
            callback = listener
            setFavoritesClickable(false)
            hideNotFavoritesIcon = true
            isShowJackpot = false
            showIconGameInfo = false
            titleBottomPadding = R.dimen.phone_0dp
            resetTitlePadding()
        }
        return GameManagementViewHolder(view)
    }

    /**
     * Returns the section's current items list.
     */
    fun getGames(): List<LobbyGameInfo> {
        return items
    }

    inner class GameManagementViewHolder internal constructor(val gameItemView: BaseGameItemView) :
        ViewHolderWithData<LobbyGameInfo>(gameItemView) {

        /**
         * Selection is checked by equality through the selection manager each time a row is bound.
         */
        public override fun bindItem(data: LobbyGameInfo, position: Int) {
            gameItemView.update(data, isEditMode, selectionManager.isSelected(data))
        }
    }
}

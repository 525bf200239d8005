/*
 * RecyclerView adapter that shows a fixed list of LobbyGameInfo as 10x10 GameItemView tiles. Each
 * tile is configured once when it is created: single-line title, favorites not clickable. Each
 * bind then fills in the game data, the shared callback and a transparent play icon.
 */
package com.bralevo.unified.gameadvisor.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.view.GameItemView

internal class GameAdvisorGamesAdapter(private val gameList: List<LobbyGameInfo>,
                                       private val itemsInRow: Float,
                                       private val callback: IGameItemView.ICallback,
                                       private val middleLayer: IMiddleLayer,
                                       private val gameItemStyle: Style
) : RecyclerView.Adapter<GameAdvisorGamesAdapter.ViewHolder>() {

    override fun getItemCount() = gameList.size

    private fun getItemHeight(parent: ViewGroup, isAbsolutelyPosition: Boolean): Int {
        val resources = parent.resources
        val itemHeight = resources.getDimensionPixelSize(R.dimen.game_advisor_game_item_height)
        return if (isAbsolutelyPosition) itemHeight else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.view

        val gameInfo = gameList[position]
        // A null game id throws here. The value passed to update as grfId is the game id with the
        // adapter's class name appended.
        val grfId = gameInfo.id!! + "GameAdvisorGamesAdapter"
        view.update(gameInfo, grfId)
        // The callback and the icon alpha are set again on every bind, because recycled views keep
        // their earlier state.
        view.callback = callback

        // Play icon stays invisible on game advisor tiles
        view.iconPlay?.run { alpha = 0f }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // The title and favorites settings applied here last for the life of the view, since
        // binding never resets them.
        val view = GameItemView.newInstance(context, parent, IGameItemView.Type.TILE_10x10, gameItemStyle, middleLayer)
        view.setTitleSingleLine()
        view.setFavoritesClickable(false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because onCreateViewHolder only ever creates GameItemView.
         */
        val view: GameItemView
            get() = itemView as GameItemView
    }
}

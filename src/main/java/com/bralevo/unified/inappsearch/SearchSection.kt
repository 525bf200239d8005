/*
 * Turns a list of games into a recycler section of SearchGameView rows. createViewHolder inflates
 * a row and wires a click that forwards the row's current game to the Callback. bindViewHolder
 * passes each item, its first/last flags and the section-wide fromHistory flag to the holder. The
 * holder then calls SearchGameView.update with the section's screen type and style.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.config.lobby.SearchScreenType
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData

/**
 * context must be non-null or the constructor throws, and the data is copied into a mutable list
 * for the base section.
 */
class SearchSection(context: Context?, data: List<LobbyGameInfo>,
                    private val callback: Callback,
                    @SearchScreenType private val searchScreenType: String,
                    private val itemStyle: Style?) : ArraySection<LobbyGameInfo, SearchSection.SearchViewHolder>(context!!, data.toMutableList()) {
    override fun createViewHolder(parent: ViewGroup): SearchViewHolder {
        val view = SearchGameView.newInstance(parent.context, parent, false)
        val viewHolder = SearchViewHolder(view)
        // The game is read at click time, so a recycled holder reports its latest bound game, and
        // a click before any bind is ignored.
        viewHolder.searchGameView.setOnClickListener {
            viewHolder.searchGameView.gameInfo?.let { gameInfo -> callback.onItemClicked(gameInfo) }
        }
        return viewHolder
    }

    override fun bindViewHolder(viewHolder: SearchViewHolder, i: Int) {
        // With three items, index 0 is first, index 2 is last and index 1 is neither; with one
        // item, both flags are true.
        viewHolder.bind(items[i], i == 0, i == items.size - 1, fromHistory)
    }

    inner class SearchViewHolder(itemView: View) : ViewHolderWithData<LobbyGameInfo>(itemView) {
        val searchGameView: SearchGameView = itemView as SearchGameView

        fun bind(info: LobbyGameInfo?, isFirst: Boolean, isLast: Boolean, fromHistory: Boolean) {
            // info must be non-null; bindViewHolder always passes an element of items.
            searchGameView.update(info!!, isFirst, isLast, fromHistory, searchScreenType, itemStyle)
        }

        override fun bindItem(gameInfo: LobbyGameInfo, i: Int) {
            //.. does nothing here
        }

    }

    interface Callback {
        fun onItemClicked(gameInfo: LobbyGameInfo)
    }

    /**
     * Rows read this flag only when they are bound, so rows already on screen keep their old icon
     * until rebound.
     */
    var fromHistory = false
}

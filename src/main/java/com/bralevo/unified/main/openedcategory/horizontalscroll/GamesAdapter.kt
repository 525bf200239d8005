/*
 * Feeds a fixed list of LobbyGameInfo into a RecyclerView, building each item view through the
 * injected GameItemViewFactory and updating it per position. All holders share one tile type,
 * listener, style and column count. setType must be called before views are created, because type
 * is read only in onCreateViewHolder. Views leaving the screen are passed to recycle() through
 * their holder.
 */
package com.bralevo.unified.main.openedcategory.horizontalscroll

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.GameItemViewFactory
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.view.GameItemView

/**
 * Adapter for horizontal game list.
 *
 * @param games games
 * @param listener game item callback
 */
class GamesAdapter(
    private val games: List<LobbyGameInfo>,
    private val listener: IGameItemView.ICallback?,
    private val middleLayer: IMiddleLayer,
    private val itemViewFactory: GameItemViewFactory,
    private val columns: Float,
    private val gameItemStyle: Style,
    private val transitionName: String,
    private val sectionId: String
) :
    RecyclerView.Adapter<GamesAdapter.ViewHolder<*>>() {
    private var type: IGameItemView.Type = IGameItemView.Type.TILE_10x10

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<*> {
        val view = itemViewFactory.createGameItemView<GameItemView>(
            parent.context,
            parent,
            middleLayer,
            type,
            gameItemStyle,
            columns,
            sectionId
        )
        // The same listener, possibly null, goes on every tile at creation time, so a holder
        // reused for another position keeps it.
        view.callback = listener
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return games.size
    }

    override fun onBindViewHolder(holder: ViewHolder<*>, position: Int) {
        val info = games[position]
        // The key joins the game id and transitionName, for example "42" and "7ViewHolder" give
        // "427ViewHolder", so the same game shown in two categories gets different strings.
        holder.gameItemView.update(info, info.id + transitionName)
    }

    override fun onViewRecycled(holder: ViewHolder<*>) {
        holder.gameItemView.recycle()
    }

    fun setType(type: IGameItemView.Type) {
        this.type = type
    }


    /**
     * Keeps the item view under its IGameItemView interface so the adapter can call update and
     * recycle without knowing the concrete tile class.
     */
    class ViewHolder<V>(itemView: V) : RecyclerView.ViewHolder(itemView) where V : View, V : IGameItemView {
        var gameItemView: IGameItemView
        init {
            gameItemView = itemView
        }
    }
}

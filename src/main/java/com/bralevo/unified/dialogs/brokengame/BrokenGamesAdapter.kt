package com.bralevo.unified.dialogs.brokengame

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.setViewBackground

/**
 * The icons of the unfinished games in a row; a tap selects a game, and the selected icon is
 * drawn at [selectedSize] instead of [size]. The first game is selected at the start, and the
 * selection survives recreation through [onSaveInstanceState] / [onRestoreInstanceState].
 */
class BrokenGamesAdapter(
    private val size: Int,
    private val selectedSize: Int,
    private val games: List<LobbyGameInfo>,
    private val isLoggedIn: Boolean,
    private val style: Style,
    private val placeholderImage: String,
    private val placeholderBgColor: String?
) : RecyclerView.Adapter<BrokenGamesAdapter.ViewHolder>() {

    var selectedItem: Int = 0
        private set

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setViewBackground(placeholderBgColor)
        }
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val game = games[position]
        val selected = position == selectedItem
        val itemSize = if (selected) selectedSize else size
        holder.imageView.layoutParams = RecyclerView.LayoutParams(itemSize, itemSize)
        holder.imageView.isSelected = selected
        holder.imageView.contentDescription = game.name
        AndroidUtils.setPlaceholder(holder.imageView, placeholderImage)
        GlideImageProvider.ImageLoaderBuilder.forView(holder.imageView)
            .path(game.getImageIcon(LobbyGameInfo.Icons.TYPE_10X10, true, false, isLoggedIn))
            .build()
        holder.imageView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || position == selectedItem) return@setOnClickListener
            val previous = selectedItem
            selectedItem = position
            notifyItemChanged(previous)
            notifyItemChanged(position)
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_SELECTED_ITEM, selectedItem)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        selectedItem = savedInstanceState.getInt(KEY_SELECTED_ITEM, 0).coerceIn(0, maxOf(games.size - 1, 0))
        notifyDataSetChanged()
    }

    private companion object {
        const val KEY_SELECTED_ITEM = "brokenGamesSelectedItem"
    }
}

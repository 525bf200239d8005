/*
 * Shows a dialog section of lobby games built from a list of game codes. At construction each code
 * is looked up in the middle layer's games repository, and the games that are found become the
 * section's data. Binding a row starts a rounded icon load through the Glide builder and places a
 * configured placeholder drawable on a rounded, coloured background behind it. A click first
 * dismisses the dialog and then passes the game to the item listener, using the weakly held
 * context.
 */
package com.bralevo.unified.dialogs.alert.list.section

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.dialogs.alert.OnAlertDismissClickListener
import com.bralevo.unified.dialogs.alert.list.OnItemClickListener
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.parseColor
import java.lang.ref.WeakReference

class GameItemSection(context: Context,
                      val middleLayer: MiddleLayer,
                      val onAlertDismissClickListener: OnAlertDismissClickListener?,
                      val onItemClickListener: OnItemClickListener<LobbyGameInfo>?,
                      val style: Style?,
                      gameCodes: List<String>) : ArraySection<LobbyGameInfo, GameItemSection.ViewHolder>(context){

    /**
     * The context is held weakly so the click handler can pass it on without the section keeping
     * it alive; if it has been collected, the item callback is skipped.
     */
    private val contextWeakReference = WeakReference(context)

    init {
        // This runs during construction, so middleLayer and its games repository must already be
        // usable.
        setData(parseLobbyGameList(middleLayer,gameCodes))
    }

    /**
     * Codes the repository does not resolve are dropped, and input order is kept: codes
     * ["a","b","c"] with "b" unknown give two games. Duplicate codes give duplicate entries, and
     * an empty list gives an empty section.
     */
    private fun parseLobbyGameList(layer: MiddleLayer, list: List<String>): MutableList<LobbyGameInfo> {
        val lobbyGameList = mutableListOf<LobbyGameInfo>()
        for (lobbyGameCode in list) {
            val lobbyGame = layer.gamesRepository.getLobbyGame(lobbyGameCode)
            lobbyGame?.let {
                lobbyGameList.add(it)
            }
        }
        return lobbyGameList
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        // With a null parent, the layout_* attributes on the root of dialog_game_item are not
        // applied.
        val viewItem = View.inflate(parent.context, R.layout.dialog_game_item, null)
        return ViewHolder(viewItem)
    }

    inner class ViewHolder(private val viewItem: View) : ViewHolderWithData<LobbyGameInfo>(viewItem){

        val gameImageView = viewItem.findViewById<ImageView>(R.id.iv_game)
        val placeholderImageView = viewItem.findViewById<ImageView>(R.id.iv_placeholder)

        override fun bindItem(data: LobbyGameInfo, position: Int) {
            // Both flags default to true when no style is supplied.
            val withBackground = style?.gameIconWithBackground ?: true
            val withName = style?.gameIconWithName ?: true
            // Login state is read at bind time, so the icon path changes only when a row is bound
            // again.
            val isLoggedIn = middleLayer.userService.userState.isLoggedIn

            //Load game image
            val mImageUrl = data.getImageIcon("10x10", withBackground, withName, isLoggedIn)
            //Placeholder
            val placeholder = AndroidUtils.drawableByName(
                    viewItem.context,
                    middleLayer.repository.configs.layoutInfo.placeholderImage
            )
            // The int from drawableByName is used as a drawable resource id and resolved without a
            // theme.
            val placeholderDrawable = viewItem.resources.getDrawable(placeholder, null)
            placeholderImageView.setImageDrawable(placeholderDrawable)

            val builder = GlideImageProvider.ImageLoaderBuilder
                .forView(gameImageView)
                .path(mImageUrl)
            // This dimension is also the placeholder background's corner radius, so the image and
            // placeholder shapes match.
            builder.radius = itemView.resources.getDimension(R.dimen.dialog_image_corner_radius).toInt()
            // The load starts only at build(), after the path and radius are set.
            builder.build()

            // The listener is replaced on every bind, so it always captures the data of the row
            // now shown.
            viewItem.setOnClickListener {
                // The dialog is dismissed before the item callback, even when no item listener is
                // set.
                onAlertDismissClickListener?.dismissDialog()
                onItemClickListener?.let {
                    if (contextWeakReference.get() != null) {
                        onItemClickListener.onItemClick(contextWeakReference.get()!!, data)
                    }
                }
            }

            //Set style to placeholder
            val shape = GradientDrawable()
            // The placeholder background colour comes from the config string through parseColor on
            // every bind.
            shape.setColor(middleLayer.repository.configs.layoutInfo.placeholderBgColor.parseColor())
            shape.cornerRadius = itemView.resources.getDimension(R.dimen.dialog_image_corner_radius)
            with(placeholderImageView) {
                background = shape
            }
        }
    }
}

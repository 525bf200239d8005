/*
 * Shows one category as a single-row section: a title, a "more" button and a nested horizontal
 * RecyclerView of game tiles. The section keeps its own copy of the games plus settings
 * (listeners, tile type, button visibility). createViewHolder inflates layoutId, and the inner
 * ViewHolder applies sectionStyle once. bindViewHolder then hands the current settings to
 * ViewHolder.bind, which builds a fresh GamesAdapter. The setters therefore take effect on the
 * next bind, not on a row that is already bound.
 */
package com.bralevo.unified.main.openedcategory.horizontalscroll

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.OnMoreClickListener
import com.bralevo.unified.main.openedcategory.gametile.GameItemViewFactory
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.NestedRecyclerViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage
import com.bralevo.unified.utils.extentions.setViewTransparentWithBorder

class GamesSectionHorizontalScroll(
    context: Context,
    private val middleLayer: IMiddleLayer,
    private val category: Category,
    games: List<LobbyGameInfo>,
    private val viewFactory: GameItemViewFactory,
    private val columns: Float,
    private val sectionStyle: Style,
    private val gameItemStyle: Style,
    private val sectionId: String
) : SingleRowSection<GamesSectionHorizontalScroll.ViewHolder>(context) {
    /**
     * Filled in init by copying, so later adds or removals on the caller's list do not reach this
     * section.
     */
    private val games: MutableList<LobbyGameInfo> = ArrayList()
    private var moreClickListener: OnMoreClickListener? = null
    private var gameClickListener: IGameItemView.ICallback? = null
    private var type: IGameItemView.Type = IGameItemView.Type.TILE_10x10
    /**
     * Applied to moreButton on every bind; it defaults to GONE, so the button stays hidden unless
     * setMoreButtonVisibility is called.
     */
    private var moreButtonVisibility = View.GONE
    private var high = false
    /**
     * Can be changed before createViewHolder runs. The layout must contain the ids more,
     * categoryTitle and gamesRecyclerView; categoryBackground is optional because background is
     * nullable.
     */
    @LayoutRes
    var layoutId: Int = R.layout.view_openedcategory_section_horizontal

    init {
        this.games.addAll(games)
    }

    fun setGameClickListener(gameClickListener: IGameItemView.ICallback) {
        this.gameClickListener = gameClickListener
    }

    fun setMoreClickListener(moreClickListener: OnMoreClickListener) {
        this.moreClickListener = moreClickListener
    }

    fun setType(type: IGameItemView.Type) {
        this.type = type
    }

    fun setMoreButtonVisibility(visibility: Int) {
        moreButtonVisibility = visibility
    }

    fun setHigh(high: Boolean) {
        this.high = high
    }

    /**
     * position is not used, since the section has one row; each bind passes the section's current
     * settings and game list.
     */
    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(
            category,
            games,
            gameClickListener,
            moreClickListener,
            moreButtonVisibility,
            sectionId
        )
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        // Inflating against parent with attachToRoot false gives the root layout params generated
        // by parent, which the ViewHolder init checks for MarginLayoutParams.
        val root = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return ViewHolder(root, parent)
    }

    inner class ViewHolder(itemView: View, parent: ViewGroup) : NestedRecyclerViewHolder(
        itemView
    ), View.OnClickListener {
        val title: TextView
        val moreButton: AppCompatButton
        private val parent: ViewGroup
        val background: View?

        private var category: Category? = null
        /**
         * Replaced on each bind and read by onClick, so a click uses the listener from the latest
         * bind.
         */
        private var moreClickListener: OnMoreClickListener? = null

        private val nestedRecyclerView: RecyclerView

        override fun getNestedRecyclerView(): RecyclerView {
            return nestedRecyclerView
        }

        init {
            // A missing elevation counts as 0 and leaves the margins as inflated. With elevation
            // 4, the row gets dpToPixels(4) as its margin on all four sides.
            val elevation = sectionStyle.elevation ?: 0
            val params = itemView.layoutParams
            if (elevation > 0 && params is ViewGroup.MarginLayoutParams) {
                val elevationPixels = AndroidUtils.dpToPixels(itemView.context, elevation)
                params.setMargins(
                    elevationPixels, elevationPixels, elevationPixels,
                    elevationPixels
                )
            }
            itemView.applyBasicStyle(sectionStyle)
            this.parent = parent
            moreButton = itemView.findViewById<View>(R.id.more) as AppCompatButton
            background = itemView.findViewById(R.id.categoryBackground)
            moreButton.text = I18N.get("LOBBY_CATEGORY_BUTTON_MORE")
            moreButton.setOnClickListener(this)
            title = itemView.findViewById(R.id.categoryTitle)
            nestedRecyclerView = itemView.findViewById(R.id.gamesRecyclerView)
            // Turned off so the inner horizontal list does not take part in the outer list's
            // nested scrolling.
            nestedRecyclerView.isNestedScrollingEnabled = false

            val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Zero stops the layout manager from prefetching inner items when this row is about to
            // come into view in the outer list.
            layoutManager.initialPrefetchItemCount = 0
            nestedRecyclerView.layoutManager = layoutManager
            val titleStyle = sectionStyle.getStyleByKey(LABEL_CATEGORY_TITLE)
            if (title != null) {
                title.applyStyle(titleStyle)
            }
            if (background != null) {
                // In landscape, the landscape image is used only if one is set. Otherwise the
                // portrait image is used when present, and with neither image the background is
                // left as inflated.
                if (AndroidUtils.isLandscape(itemView.context) && sectionStyle.backgroundImageLandscape != null) {
                    background.setBgImage(sectionStyle.backgroundImageLandscape, null, null, false)
                } else if (sectionStyle.backgroundImagePortrait != null) {
                    background.setBgImage(sectionStyle.backgroundImagePortrait, null, null, false)
                }
            }
        }

        /**
         * Left empty; content arrives through the overload below, which bindViewHolder calls.
         */
        override fun bind(position: Int) {
        }

        /**
         * RestrictedApi is suppressed for the setSupportBackgroundTintList call below.
         */
        @SuppressLint("RestrictedApi")
        fun bind(
            category: Category, games: List<LobbyGameInfo>,
            callback: IGameItemView.ICallback?, moreClickListener: OnMoreClickListener?,
            visibility: Int, sectionId: String
        ) {
            this.category = category
            title.text = category.name

            moreButton.visibility = visibility
            val moreButtonStyle = sectionStyle.getStyleByKey(BUTTON_MORE)
            if (moreButton != null) {
                moreButton.applyButtonStyle(moreButtonStyle)
            }
            // When the style has a border colour, the default background drawable and tint are
            // cleared first, so setViewTransparentWithBorder does not draw on top of them.
            if (moreButtonStyle?.borderColor != null) {
                moreButton.setBackgroundDrawable(null)
                moreButton.setSupportBackgroundTintList(null)
                moreButton.setViewTransparentWithBorder(moreButtonStyle)
            }
            this.moreClickListener = moreClickListener
            // A new adapter is built on every bind. Its transitionName is the category id followed
            // by the class's simple name, "ViewHolder", which keeps tile keys apart between
            // categories.
            val adapter = GamesAdapter(
                games, callback, middleLayer, viewFactory, columns, gameItemStyle,
                category.id + ViewHolder::class.java.simpleName, sectionId
            )
            adapter.setType(type)
            // Unlike setAdapter, swapAdapter keeps the RecyclerView's view pool. Passing false
            // leaves the existing child views in place instead of recycling them all at once.
            nestedRecyclerView.swapAdapter(adapter, false)
        }

        override fun onClick(v: View) {
            // Local copies of the nullable fields allow smart casts. Nothing happens until bind
            // has stored a category and a more listener has been supplied.
            val category = category
            val moreClickListener = moreClickListener
            if (category != null && moreClickListener != null) {
                // The listener receives the category together with the games the middle layer's
                // gameLayer returns for it, not the list this section was built with.
                moreClickListener.onMoreClicked(category, middleLayer.gameLayer.getLobbyGames(category))
            }
        }

    }

    companion object {
        const val BUTTON_MORE: String = "button:more"
        const val LABEL_CATEGORY_TITLE: String = "label:category_title"
    }
}

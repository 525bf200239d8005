/*
 * A favourite-game tile built on `GameItemView2020`, with a one-line title and the title paddings
 * set to the `phone_0dp` dimension. `newInstance` inflates the tile's layout, sets the mode flag
 * and hands the view to `initView`. Each `update` switches the tile between two modes. In
 * recently-searched mode it shows a styled remove button that reports the current game to the
 * callback. In the other mode it shows the favourite-icon container and the padding view instead.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.utils.extentions.applyButtonStyle

@Suppress("ConstantConditionIf")
class FavoriteGameItemView : GameItemView2020 {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // These properties hold dimension resource ids, not pixel sizes. Constructor bodies run
        // after the property initializers below, so these ids replace the initial zeros.
        titleTopPadding = R.dimen.phone_0dp
        titleBottomPadding = R.dimen.phone_0dp
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        titleTopPadding = R.dimen.phone_0dp
        titleBottomPadding = R.dimen.phone_0dp
    }

    override val titleMaxLines: Int = 1
    override var titleTopPadding: Int = 0
    override var titleBottomPadding: Int = 0
    var recentlySearchMode: Boolean = false

    companion object {
        fun newInstance(
                ctx: Context,
                parent: ViewGroup,
                type: IGameItemView.Type,
                style: Style?,
                middleLayer: IMiddleLayer,
                topCornerRadius: Float,
                sectionId: String,
                recentlySearchMode: Boolean
        ): BaseGameItemView {
            // The layout's root must be a `FavoriteGameItemView`; otherwise this cast throws
            // `ClassCastException`.
            val view: FavoriteGameItemView = LayoutInflater.from(ctx).inflate(R.layout.view_game_item_default_favorite, parent, false) as FavoriteGameItemView
            // Set before `initView` gets the view, so the flag is already in place during that
            // setup.
            view.recentlySearchMode = recentlySearchMode
            return initView(view, type, style, middleLayer, topCornerRadius, sectionId)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Set after this pass has already measured, so WRAP_CONTENT only affects the parent's
        // later measure passes.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun update(model: LobbyGameInfo, transitionName: String?) {
        super.update(model, transitionName)
        val removeButton = findViewById<Button>(R.id.view_game_remove)

        // The favourite icon and the remove button are mutually exclusive; the padding view is
        // only shown along with the favourite icon.
        iconFavContainer?.visibility = if (FavoriteGameItemView@ recentlySearchMode) View.GONE else View.VISIBLE
        removeButton?.visibility = if (FavoriteGameItemView@ recentlySearchMode) View.VISIBLE else View.GONE
        // Unlike the nullable lookups above, this view must exist in the layout, or this line
        // throws.
        findViewById<View>(R.id.padding_view).visibility = if (FavoriteGameItemView@ recentlySearchMode) View.GONE else View.VISIBLE
        if (FavoriteGameItemView@ recentlySearchMode) {
            removeButton?.applyButtonStyle(style?.getStyleByKey("button:clear_recently_searched"))
            // The listener is attached only in recently-searched mode, and it reads `gameInfo` at
            // click time, so it reports the game from the latest `update`.
            removeButton?.setOnClickListener {
                callback?.onDeleteRecentlyClick(gameInfo)
            }
        }
    }
}

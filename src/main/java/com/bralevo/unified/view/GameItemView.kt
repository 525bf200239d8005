/*
 * A game tile view that shows a game's download state and icon. When attached, it renders the
 * current state, re-renders it on each emission of the game-state flow, and loads the icon with
 * rounded corners. When detached, it unsubscribes and recycles. onMeasure sizes the tile, icon and
 * title from the column width, the tile type and title visibility, and can grow the parent's
 * height to fit. The companion factory inflates a layout chosen by type and style, and sets the
 * fields that measuring reads.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.utils.GlideImageProvider

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * View that represents game item
 */
open class GameItemView : BaseGameItemView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findParent(this)

        val gameInfo = gameInfo
        // The state is drawn once before subscribing, so the tile is correct before the flow first
        // emits. Each later emission is ignored as a value; the state is read again through
        // getGameState.
        onDownloadStateChanged(getGameState())

        // flowOn moves only the upstream to IO, so onEach runs in uiScope. The trailing catch
        // swallows upstream errors, which ends collection quietly.
        middleLayer.gameLayer.gameStateFlow
            .flowOn(Dispatchers.IO)
            .onEach { onDownloadStateChanged(getGameState()) }
            .onCompletion { }
            .catch { }
            .launchIn(uiScope)

        // The radius is in dp and defaults to 0 when there is no style. It is converted to pixels
        // just before the request is built.
        val radiusDp = style?.cornerRadius ?: 0
        // The placeholder background stays visible until the icon is ready, and also when loading
        // fails.
        iconBackground?.visibility = VISIBLE
        val builder = GlideImageProvider.ImageLoaderBuilder
            .forView(icon)
            .priority(Priority.IMMEDIATE)
            .path(getIconByType(gameInfo))
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    iconBackground?.visibility = GONE
                    // Returning false lets Glide still set the drawable on the target.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide's normal path.
                    return false
                }
            })
        builder.radius(AndroidUtils.dpToPixels(context, radiusDp))
        builder.build()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribeFromGameDownloading()
        unsubscribeFromJackpotEvents()
        recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getColumnWidth()
        // Width according to number of columns
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = width
        // Height
        val titleHeight =
            if (style!!.isHideGameTitle == true) 0 else context.resources.getDimension(R.dimen.game_item_view_title_height).toInt()
        // Title in 1 line
        val titleHeightAlone = if (title?.maxLines == 1) titleHeight / 2 else titleHeight
        // This value is a height-to-width ratio, not a count. TILE_30x10 uses one third. Other
        // types use columns divided by the section default, so 3 columns against a default of 3
        // gives a square tile.
        val columnsCount = if (type == IGameItemView.Type.TILE_30x10) 0.33333334f else columns / getDefaultColumnsCount(context, sectionId)

        // Example: width 300, ratio 1 and title 20 give a height of 320. A TILE_30x10 tile 900
        // wide with the same title gives 320 as well.
        layoutParams.height = (width * columnsCount).roundToInt() + titleHeightAlone
        // Icon container size, scaled by the tile type's weight
        iconContainer!!.layoutParams.width = (width * type.weight).toInt()
        iconContainer!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Icon size.

        val lp = icon.layoutParams as ViewGroup.MarginLayoutParams
        // Example: width 300, weight 1 and margins of 8 + 8 give an icon 284 wide and 284 × ratio
        // tall.
        lp.width = (width * type.weight).toInt() - (lp.leftMargin + lp.rightMargin)
        lp.height = (lp.width * columnsCount).roundToInt()

        if (style!!.isHideGameTitle != true) {
            val title = title
            // Title size
            val tlp = title!!.layoutParams as ViewGroup.MarginLayoutParams
            tlp.height = titleHeightAlone
            // The title is narrowed by the horizontal margins of both the tile and the title, so
            // it fits inside the tile.
            tlp.width =
                width - (layoutParams.rightMargin + layoutParams.leftMargin + tlp.leftMargin + tlp.rightMargin)
            if (dotsMenu != null) {
                // When a dots menu exists, its width is then taken out of the title width set just
                // above.
                this.title!!.layoutParams.width = this.title!!.layoutParams.width - dotsMenu!!.layoutParams.width
            }
        }
        // The computed sizes are passed as UNSPECIFIED specs. The ripple is then matched to the
        // measured size, and the children are re-measured within it.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.UNSPECIFIED)
        )
        rippleView!!.layoutParams.width = measuredWidth
        rippleView!!.layoutParams.height = measuredHeight
        measureChildren(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST)
        )
        // The parent only grows to fit the tile; it is never shrunk here.
        if (parentView != null && parentView!!.measuredHeight < measuredHeight) {
            parentView!!.layoutParams.height = measuredHeight
        }
    }

    /**
     * The view holding this tile.
     */
    private val parentView: View?
        get() = parent as? View

    companion object {
        @JvmOverloads
        fun newInstance(
            ctx: Context,
            parent: ViewGroup,
            type: IGameItemView.Type,
            style: Style,
            middleLayer: IMiddleLayer,
            cols: Float = getDefaultColumnsCount(ctx),
            sectionId: String = "grid_game:grid_layout_3"
        ): BaseGameItemView {
            // For both tile families, a hidden title with rounded corners uses the same rounded
            // no-title layout.
            val layout = when (type) {
                IGameItemView.Type.TILE_10x10, IGameItemView.Type.TILE_15x10, IGameItemView.Type.TILE_15x20 ->
                    when {
                        style.isHideGameTitle == true -> {
                            if (style.isRoundedCorners == true) R.layout.view_game_item_default_no_title_rounded else R.layout.view_game_item_default_no_title
                        }
                        else -> R.layout.view_game_item_default
                    }
                IGameItemView.Type.TILE_30x10 ->
                    when {
                        style.isHideGameTitle == true -> {
                            if (style.isRoundedCorners == true) R.layout.view_game_item_default_no_title_rounded else R.layout.view_game_item_tile_30x10_no_title
                        }
                        else -> R.layout.view_game_item_tile_30x10
                    }
            }

            // Every chosen layout must have a GameItemView root, or the cast throws. Nothing is
            // attached to the parent, which serves only for layout params.
            return (LayoutInflater.from(ctx).inflate(layout, parent, false) as GameItemView).apply {
                this.type = type
                this.middleLayer = middleLayer
                dotsMenuStyle = middleLayer.lobbyRepository.commonStyles.requireConfigStyle("3_dots_menu")
                applyStyle(style)

                // type, middleLayer, style and columns are all set here before the view can be
                // measured.
                this@apply.columns = cols
                this@apply.sectionId = sectionId
            }
        }

        fun newInstance(
            ctx: Context,
            parent: ViewGroup,
            type: IGameItemView.Type,
            style: Style,
            middleLayer: IMiddleLayer,
            sectionId: String
        ): BaseGameItemView {
            // The column count is derived from sectionId, unlike the default in the other
            // overload.
            return newInstance(ctx, parent, type, style, middleLayer, getDefaultColumnsCount(ctx, sectionId), sectionId)
        }

        public fun getDefaultColumnsCount(context: Context): Float {
            // The string resource is parsed as a float and throws NumberFormatException if it is
            // not numeric.
            return context.resources.getString(R.string.opened_category_horizontal_scroll_small_columns).toFloat()
        }

        public fun getDefaultColumnsCount(context: Context, sectionId: String?): Float {
            // Only these two section ids use the layout_5 resource. Any other id, including null,
            // falls back to the small-columns default.
            return when (sectionId) {
                "grid_game:grid_layout_5",
                "grid_game:grid_layout_3_with_ratio" ->
                    context.resources.getString(R.string.open_category_layout_5).toFloat()
                else ->
                    getDefaultColumnsCount(context)
            }
        }
    }
}

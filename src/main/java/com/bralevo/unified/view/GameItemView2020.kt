/*
 * A game tile for lobby grids and horizontal rows. Once attached, it shows the current download
 * state, starts the game-state flow job and loads the game icon through Glide with rounded
 * corners. A placeholder background stays behind the icon until the image arrives. Detaching
 * unsubscribes from jackpot events, cancels the job and recycles the tile. onMeasure sizes the
 * icon from the column width or measured width and the type's ratio, then sizes the jackpot view.
 * Tiles are built through newInstance, which picks a layout and passes the view to initView; there
 * applyStyle sets jackpotHeight, which later measure passes read.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.main.decoration.section.horizontal.HorizontalGamesSectionChildItemDecoration
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.utils.GlideImageProvider

open class GameItemView2020 : BaseGameItemView {

    /**
     * Height in dp read from the style's "view:jackpot_background" entry. It stays null when the
     * style or key is missing, and only a positive value overrides the default jackpot height in
     * onMeasure.
     */
    @JvmField
    var jackpotHeight: Int? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun applyStyle(style: Style?) {
        super.applyStyle(style)
        // This is reassigned on every applyStyle, so a style without the key clears any earlier
        // value to null.
        jackpotHeight = style?.getStyleByKey("view:jackpot_background")?.phoneHeight
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findParent(this)
        val gameInfo = gameInfo
        // The current state is applied once before the flow job starts.
        onDownloadStateChanged(getGameState())
        startGameStateFlowJob()
        val cornerRadius = style?.cornerRadius ?: 0
        // The placeholder is shown while loading and hidden only in onResourceReady, so it stays
        // visible when the load fails.
        iconBackground?.isVisible = true
        val builder = GlideImageProvider.ImageLoaderBuilder.forView(icon)
            .priority(Priority.IMMEDIATE)
            .path(getIconByType(gameInfo))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false leaves failure handling to Glide's default behaviour on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    iconBackground?.isGone = true
                    return false
                }
            })
        // The corner radius is a dp value from the style and is converted to pixels here; it is 0
        // when no style radius is set.
        builder.radius(AndroidUtils.dpToPixels(context, cornerRadius))
        builder.build()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribeFromJackpotEvents()
        cancelGameStateFlowJob()
        recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // True only when the parent is a RecyclerView whose decorations include a
        // HorizontalGamesSectionChildItemDecoration; a RecyclerView with no decorations
        // short-circuits to false.
        val horizontal = (parent as? RecyclerView)?.let { rv ->
            rv.itemDecorationCount != 0 && (rv.itemDecorationCount - 1).let { i ->
                (0..i).firstOrNull { index -> rv.getItemDecorationAt(index) is HorizontalGamesSectionChildItemDecoration } != null
            }
        } ?: false
        // In a horizontal row the width comes out as getColumnWidth(); otherwise the icon keeps
        // the width from the first measure pass.
        val iconViewWidth = if (horizontal) {
            if (icon.measuredWidth != 0 && icon.measuredWidth == getColumnWidth()) {
                icon.measuredWidth
            } else {
                getColumnWidth()
            }
        } else {
            icon.measuredWidth
        }
        // Height is width divided by the type ratio, for example 300 px at ratio 0.75 gives 400
        // px.
        val iconViewHeight = (iconViewWidth.toFloat() / type.ratio()).toInt()
        val params = icon.layoutParams as ViewGroup.MarginLayoutParams
        params.width = iconViewWidth
        params.height = iconViewHeight
        val cellHeight = params.height
        icon.layoutParams = params
        // Only horizontal tiles force their own width to match the icon.
        if (horizontal) {
            layoutParams?.apply {
                width = iconViewWidth
            }
        }
        (jackpotView?.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = cellHeight / 2
            jackpotHeight?.let {
                if (it > 0) {
                    height = AndroidUtils.dpToPixels(context, it)
                }
            }
        }
        // Reassigning the same params makes the view pick up the changed height.
        jackpotView?.layoutParams = jackpotView?.layoutParams
        // A second measure pass lets the new icon and jackpot sizes take effect in this
        // measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {

        fun newInstance(
            ctx: Context,
            parent: ViewGroup,
            type: IGameItemView.Type,
            style: Style?,
            middleLayer: IMiddleLayer,
            columns: Float,
            sectionId: String,
        ): BaseGameItemView {
            // A null style, or one whose isHideGameTitle is not true, gets the layout with a
            // title.
            return LayoutInflater.from(ctx)
                .inflate(
                    if (style?.isHideGameTitle == true)
                        R.layout.view_game_item_default_2020_no_title
                    else R.layout.view_game_item_default_2020,
                    parent,
                    false
                )
                .let {
                    // The cast throws if the inflated root is not a GameItemView2020.
                    it as GameItemView2020
                    initView(
                        view = it,
                        type = type,
                        style = style,
                        middleLayer = middleLayer,
                        columns = columns,
                        sectionId = sectionId
                    )
                }
        }

        fun initView(
            view: GameItemView2020,
            type: IGameItemView.Type,
            style: Style?,
            middleLayer: IMiddleLayer,
            columns: Float,
            sectionId: String,
        ): BaseGameItemView {
            view.apply {
                // type and middleLayer are assigned before applyStyle; columns and sectionId are
                // assigned after it.
                this.type = type
                this.middleLayer = middleLayer
                dotsMenuStyle = middleLayer.lobbyRepository.commonStyles.requireConfigStyle("3_dots_menu")
                applyStyle(style)
                this.columns = columns
                this.sectionId = sectionId
            }
            return view
        }
    }
}

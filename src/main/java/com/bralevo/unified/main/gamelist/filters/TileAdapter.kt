/*
 * ViewPager adapter that shows filter rules as square selectable tiles, with TILES_PER_PAGE_COUNT
 * tiles in a horizontal row on each page. Pages take consecutive slices of the content map in its
 * iteration order, and the map's values give each tile's starting selection. Each tile gets a
 * ViewHolder that styles it by selection and, on click, passes its rule to callback and shows the
 * state that callback returns. Holders are kept by rule so updateContent can restyle a tile from
 * outside, and tile size comes from the dialog's container width.
 */
package com.bralevo.unified.main.gamelist.filters

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.parseColor

import java.math.BigDecimal
import java.math.RoundingMode

class TileAdapter(
    val content: Map<ContentRule, Boolean>,
    val context: Context,
    val style: Style,
    val callback: (ContentRule) -> Boolean,
) : PagerAdapter() {

    /**
     * Read once from resources. Page count, page slicing and tile size all divide by it, so it
     * must be above zero.
     */
    val TILES_PER_PAGE_COUNT = context.resources.getInteger(R.integer.filter_tile_items)

    /**
     * Filled as pages are built and keyed by rule, so a rebuilt page replaces its tiles' holders.
     * updateContent reaches only rules whose page has been built at least once.
     */
    private val viewHolders = mutableMapOf<ContentRule, ViewHolder>()

    override fun destroyItem(container: ViewGroup, position: Int, objects: Any) {
        // The object is the page view that instantiateItem returns.
        container.removeView(objects as View)
    }

    private fun getContainerWidth(): Int {
        // Tablets use a fixed dialog width from resources, truncated to whole pixels.
        if (AndroidUtils.isTablet(context)) {
            context.resources?.getDimension(R.dimen.sorting_dialog_width_tablet)?.toInt()?.let { return it }
        }
        // Phones use the smaller of screen width and height, each minus the dialog margin on both
        // sides, so tiles fit in either orientation. Example: 1080x2160 with a 16 px margin gives
        // 1048 and 2128, so 1048.
        val size = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
        val marginHorizontal = (context.resources.getDimensionPixelOffset(R.dimen.filter_dialog_margin) * 2)
        val marginVertical = (context.resources.getDimensionPixelOffset(R.dimen.filter_dialog_margin) * 2)
        val w = size.x - marginHorizontal
        val h = size.y - marginVertical
        return if (w < h) w else h

    }

    // Returns the part of the content shown on the given page
    private fun getContentPerPage(currentPageIndex: Int): MutableMap<ContentRule, Boolean> =
        mutableMapOf<ContentRule, Boolean>().apply {
            val startContentOffset = TILES_PER_PAGE_COUNT * currentPageIndex
            val endContentOffset =
                if (content.size - currentPageIndex * TILES_PER_PAGE_COUNT < TILES_PER_PAGE_COUNT) {
                    content.size
                } else {
                    (currentPageIndex + 1) * TILES_PER_PAGE_COUNT
                }
            for (index in startContentOffset until endContentOffset) {
                // Entries are taken by position in the map's iteration order.
                val item = content.entries.toList()[index]
                this.put(item.key, item.value)
            }
        }


    override fun getCount(): Int {
        // Rounds up so a short last page still counts. Example: 7 / 3 = 2.33 gives 3 pages, and 0
        // items gives 0.
        val pageCount = BigDecimal.valueOf(content.size.toDouble() / TILES_PER_PAGE_COUNT)
            .setScale(0, RoundingMode.UP)
        return pageCount.toInt()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LinearLayout(context).apply {
            layoutParams = ViewPager.LayoutParams().apply {
                width = ViewPager.LayoutParams.MATCH_PARENT
                height = ViewPager.LayoutParams.WRAP_CONTENT

            }
            orientation = LinearLayout.HORIZONTAL
            // Each tile has weight 1, so tiles keep equal widths on a short last page and the
            // missing slots stay empty.
            weightSum = TILES_PER_PAGE_COUNT.toFloat()
            if (count == 1) { // all tiles fit on a single page, so center them
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            }
        }
        // put item views on single page layout
        val w = getContainerWidth()
        val leftTileMargin =
            context.resources.getDimensionPixelOffset(R.dimen.filter_section_tile_margin_left)
        val rightTileMargin =
            context.resources.getDimensionPixelOffset(R.dimen.filter_section_tile_margin_right)

        val leftPadding =
            context.resources.getDimensionPixelOffset(R.dimen.filter_tile_item_padding_left)
        val rightPadding =
            context.resources.getDimensionPixelOffset(R.dimen.filter_tile_item_padding_right)

        for (filterTile in getContentPerPage(position)) {
            val tileItem =
                LayoutInflater.from(context).inflate(
                    R.layout.view_filter_tile_item,
                    page,
                    false
                )
            // Width 0 plus weight 1 lets the LinearLayout share the row's width by weight.
            tileItem.layoutParams.width = 0
            tileItem.findViewById<FrameLayout>(R.id.image_background).layoutParams.width =
                (w - (leftTileMargin + rightTileMargin) - (leftPadding + rightPadding) * TILES_PER_PAGE_COUNT) / TILES_PER_PAGE_COUNT
            tileItem.findViewById<FrameLayout>(R.id.image_background).layoutParams.height =
                (w - (leftTileMargin + rightTileMargin) - (leftPadding + rightPadding) * TILES_PER_PAGE_COUNT) / TILES_PER_PAGE_COUNT
            (tileItem.layoutParams as LinearLayout.LayoutParams).weight = 1.0f
            tileItem.findViewById<TextView>(R.id.text).text = I18N.get(filterTile.key.text)
            tileItem.tag = filterTile.key

            val holder = ViewHolder(tileItem, filterTile.key, style, callback)
            // Initial state comes from content; later changes arrive through clicks or
            // updateContent and are not written back to content.
            holder.setSelection(filterTile.value)
            viewHolders[filterTile.key] = holder
            page.addView(tileItem)
        }

        container.addView(page)
        // the page view itself serves as the item key object
        return page
    }

    fun updateContent(key: ContentRule, selection: Boolean) {
        viewHolders[key]?.setSelection(selection)
    }


    // keeping view binding with data
    class ViewHolder(
        val view: View,
        val data: ContentRule,
        val style: Style,
        callback: (ContentRule) -> Boolean
    ) {
        init {
            this.view.setOnClickListener {
                // The tile shows whatever state callback returns, so callback decides whether the
                // click is accepted.
                setSelection(callback(this.data))
            }
        }

        fun setSelection(selection: Boolean) {
            view.findViewById<View>(R.id.image_background)?.apply {
                // Base styles are applied on every call, and the selection colours set below
                // override them.
                applyButtonStyle(style.getStyleByKey(TILE_IMAGE_BG_STYLE))
            }
            view.findViewById<TextView>(R.id.text)?.apply {
                applyStyle(style.getStyleByKey(TILE_TEXT_STYLE), 1.0f)
            }

            (view.findViewById<FrameLayout>(R.id.image_background)).apply {
                // isSelected lets state-dependent drawables on the background switch.
                isSelected = selection
            }
            (view.findViewById<TextView>(R.id.text)).apply {
                setTextColor((if (selection) style.labelColorPressed else style.textColor).parseColor())
            }
            // Overrides the colour above with the tile text style's colours.
            if (selection) {
                (view.findViewById<TextView>(R.id.text)).apply {
                    setTextColor(style.getStyleByKey(TILE_TEXT_STYLE)?.labelColorPressed.parseColor())
                }
                // Temporarily sets the shared style's background to its selected colour, applies
                // it to this tile, then restores it, so later tiles using the same style still get
                // the original background.
                val originBgColor = style.getStyleByKey(TILE_IMAGE_BG_STYLE)?.backgroundColor
                style.getStyleByKey(TILE_IMAGE_BG_STYLE)?.apply {
                    backgroundColor = "${style.getStyleByKey(TILE_IMAGE_BG_STYLE)?.buttonSelectedColor}"
                }
                (view.findViewById<FrameLayout>(R.id.image_background))?.apply {
                    applyButtonStyle(style.getStyleByKey(TILE_IMAGE_BG_STYLE))
                }
                style.getStyleByKey(TILE_IMAGE_BG_STYLE)?.apply {
                    backgroundColor = originBgColor
                }
            } else {
                (view.findViewById<TextView>(R.id.text)).apply {
                    setTextColor(style.getStyleByKey(TILE_TEXT_STYLE)?.textColor.parseColor())
                }
            }

            val imageLoader = GlideImageProvider.ImageLoaderBuilder.forView(view.findViewById<ImageView>(R.id.image))
            imageLoader.fitCenter()
            val imageUrl = ImageHandlerContainer.instance?.resolveImageUrl(
                view.context,
                if (selection) data.imageSelected else data.image
            )
            imageLoader.path(imageUrl.toString()).build()
        }

        companion object {
            /**
             * Keys looked up with Style.getStyleByKey.
             */
            const val TILE_TEXT_STYLE = "label:tile_checkbox_label"
            const val TILE_IMAGE_BG_STYLE = "button:tile_checkbox_button"
        }
    }
}

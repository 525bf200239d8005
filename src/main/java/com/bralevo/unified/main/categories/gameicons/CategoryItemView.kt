/*
 * A category tile that shows a title and up to three game icons fanned out across an image
 * container. update restyles the tile, rebuilds three image views and loads icons for the games
 * present, then onMeasure sizes and offsets them. onFinishInflate must run before update or
 * measuring, because both use the views it looks up.
 */
package com.bralevo.unified.main.categories.gameicons

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

class CategoryItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var title: TextView? = null
    private var imagesContainer: ViewGroup? = null
    private var iconCornerRadius = 0
    private val iconWidthPercent = 0.64f
    private val MAX_ICONS = 3

    override fun onFinishInflate() {
        super.onFinishInflate()
        iconCornerRadius = resources.getDimensionPixelOffset(R.dimen.phone_3dp_w)
        title = findViewById<View>(R.id.categoryTitle) as TextView
        imagesContainer = findViewById<View>(R.id.imagesContainer) as ViewGroup
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass gives the container width that icon sizes derive from; the final pass
        // re-measures the children with their new widths and margins.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val containerWidth = imagesContainer!!.measuredWidth.toFloat()
        val maxWeight = iconWidthPercent * containerWidth
        val childCount = imagesContainer!!.childCount
        // This is the sum from 1 to n-1, which is the total number of increment steps; with three
        // icons it is 3.
        val progression = arithmeticalProgression(1, childCount - 1)
        val remainingWeight = containerWidth - maxWeight
        val increment = remainingWeight / progression
        for (i in 0 until childCount) {
            val view = imagesContainer!!.getChildAt(i)
            val lp = view.layoutParams as FrameLayout.LayoutParams
            lp.width = maxWeight.toInt()
            // For a 100px container with three icons, remaining is 36 and increment is 12, so
            // children 0, 1 and 2 get left margins 36, 24 and 0, and the gaps between icons grow
            // from 12 to 24.
            lp.leftMargin =
                (remainingWeight - arithmeticalProgression(
                    0,
                    i
                ) * increment).toInt()
            view.layoutParams = lp
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun update(
        category: Category,
        gamesToShow: List<LobbyGameInfo>,
        style: Style,
        loginState: Boolean
    ) {
        applyBasicStyle(style)
        // Both isNoElevation and hasImageBorders are unwrapped with !!, so the style must set
        // them.
        if(style.isNoElevation!!)
            this.elevation = 0.toFloat()

        imagesContainer!!.run {
            // Tiles are rebound for other categories, so the old icons are removed before new ones
            // are added.
            removeAllViews()
        }
        title?.run {
            text = category.name
            this@CategoryItemView.title?.applyStyle(style.getStyleByKey("label:category_title"))
        }

        val margin = if(style.hasImageBorders!!) {
            resources.getDimensionPixelOffset(R.dimen.game_view_icon_padding)
        }
        else {
            0
        }

        (imagesContainer!!.layoutParams as LayoutParams).run {
            setMargins(margin, margin, margin, margin)
        }

        // Slots are added from 2 down to 0, so the first game goes into the last child, which
        // onMeasure places at zero margin on the left.
        for(i in (MAX_ICONS - 1) downTo 0) {
            val imageView = ImageView(context)
            imageView.run {
                // Converts 16dp to pixels and truncates the result to a whole number.
                elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.toFloat(), context.resources.displayMetrics).toInt().toFloat()
            }
            imagesContainer!!.run {
                addView(imageView)
            }
            // An image view is added for every slot, so when there are fewer than three games the
            // extra slots stay empty but keep their place in the fan.
            if(gamesToShow.size > i) {
                val imageUrl = gamesToShow[i].getImageIcon(
                    "15x10",
                    style.gameIconWithBackground,
                    style.gameIconWithName,
                    loginState
                )
                GlideImageProvider().setImageURI(imageView, imageUrl)
            }
        }
    }

    companion object {
        fun newInstance(context: Context, parent: ViewGroup, style: Style?): CategoryItemView {
            // A null style, or one without the hide-title flag set, selects the layout with a
            // title.
            val rootView = LayoutInflater.from(context).inflate(
                if(style?.isHideGameTitle == true)
                    R.layout.view_category_item_type2_no_title
                else
                    R.layout.view_category_item_type2, parent, false)
            return rootView as CategoryItemView
        }

        // Sum of the consecutive integers from minWeight to listSize inclusive
        private fun arithmeticalProgression(
            minWeight: Int,
            listSize: Int
        ) = (listSize - minWeight + 1) * (listSize + minWeight) / 2
    }
}

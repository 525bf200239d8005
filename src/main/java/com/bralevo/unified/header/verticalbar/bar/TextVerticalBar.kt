/*
 * Base for text-only tab bars. Subclasses supply the indicator's colour, shape, height and
 * gravity, and call init() once those are set. init() paints the background, installs the
 * indicator and adds one text tab per menu entry with edge and inner margins. It then attaches a
 * listener that recolours tab labels and hands over to the base init() for selection and
 * navigation.
 */
package com.bralevo.unified.header.verticalbar.bar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.bralevo.unified.R
import com.bralevo.unified.header.verticalbar.tab.newTextTab
import com.bralevo.unified.utils.extentions.parseColor

abstract class TextVerticalBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : BaseVerticalBar(context, attrs) {
    private val horizontalEdgeMargin: Int = resources.getDimensionPixelOffset(R.dimen.phone_12dp_w)
    private val horizontalNormalMargin: Int = resources.getDimensionPixelOffset(R.dimen.phone_8dp_w)
    /**
     * Builds a new drawable on each read. The lazy property below keeps the first one, built when
     * init() first needs it, after the subclass overrides exist.
     */
    private val indicatorLayerDrawable: LayerDrawable
        get() {
            val indicator = ShapeDrawable(RoundRectShape(indicatorCornerRadii, null, null))
            indicator.intrinsicHeight = indicatorHeight
            return LayerDrawable(arrayOf<Drawable>(indicator))
        }

    private val indicatorDrawable by lazy { indicatorLayerDrawable }
    abstract val indicatorColor: String?
    abstract val indicatorCornerRadii: FloatArray
    abstract val indicatorHeight: Int
    abstract val indicatorGravity: Int
    /**
     * Read in init(), so a subclass override takes effect only because init() runs from the
     * subclass constructor.
     */
    open val tabLayoutMode: Int = MODE_AUTO

    /**
     * Adds tabs each time it runs, so a second call would add a second set.
     */
    override fun init() {

        tabMode = tabLayoutMode

        background = ColorDrawable(parseColor(tabStyle.backgroundColor))

        setSelectedTabIndicatorGravity(indicatorGravity)

        setSelectedTabIndicatorColor(parseColor(indicatorColor))
        setSelectedTabIndicator(indicatorDrawable)

        tabLayoutStyle.forEach {
            newTextTab(it)
                    .also(::addTab)
        }

        // Edge tabs get a wider outer margin than the inner spacing
        (getChildAt(0) as ViewGroup).children.forEachIndexed { index, view ->
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            // Weight 0 lets each tab keep its own width instead of sharing spare space. For 3
            // tabs, tab 0 gets an edge start and an inner end, tab 1 gets inner margins on both
            // sides, and tab 2 gets an inner start and an edge end. Top and bottom margins are
            // written back unchanged.
            layoutParams.weight = 0F
            // A single tab matches only the first branch, so it gets the edge margin at its start
            // alone.
            when (index) {
                0 -> {
                    val topMargin = layoutParams.topMargin
                    val bottomMargin = layoutParams.bottomMargin
                    layoutParams.apply {
                        marginStart = horizontalEdgeMargin
                        layoutParams.topMargin = topMargin
                        marginEnd = horizontalNormalMargin
                        layoutParams.bottomMargin = bottomMargin
                    }
                }
                tabLayoutStyle.lastIndex -> {
                    val topMargin = layoutParams.topMargin
                    val bottomMargin = layoutParams.bottomMargin
                    layoutParams.apply {
                        marginStart = horizontalNormalMargin
                        layoutParams.topMargin = topMargin
                        marginEnd = horizontalEdgeMargin
                        layoutParams.bottomMargin = bottomMargin
                    }
                }
                else -> {
                    val topMargin = layoutParams.topMargin
                    val bottomMargin = layoutParams.bottomMargin
                    layoutParams.apply {
                        marginStart = horizontalNormalMargin
                        layoutParams.topMargin = topMargin
                        marginEnd = horizontalNormalMargin
                        layoutParams.bottomMargin = bottomMargin
                    }
                }
            }
            view.layoutParams = layoutParams
            requestLayout()
        }

        // Registered before super.init() selects the opening tab, so that tab gets its selected
        // label colour too. Labels that are not TextViews are left alone.
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab?) {
                (tab?.customView as? TextView)?.setTextColor(parseColor(tabStyle.labelColorSelected))
            }

            override fun onTabSelected(tab: Tab?) {
                (tab?.customView as? TextView)?.setTextColor(parseColor(tabStyle.labelColorSelected))
            }

            override fun onTabUnselected(tab: Tab?) {
                (tab?.customView as? TextView)?.setTextColor(parseColor(tabStyle.textColor))
            }
        })
        super.init()
    }
}

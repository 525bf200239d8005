/*
 * Custom view for one tab in a TabLayout, which also serves as that tab's selection listener. Its
 * tag must hold a GameAdvisorModel.Item. A label plus an arrow; the arrow is shown only for item
 * type 1, pointing up when a sub item is active and flipping with an animation on each reselect.
 * applyStyle stores the style, which the select and unselect callbacks later use to swap between
 * the normal and active arrow styles. Selection is shown one of two ways. If the tab style defines
 * a selected color or gradient, the view's selected state drives a stateful background. Otherwise
 * the children's alpha switches between 0.5 and 1.
 */
package com.bralevo.unified.gameadvisor.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.createButtonBackgroundDrawable
import com.bralevo.unified.utils.extentions.normalState
import com.bralevo.unified.utils.extentions.selectedState
import com.bralevo.unified.utils.extentions.setViewBackground

class GameAdvisorTabView : LinearLayout, TabLayout.OnTabSelectedListener {

    companion object {
        const val STYLE_TAB = "game_advisor_tab"
        const val STYLE_TAB_ARROW = "game_advisor_tab_arrow"
        const val STYLE_TAB_ACTIVE_ARROW = "game_advisor_tab_active_arrow"

        /**
         * Rotation in degrees. 360 looks the same as 0, so moving between the two values is a half
         * turn either way.
         */
        const val DIRECTION_UP = 180f
        const val DIRECTION_DOWN = 360f

        const val ALPHA_UNSELECTED = 0.5f
        const val ALPHA_SELECTED = 1f
    }

    private var textView: TextView? = null
    private var arrowView: ImageView? = null
    private var hasSelectedState = false

    private var style: Style? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * The tag is read at attach time, so it must be set before the view is attached, or the cast
     * throws.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val item = tag as GameAdvisorModel.Item
        // item type 1 is a tab with sub tabs
        if (item.itemType == 1) {
            val tabsItem = item as GameAdvisorModel.TabsItem
            // The rotation is set directly, without animation, and the flag is kept in step so the
            // first reselect turns the arrow the right way.
            if (tabsItem.getActiveSubItem() != null) {
                isArrowDirectionUp = true
                arrowView!!.rotation = DIRECTION_UP
            } else {
                isArrowDirectionUp = false
                arrowView!!.rotation = DIRECTION_DOWN
            }
            arrowView!!.visibility = View.VISIBLE
        } else {
            arrowView!!.visibility = View.GONE
        }
    }

    /**
     * The last direction requested, not the arrow's actual rotation. onTabReselected uses it to
     * choose the opposite direction.
     */
    private var isArrowDirectionUp = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        arrowView = findViewById(R.id.arrow_imageview)
        textView = findViewById(android.R.id.text1)

        // Every tab starts dimmed until applyStyle or a selection callback changes it.
        hasSelectedState = false
        setAlphaToChildren(ALPHA_UNSELECTED)
    }

    fun applyStyle(style: Style) {
        this.style = style

        if (arrowView!! != null) {
            arrowView!!.applyButtonStyle(style.getStyleByKey(STYLE_TAB_ARROW))
        }

        val styleConfig = style.getStyleByKey(STYLE_TAB)
        if (styleConfig != null) {
            val buttonFontColorHighlighted = styleConfig.buttonFontColorHighlighted
            // Without a highlight color, one plain color is used. Otherwise the selected entry
            // must come first, because ColorStateList uses the first entry whose states match.
            if (TextUtils.isEmpty(buttonFontColorHighlighted)) {
                textView!!.setTextColor(Color.parseColor(styleConfig.textColor))
            } else {
                val states = arrayOf(selectedState, normalState)
                val colors = intArrayOf(Color.parseColor(buttonFontColorHighlighted), Color.parseColor(styleConfig.textColor))
                textView!!.setTextColor(ColorStateList(states, colors))
            }
            // isTextAllCaps must be non-null, or this line throws.
            textView!!.setAllCaps(styleConfig.isTextAllCaps!!)
            // With a selected look, children stay fully opaque and the drawable background shows
            // selection through isSelected. Without one, a flat background color is used and alpha
            // alone marks selection.
            hasSelectedState = styleConfig.buttonSelectedColor != null || styleConfig.gradientStyleSelected != null
            if (hasSelectedState) {
                setAlphaToChildren(ALPHA_SELECTED)
                background = createButtonBackgroundDrawable(context, styleConfig, true, true, true, true)
            } else {
                setViewBackground(Color.parseColor(styleConfig.backgroundColor))
            }
        }
    }

    /**
     * Restores the normal arrow style, then clears the selected state or dims the children,
     * whichever mode applyStyle chose.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (style != null && arrowView!! != null) {
            arrowView!!.applyButtonStyle(style!!.getStyleByKey(STYLE_TAB_ARROW))
        }
        if (hasSelectedState) {
            isSelected = false
        } else {
            setAlphaToChildren(ALPHA_UNSELECTED)
        }
    }

    /**
     * Toggles the arrow. For example, a tab attached with an active sub item starts at 180, so its
     * first reselect animates to 360.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        if (isArrowDirectionUp) {
            animateArrowDown()
        } else {
            animateArrowUp()
        }
    }

    /**
     * Switches to the active arrow style, then sets the selected state or makes the children fully
     * opaque.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (style != null && arrowView!! != null) {
            arrowView!!.applyButtonStyle(style!!.getStyleByKey(STYLE_TAB_ACTIVE_ARROW))
        }
        if (hasSelectedState) {
            isSelected = true
        } else {
            setAlphaToChildren(ALPHA_SELECTED)
        }
    }

    /**
     * The flag changes at once, not when the animation ends, so a quick second reselect reverses
     * direction.
     */
    fun animateArrowDown() {
        arrowView!!.animate().rotation(DIRECTION_DOWN).start()
        isArrowDirectionUp = false
    }

    fun animateArrowUp() {
        arrowView!!.animate().rotation(DIRECTION_UP).start()
        isArrowDirectionUp = true
    }

    /**
     * Only direct children change; the alpha is not carried down into nested children.
     */
    private fun setAlphaToChildren(alpha: Float) {
        val count = childCount
        for (i in 0 until count) {
            getChildAt(i).alpha = alpha
        }
    }
}

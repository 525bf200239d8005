/*
 * Hosts the vertical tab bar and a one-pixel-tall divider below it, taking its style from the
 * middle layer's menu configuration. Construction hides the container when the configuration does
 * not call for a vertical bar, and subclasses call addViews to build the bar. The class also
 * supplies item offsets through RectangleContainer, sets app bar scroll flags from isSticky, and
 * saves and restores the last selected tab position around the view state.
 */
package com.bralevo.unified.header.verticalbar

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.model.menu.VerticalMenuMode
import com.bralevo.middle.model.menu.from
import com.bralevo.middle.model.menu.isItVerticalBarMenu
import com.bralevo.middle.model.menu.menuMode
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.header.verticalbar.bar.BaseVerticalBar
import com.bralevo.unified.header.verticalbar.bar.TabVerticalBar
import com.bralevo.unified.header.verticalbar.bar.TextBottomIndicatorVerticalBar
import com.bralevo.unified.header.verticalbar.bar.TextCenterIndicatorVerticalBar
import com.bralevo.unified.utils.RectangleContainer
import com.bralevo.unified.utils.extentions.parseColor

open class BaseVerticalBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs),
    RectangleContainer {
    companion object {
        const val INVALID_ITEM = -1
        const val TOP_ITEM = 0
        const val INVISIBLE_PADDING_TOP: Int = 1

        const val LAST_SELECTED_TAB_POSITION = "LAST_SELECTED_TAB_POSITION"
        const val CONTAINER_STATE = "CONTAINER_STATE"
    }


    protected val middleLayer: MiddleLayer = (context.applicationContext as LobbyApplication).middleLayer

    protected var menuView: BaseVerticalBar? = null

    protected val verticalTabBarMenuStyle: MenuStyle? = middleLayer.repository.menuConfig.verticalTabBarMenuStyle

    /**
     * With no vertical menu style, the container is treated as sticky.
     */
    val isSticky: Boolean = verticalTabBarMenuStyle?.isSticky ?: true

    init {
        orientation = VERTICAL
        // The container is hidden when there is no style, when it has at most one menu entry, or
        // when the menu mode is not a vertical bar mode.
        if (verticalTabBarMenuStyle == null || verticalTabBarMenuStyle.menuContent.orderedContent.size <= 1
            || !from(middleLayer.repository.menuConfig.menuMode).isItVerticalBarMenu()
        ) {
            visibility = GONE
        }
    }

    /**
     * If menuMode is null, no bar is created but the divider is still added.
     */
    protected fun addViews() {
        middleLayer.repository.menuConfig.verticalTabBarMenuStyle?.menuMode?.let {
            menuView = when (it.menuMode()) {
                VerticalMenuMode.TAB_MENU -> TabVerticalBar(context)
                VerticalMenuMode.TEXT_MENU -> TextBottomIndicatorVerticalBar(context)
                VerticalMenuMode.BUTTON_MENU -> TextCenterIndicatorVerticalBar(context)
            }
            addView(menuView)
        }
        addView(View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.phone_1dp_h)
            )
            setBackgroundColor(verticalTabBarMenuStyle?.dividerBackgroundColor.parseColor())
        })
    }

    /**
     * For example, columnSpace 8 and rowSpace 10 give Rect(-8, -11, -8, 10). For the top item,
     * when autoscroll is disabled, top becomes -1 instead.
     */
    override fun getOutRect(columnSpace: Int, rowSpace: Int, position: Int): Rect {
        setPadding(0, INVISIBLE_PADDING_TOP, 0, 0)
        val top = if (!middleLayer.isAutoscrollCategoryEnabled() && position == TOP_ITEM) {
            INVALID_ITEM
        } else {
            rowSpace * -1 - 1
        }
        return Rect(columnSpace * -1, top, columnSpace * -1, rowSpace)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (layoutParams as? AppBarLayout.LayoutParams)?.let {
            // A non-sticky bar scrolls away with the AppBarLayout, while flag 0 keeps it pinned.
            it.scrollFlags = if (!isSticky) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            } else {
                0
            }
        }
    }

    /**
     * This expects the Bundle written by onSaveInstanceState. A missing position restores as
     * INVALID_ITEM, and the position is dropped if menuView does not exist yet.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            menuView?.let {
                it.lastSelectedTabPosition = state.getInt(
                    LAST_SELECTED_TAB_POSITION,
                    INVALID_ITEM
                )
            }
            super.onRestoreInstanceState(state.getParcelable<Parcelable?>(CONTAINER_STATE))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The superclass state is wrapped under CONTAINER_STATE so that restore can unwrap it before
     * passing it to LinearLayout.
     */
    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            menuView?.let {
                putInt(LAST_SELECTED_TAB_POSITION, it.lastSelectedTabPosition)
            }
            putParcelable(CONTAINER_STATE, super.onSaveInstanceState())
        }
    }
}

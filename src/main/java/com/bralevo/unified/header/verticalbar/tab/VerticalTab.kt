/*
 * Builds vertical-bar tabs whose icons come from an ImagesHandler, and keeps each tab's measured
 * icon width per menu item id in a TabSaveStateViewModel scoped to the hosting FragmentActivity.
 * When any menu item has an image, a new tab first gets a placeholder bitmap as wide as the saved
 * width. Every icon load finishes through one callback. That callback reapplies the text style
 * and, once the tab view is measured, saves the width of the view's first child. A selection
 * listener reloads the image of whichever tab is selected or unselected, so each tab's image is
 * set again each time its selection changes.
 */
package com.bralevo.unified.header.verticalbar.tab

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.header.verticalbar.bar.BaseVerticalBar
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.ImagesHandler
import com.bralevo.unified.utils.extentions.applyVerticalTabTextStyle
import com.bralevo.unified.utils.extentions.onMeasured

/**
 * Serves as the fallback width when no width is saved for a menu item and as the placeholder
 * height, since a bitmap needs both dimensions to be at least 1.
 */
const val MINIMUM_BITMAP_SIZE = 1

/**
 * Looks up the style at the tab's position, so tabLayoutStyle must be in the same order as the
 * tabs; a null tab uses index 0.
 */
private fun BaseVerticalBar.getCurrentMenuItemStyle(tab: TabLayout.Tab?): MenuItemWrapperStyle {
    return tabLayoutStyle[tab?.position ?: 0]
}

/**
 * The cast requires the view's context to be a FragmentActivity, so all tabs in that activity
 * share one view model and the saved widths outlive layout recreation.
 */
private fun View.getTabSaveStateViewModel(): TabSaveStateViewModel =
    ViewModelProvider(context as FragmentActivity).get(TabSaveStateViewModel::class.java)

/**
 * True when at least one item has a non-blank enabled or disabled image; then every tab gets a
 * placeholder and image reloads, even tabs without images.
 */
private fun BaseVerticalBar.hasAnyTabImage(): Boolean =
    tabLayoutStyle.any { !it.buttonImageDisabled.isNullOrBlank() || !it.buttonImageEnabled.isNullOrBlank() }

fun BaseVerticalBar.newVerticalTab(menuItemWrapperStyle: MenuItemWrapperStyle): TabLayout.Tab {
    // ImageHandlerContainer.instance must be set before any tab is built, or the !! throws.
    val imagesHandler: ImagesHandler = ImageHandlerContainer.instance!!
    val verticalTab = newTab().apply {
        text = I18N.get(menuItemWrapperStyle.text)
        contentDescription = I18N.get(menuItemWrapperStyle.contentDescription)

        if (hasAnyTabImage()) {
            // Placeholder bitmap until the real image is loaded.
            val bitmapWidth = this@newVerticalTab.getTabSaveStateViewModel()
                .getTabIconDefaultWidth(menuItemWrapperStyle.id)
            // With no saved width this is a 1 by 1 bitmap; once a width of 48 has been saved for
            // this id, a rebuilt tab starts with a 48 by 1 bitmap.
            val emptyBitmap = ShapeDrawable(RectShape()).toBitmap(bitmapWidth, MINIMUM_BITMAP_SIZE)
            icon = BitmapDrawable(view.resources, emptyBitmap)
        }
    }.also {
        it.applyVerticalTabTextStyle(tabStyle)
    }

    val onIconLoadedCallback: (TabLayout.Tab) -> Unit = { tab ->
        tab.applyVerticalTabTextStyle(tabStyle)
        tab.view.onMeasured {
            // Other tabs also reach this callback through the selection listener, so only this tab
            // uses its own id and any other tab is resolved by position.
            val tabId = if (tab === verticalTab) menuItemWrapperStyle.id else getCurrentMenuItemStyle(tab).id
            getTabSaveStateViewModel()
                .saveTabIconDefaultWidth(tabId, tab.view[0].width)
        }
    }

    imagesHandler.setTabBitmap(verticalTab, menuItemWrapperStyle, onIconLoadedCallback)

    // Each built tab adds its own listener, so with three tabs a selection change runs three
    // listeners, each restyling its own tab and reloading the changed tab's image.
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabUnselected(tab: TabLayout.Tab) {
            verticalTab.applyVerticalTabTextStyle(tabStyle)
            if (hasAnyTabImage()) {
                val currentMenuItemStyle = getCurrentMenuItemStyle(tab)
                imagesHandler.setTabBitmap(tab, currentMenuItemStyle, onIconLoadedCallback)
            }
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            verticalTab.applyVerticalTabTextStyle(tabStyle)
            if (hasAnyTabImage()) {
                val currentMenuItemStyle = getCurrentMenuItemStyle(tab)
                imagesHandler.setTabBitmap(tab, currentMenuItemStyle, onIconLoadedCallback)
            }
        }
    })
    return verticalTab
}

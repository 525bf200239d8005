/*
 * Chooses which of a menu style's two button images to load for a tab, based on whether the tab is
 * selected.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.Bitmap
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.menu.MenuItemWrapperStyle

internal suspend fun ImagesHandler.getTabBitmap(
    tab: TabLayout.Tab,
    style: MenuItemWrapperStyle
): Bitmap {
    // Selection is read when this runs, so the bitmap matches the tab's state at that moment.
    return if (tab.isSelected) {
        getBitmap(tab.view.context, style.buttonImageEnabled)
    } else {
        getBitmap(tab.view.context, style.buttonImageDisabled)
    }
}

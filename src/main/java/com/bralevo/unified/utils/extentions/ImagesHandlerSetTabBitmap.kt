package com.bralevo.unified.utils.extentions

import android.graphics.drawable.BitmapDrawable
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.utils.Logger

/**
 * Sets the bitmap icon for the Tab by loading the enabled or disabled image
 * of [tabStyle], depending on whether the tab is selected.
 */
fun ImagesHandler.setTabBitmap(
    tab: TabLayout.Tab,
    tabStyle: MenuItemWrapperStyle,
    onIconLoaded: (TabLayout.Tab) -> Unit = {}
) {
    // Errors are only logged, so if loading fails the tab keeps its previous icon and onIconLoaded
    // is not called.
    Logger.execute(
        block = {
            val onUIThreadTab = tab
            getTabBitmap(onUIThreadTab, tabStyle)
        },
        onError = {
            logError(it)
        },
        onSuccess = { backgroundTabImage ->
            tab.icon = BitmapDrawable(tab.view.resources, backgroundTabImage)
            onIconLoaded(tab)
        }
    )
}

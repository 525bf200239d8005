/*
 * Builds a TabLayout tab for a TextVerticalBar whose custom view is a TextView holding the
 * localized label, colored and styled from the bar's tabStyle, with a localized content
 * description on the tab.
 */
package com.bralevo.unified.header.verticalbar.tab

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.header.verticalbar.bar.TextVerticalBar
import com.bralevo.unified.utils.extentions.applyVerticalTabTextStyle
import com.bralevo.unified.utils.extentions.parseColor

fun TextVerticalBar.newTextTab(menuItemWrapperStyle: MenuItemWrapperStyle): TabLayout.Tab = newTab().apply {
    val tabTextView = TextView(context)
    tabTextView.text = I18N.get(menuItemWrapperStyle.text)
    tabTextView.setTextColor(tabStyle.textColor.parseColor())
    tabTextView.applyVerticalTabTextStyle(tabStyle)
    // The tab draws this TextView in place of its default text and icon layout.
    customView = tabTextView
    contentDescription = I18N.get(menuItemWrapperStyle.contentDescription)
}

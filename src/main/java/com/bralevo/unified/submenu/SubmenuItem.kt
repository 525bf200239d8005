/*
 * Models one submenu row: a menu style, enabled and badge flags, and a group label looked up
 * through I18N from the login or logout group, chosen by sign-in state; a row can produce a title
 * row for its group.
 */
package com.bralevo.unified.submenu

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.localization.I18N

class SubmenuItem(
        val menuItemStyle: MenuItemWrapperStyle,
        var isEnabled: Boolean,
        loggedIn: Boolean,
        val titleItem: Boolean = false,
        val groupingText: String? = if (loggedIn) I18N.get(menuItemStyle.loginGroup) else I18N.get(menuItemStyle.logoutGroup),
        var badgeEnabled: Boolean = false
) {
    fun isUserState() = menuItemStyle.type == "user_state"

    fun createTitleItem(): SubmenuItem {
        // The loggedIn argument has no effect here because groupingText is passed explicitly, so
        // the title row keeps this row's label and is never enabled.
        return SubmenuItem(menuItemStyle, false, false, true, groupingText)
    }

    fun hasTitle(): Boolean = groupingText != null

    /**
     * Matches case-insensitively, and a null label gives false.
     */
    fun noNameGroup() = groupingText?.contains("unnamed", true) ?: false
}

/*
 * Fires a menu action, given either an action type string or a styled menu item.
 */
package com.bralevo.unified.common;

import com.bralevo.middle.model.menu.MenuItemWrapperStyle;

import org.jetbrains.annotations.NotNull;

public interface IMenuActionHandler {
    void fireMenuAction(@NotNull String actionType);

    void fireMenuAction(@NotNull MenuItemWrapperStyle menuItem);
}

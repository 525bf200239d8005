/*
 * Callbacks for a menu item being clicked or having its switch toggled to the given checked state.
 */
package com.bralevo.unified.menu;

import com.bralevo.middle.model.menu.MenuItemWrapperStyle;

import org.jetbrains.annotations.NotNull;

public interface MenuItemListener {
    void onClick(@NotNull MenuItemWrapperStyle item);
    void onSwitch(@NotNull MenuItemWrapperStyle item, boolean isChecked);
}

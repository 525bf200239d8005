/*
 * Contract for tab navigation: it says whether a tab style may be selected, receives left or right
 * tab selections with a flag for the main navigator, and hears when a tab is reselected.
 */
package com.bralevo.unified.navigation;

import com.bralevo.middle.model.menu.MenuItemWrapperStyle;

import org.jetbrains.annotations.NotNull;

public interface TabSelectionNavigator {
    boolean canBeTabSelected(@NotNull MenuItemWrapperStyle tabType);

    void onTabReselected();

    void onLeftTabSelected(@NotNull MenuItemWrapperStyle tabType, boolean mainNavigator);

    void onRightTabSelected(@NotNull MenuItemWrapperStyle tabType, boolean mainNavigator);
}

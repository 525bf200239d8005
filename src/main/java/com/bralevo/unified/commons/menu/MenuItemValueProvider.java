/*
 * Returns a Boolean value for a given ActionType, which may be null.
 */
package com.bralevo.unified.commons.menu;

import org.jetbrains.annotations.Nullable;

public interface MenuItemValueProvider {
    boolean getBooleanValueByAction(@Nullable ActionType action);
}

/*
 * Declares one method that builds a non-null Rect from a size and two paddings.
 */
package com.bralevo.unified.utils;

import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

public interface RectangleContainer {
    @NotNull
    Rect getOutRect(int widthOrSize, int bottomPadding, int topPadding);
}

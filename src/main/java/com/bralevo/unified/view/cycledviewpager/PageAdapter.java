package com.bralevo.unified.view.cycledviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the pages of a cycled pager: how many there are, a view for each index, and a callback
 * when a page is shown.
 */
public interface PageAdapter {
    @NotNull
    View createPage(@NotNull Context context, @NotNull ViewGroup parent, int index);

    int getPageCount();

    void pageShowed(int index);
}

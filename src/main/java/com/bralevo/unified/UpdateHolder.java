package com.bralevo.unified;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Gives update logic the view to work in, which may be absent.
 */
public interface UpdateHolder {

    @Nullable
    View getRootView();
}

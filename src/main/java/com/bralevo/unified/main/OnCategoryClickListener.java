/*
 * Callback invoked with the non-null Category the user picked.
 */
package com.bralevo.unified.main;

import com.bralevo.middle.model.Category;

import org.jetbrains.annotations.NotNull;

public interface OnCategoryClickListener {

    void onCategoryClicked(@NotNull Category category);

}

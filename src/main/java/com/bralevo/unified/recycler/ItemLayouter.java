package com.bralevo.unified.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implement this class to lay out an item view using the parent's layout manager.
 */
public abstract class ItemLayouter<Layout extends RecyclerView.LayoutManager> {

    /**
     * May be null, so subclasses must check it before use; it is public and final, so it never
     * changes after construction.
     */
    @Nullable
    public final Layout layoutManager;

    public ItemLayouter(@Nullable Layout layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Lays out the given item view of the section.
     */
    public abstract void layoutItem(@NotNull Section<?> section, @NotNull View view, int position,
                                    int spanSize);

    /**
     * Returns the same reference as the public field, null included.
     */
    @Nullable
    public final Layout getLayoutManager() {
        return layoutManager;
    }

}

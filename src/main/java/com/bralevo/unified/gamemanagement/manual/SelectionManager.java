/*
 * Declares a generic contract for tracking selected items of type T: single and bulk selection,
 * deselection, clearing, membership checks and syncing with the full item list.
 */
package com.bralevo.unified.gamemanagement.manual;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SelectionManager<T> {
    boolean allAreSelected(@NotNull List<? extends T> selection);

    void clearSelection();

    @NotNull
    List<T> getSelection();

    void select(T item);

    void selectAll(@Nullable List<? extends T> selection);

    boolean isSelected(T item);

    boolean hasSelection();

    void deselect(T item);

    void updateWithAllItems(@NotNull List<? extends T> allItems);
}

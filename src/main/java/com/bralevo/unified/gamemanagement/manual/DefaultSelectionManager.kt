/*
 * Tracks selected items in a plain list and compares them by equality. select adds an item without
 * checking for it, so duplicates are possible, and deselect removes only the first match.
 */
package com.bralevo.unified.gamemanagement.manual

class DefaultSelectionManager<T> : SelectionManager<T> {
    internal val selected: MutableList<T> = mutableListOf()

    /**
     * Returns the backing list itself, so later changes to the selection show through it.
     */
    override fun getSelection(): List<T> = selected

    override fun hasSelection(): Boolean {
        return !selected.isEmpty()
    }

    override fun clearSelection() {
        selected.clear()
    }

    override fun select(item: T) {
        selected.add(item)
    }

    override fun selectAll(list: List<T>?) {
        selected.clear()
        selected.addAll(list!!)
    }

    override fun deselect(item: T) {
        selected.remove(item)
    }

    override fun isSelected(item: T): Boolean {
        return selected.contains(item)
    }

    override fun updateWithAllItems(items: List<T>) {
        // Drops selected items that are no longer in the given list and keeps the rest.
        selected.removeAll { !items.contains(it) }
    }

    /**
     * An empty list gives true.
     */
    override fun allAreSelected(items: List<T>): Boolean {
        for (item in items) {
            if (!selected.contains(item)) return false
        }
        return true
    }
}

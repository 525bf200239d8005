package com.bralevo.unified.header.verticalbar.tab

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Keeps information about tab image default width per menu item id,
 * so it survives layout recreation.
 */
internal class TabSaveStateViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * A null id shares the empty-string key with every other null id; an unsaved id falls back to
     * MINIMUM_BITMAP_SIZE.
     */
    fun getTabIconDefaultWidth(menuItemId: String?): Int =
        savedStateHandle.get<Int>(menuItemId ?: "") ?: MINIMUM_BITMAP_SIZE

    fun saveTabIconDefaultWidth(menuItemId: String?, width: Int) {
        savedStateHandle[menuItemId ?: ""] = width
    }
}

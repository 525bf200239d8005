package com.bralevo.unified.main.home.gamefilters.categorychange

import kotlinx.coroutines.CoroutineScope

/**
 * Reacts to the category chosen in the sort and filter section of the home screen.
 */
interface CategoryChangedHandler {
    fun onCategoryChanged(oldCategory: String?, newCategory: String, scope: CoroutineScope)

    /**
     * Makes the filters of the section agree with the selected category.
     */
    fun validateFiltersMap()

    /**
     * The localization key of the title of [category], or null when it has none.
     */
    fun getCategoryKey(category: String): String?

    fun scrollToBeginningOnCategoryChange(): Boolean
}

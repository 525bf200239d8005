/*
 * Routes a vertical category change when game sections are enabled. A category that the
 * horizontals handler claims through shouldHandleCategoryChange is delegated to that handler,
 * which also re-checks for an unchanged category. Any other category applies the filter rules only
 * when the category actually changed.
 */
package com.bralevo.unified.main.home.gamefilters.categorychange

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.main.home.gamefilters.contentupdate.GamesContentUpdater
import com.bralevo.unified.main.home.gamefilters.scrolling.ContentScroller
import com.bralevo.unified.main.home.gamefilters.sectionsbuilder.GamesSectionsBuilder

import kotlinx.coroutines.CoroutineScope

/**
 * A [GamesCategoryChangedHandler] which handles changing vertical categories when Game Sections are enabled.
 */
internal class GroupedGamesCategoryChangedHandler(
    middle: MiddleLayer,
    lifecycleScope: LifecycleCoroutineScope,
    recyclerView: RecyclerView,
    contentScroller: ContentScroller,
    gamesContentUpdater: GamesContentUpdater,
    gamesSectionsBuilder: GamesSectionsBuilder,
    horizontalsCategoryChangeHandler: HorizontalsCategoryChangeHandler?
) : BaseCategoryChangeWithHorizontalsHandler(
    middle,
    lifecycleScope,
    recyclerView,
    contentScroller,
    gamesContentUpdater,
    gamesSectionsBuilder,
    horizontalsCategoryChangeHandler
) {

    override fun onCategoryChanged(
        oldCategory: String?,
        newCategory: String,
        scope: CoroutineScope
    ) {
        // The `== true` comparison treats a null horizontals handler as not claiming the category,
        // so every change then falls through to the filter branch.
        if (horizontalsCategoryChangeHandler?.shouldHandleCategoryChange(newCategory) == true) {
            horizontalsCategoryChangeHandler.onCategoryChanged(oldCategory, newCategory, scope)
        } else if (oldCategory != newCategory) {
            // Reselecting the same category, for example old "a" and new "a", skips this step. The
            // filter is applied on lifecycleScope, not on the scope passed in.
            filterRules.apply(
                newCategory,
                middle,
                lifecycleScope
            )
        }
    }
}

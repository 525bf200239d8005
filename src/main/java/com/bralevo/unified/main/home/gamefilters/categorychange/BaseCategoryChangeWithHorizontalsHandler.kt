package com.bralevo.unified.main.home.gamefilters.categorychange

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.main.home.gamefilters.contentupdate.GamesContentUpdater
import com.bralevo.unified.main.home.gamefilters.scrolling.ContentScroller
import com.bralevo.unified.main.home.gamefilters.sectionsbuilder.GamesSectionsBuilder

/**
 * A [BaseCategoryChangedHandler] that can hand category changes on to the handler of the
 * horizontal game sections.
 */
internal abstract class BaseCategoryChangeWithHorizontalsHandler(
    middle: MiddleLayer,
    lifecycleScope: LifecycleCoroutineScope,
    recyclerView: RecyclerView,
    contentScroller: ContentScroller,
    gamesContentUpdater: GamesContentUpdater,
    gamesSectionsBuilder: GamesSectionsBuilder,
    val horizontalsCategoryChangeHandler: HorizontalsCategoryChangeHandler?
) : BaseCategoryChangedHandler(
    middle,
    lifecycleScope,
    recyclerView,
    contentScroller,
    gamesContentUpdater,
    gamesSectionsBuilder
)

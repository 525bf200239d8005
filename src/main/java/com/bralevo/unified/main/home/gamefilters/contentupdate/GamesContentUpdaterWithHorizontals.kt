package com.bralevo.unified.main.home.gamefilters.contentupdate

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

/**
 * A [BaseGamesContentUpdater] that hands the update to the horizontal game sections, when there
 * are any, while no category is selected.
 */
internal abstract class GamesContentUpdaterWithHorizontals(
    middle: MiddleLayer,
    adapter: SectionableRecyclerAdapter,
    val horizontalsGamesContentUpdater: HorizontalsGamesContentUpdater?
) : BaseGamesContentUpdater(middle, adapter)

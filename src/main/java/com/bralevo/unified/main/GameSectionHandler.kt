/*
 * Builds the two kinds of game sections used on the main screen, a fixed-column grid and a
 * horizontal scroller, and works out grid sizes from integer resources. The column count depends
 * on whether the device is a tablet. The span size divides the total span count by the 3x4 or the
 * regular fixed-column count. A section gets data only when a list is passed, so a caller may
 * build it empty and fill it later.
 */
package com.bralevo.unified.main

import android.content.Context
import android.content.res.Resources
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.main.openedcategory.horizontalscroll.HorizontalGamesSection
import com.bralevo.unified.main.openedcategory.horizontalscroll.HorizontalGamesSectionData

class GameSectionHandler(
    val context: Context,
) {

    /**
     * Read once from the context at construction; every size getter below takes its integers from
     * it.
     */
    val resources: Resources = context.resources

    fun createGamesSectionWithData(
        style: Style,
        gamesList: List<LobbyGameInfo>? = null,
        middle: IMiddleLayer,
        callback: IGameItemView.ICallback,
        filterId: String = ""
    ): GamesSection {
        // The title is passed as an empty string and the tile type is fixed to TILE_15x10. The
        // apply block configures the grid before any data is set.
        val section =
            GamesSection(context, middle, callback, style, "", IGameItemView.Type.TILE_15x10)
                .apply {
                    setGameItemType(IGameItemView.ViewType.NEW_2020)
                    // setColumnsCount takes a Float, so the integer resource value is converted.
                    setColumnsCount(getListColumnCount().toFloat())
                    setSpanSize(getGamesSectionSpanSize())
                    this.filterId = filterId

                }
        // A null list leaves the section without data, while an empty list is still handed to
        // setData.
        if (gamesList != null) section.setData(gamesList)
        return section
    }

    fun createHorizontalGamesSectionWithData(
        headerStyle: Style,
        gameItemStyle: Style,
        data: List<HorizontalGamesSectionData>? = null,
        middle: IMiddleLayer,
        callback: IGameItemView.ICallback,
        onViewAllClicked: (HorizontalGamesSectionData) -> Unit
    ): HorizontalGamesSection {
        val section =
            HorizontalGamesSection(
                context,
                middle,
                callback,
                headerStyle,
                gameItemStyle,
                onViewAllClicked
            )
        // The same rule as the grid builder applies: a null list skips setData and an empty one
        // does not.
        if (data != null) section.setData(data)
        return section
    }

    fun getSpanCount(): Int = resources.getInteger(R.integer.main_screen_total_span_count)
    fun getDeviceListColumnCount(): Int = resources.getInteger(R.integer.home_list_view_columns)
    fun getTabletListColumnCount(): Int =
        resources.getInteger(R.integer.home_list_view_columns_tablet)

    /**
     * Tablets read a separate resource, so phone and tablet column counts can be tuned
     * independently.
     */
    fun getListColumnCount(): Int =
        if (AndroidUtils.isTablet(context)) getTabletListColumnCount() else getDeviceListColumnCount()

    fun getGamesSectionSpanSize(): Int {
        val gamesColumns = if (AndroidUtils.is3x4Device(context)) {
            resources.getInteger(R.integer.opened_category_fixed_columns_type_columns_3x4)
        } else {
            resources.getInteger(R.integer.opened_category_fixed_columns_type_columns)
        }
        // This is integer division, so the remainder is dropped. For example, 12 total spans and 3
        // columns give 4 spans per game, but 5 columns give 2. A columns value of 0 would throw
        // ArithmeticException.
        return getSpanCount() / gamesColumns
    }

}

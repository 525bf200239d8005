/*
 * Turns the ScreenModeConfig chosen by TileInfoFactory into a list of TileInfo entries, a column
 * count and a single-row height read from resources. Tiles are then served by position in a
 * repeating cycle.
 */
package com.bralevo.unified.category

import android.content.Context
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.category.model.ScreenModeConfig
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

/**
 * This class is immutable.
 */

class TilesConfig(
    val columns: Int,
    list: List<TileInfo>,
    val singleRowTileHeight: Int
) {

    companion object {
        fun stub(context: Context, tileStyle: Style, pageConfig: Style): TilesConfig {
            val categoryStyle = pageConfig.categoryStyle
            // Only the exact lowercase string "grid" selects grid mode. Null or any other value
            // gives false.
            val isGrid = "grid" == categoryStyle
            return stub(context, tileStyle, isGrid)
        }

        fun stub(context: Context, tileStyle: Style, isGrid: Boolean): TilesConfig {
            val singleRowHeight = context.resources.getInteger(R.integer.view_item_single_row)
            val tileInfoProvider: ScreenModeConfig = TileInfoFactory.getTilesInfoProvider(context, tileStyle, isGrid)
            val columns = tileInfoProvider.columnsCount
            val list = ArrayList<TileInfo>()
            // The loop keeps the configured order, and a null tiles list throws.
            for (tile: IGameItemView.Type in tileInfoProvider.tiles!!) {
                list.add(
                    TileInfo(
                        tileInfoProvider.rowsForTile(tile),
                        tileInfoProvider.columnsForTile(tile),
                        tile
                    )
                )
            }
            return TilesConfig(columns, list, singleRowHeight)
        }
    }

    /** Own copy of the given tiles; lookups wrap around by index. */
    val tiles: List<TileInfo> = ArrayList(list)

    /**
     * The index is offset modulo size: with 3 tiles, offset 7 gives index 1. Tiles must be
     * non-empty and offset non-negative.
     */
    fun getTileInfo(offset: Int): TileInfo {
        val mod = offset % tiles.size
        return tiles[mod]
    }

}

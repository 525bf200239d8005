/*
 * Holds a column count, a tile type list and three TileJsonInfo entries, and turns a tile type
 * into a column or row count by reading the matching entry's width or height.
 */
package com.bralevo.unified.category.model

import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

class ScreenModeConfig {
    @JvmField
    var columnsCount = 0
    @JvmField
    var tiles: List<IGameItemView.Type>? = null
    var TILE_10x10: TileJsonInfo? = null
    var TILE_15x10: TileJsonInfo? = null
    var TILE_15x20: TileJsonInfo? = null
    /**
     * Null or any type other than TILE_15x10 and TILE_15x20 falls back to TILE_10x10. If the
     * matching entry is unset, the !! throws a NullPointerException.
     */
    fun columnsForTile(tile: IGameItemView.Type?): Int {
        return when (tile) {
            IGameItemView.Type.TILE_15x10 -> {
                this.TILE_15x10!!.width
            }
            IGameItemView.Type.TILE_15x20 -> {
                this.TILE_15x20!!.width
            }
            else -> {
                this.TILE_10x10!!.width
            }
        }
    }

    /**
     * Works like columnsForTile but reads height, with the same TILE_10x10 fallback and the same
     * failure when an entry is unset.
     */
    fun rowsForTile(tile: IGameItemView.Type?): Int {
        return when (tile) {
            IGameItemView.Type.TILE_15x10 -> {
                this.TILE_15x10!!.height
            }
            IGameItemView.Type.TILE_15x20 -> {
                this.TILE_15x20!!.height
            }
            else -> {
                this.TILE_10x10!!.height
            }
        }
    }
}

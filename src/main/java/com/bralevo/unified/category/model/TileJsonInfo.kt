package com.bralevo.unified.category.model

/**
 * The size of one tile type in the tiles json, in grid cells: columns wide, rows high.
 */
class TileJsonInfo {
    @JvmField
    var width = 0
    @JvmField
    var height = 0
}

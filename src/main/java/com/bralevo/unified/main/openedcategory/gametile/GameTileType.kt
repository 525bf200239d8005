package com.bralevo.unified.main.openedcategory.gametile

/**
 * The tile design a games section asks for through the `tileId` of its config section.
 */
enum class GameTileType(val tileId: String) {
    DEFAULT("default");

    companion object {
        /**
         * A missing or unknown tile id gives the default tile.
         */
        @JvmStatic
        fun fromTileId(tileId: String?): GameTileType = values().firstOrNull { it.tileId == tileId } ?: DEFAULT
    }
}

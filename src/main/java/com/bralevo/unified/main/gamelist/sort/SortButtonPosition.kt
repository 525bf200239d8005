package com.bralevo.unified.main.gamelist.sort

/**
 * Where the sort button that opened the sorting dialog sits, so the dialog can be placed next to
 * it.
 */
enum class SortButtonPosition {
    UNKNOWN,
    BOTTOM,
    TOP_CONTAINER
}

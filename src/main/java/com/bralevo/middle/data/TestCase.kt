package com.bralevo.middle.data

/**
 * The checks the native validation tool runs over the loaded games.
 */
enum class TestCase {
    GAMES_TABLE,
    DUPLICATES_IN_FULL_GAMES,
    DUPLICATES_IN_BRAND_GAMES,
    DUPLICATES_IN_FILTERS_GAMES,
    UNEXPECTED_GAMES_BRAND_LIST,
    UNEXPECTED_GAMES_IN_FILTERS,
    MISSED_GAMES_IN_FILTERS,
    VALIDATE_GAME_NAMES,
    UNEXPECTED_GAME_TYPES
}

package com.bralevo.middle.model.config.lobby

/**
 * How the search screen looks; [value] is the config name.
 */
enum class SearchMode(val value: String) {
    DEFAULT("default"),
    WITH_GAMES_PREVIEW("with_games_preview")
}

package com.bralevo.middle.model.config.filters

/**
 * How the home screen filters games; [value] is the config name.
 */
enum class FilterMode(val value: String) {
    NONE("none"),
    FILTERS("filters"),
    SORT_FILTERS("sort_filters")
}

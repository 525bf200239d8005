package com.bralevo.unified.commons.model

/**
 * Whether the user's activity may be tracked; the names are the config values.
 */
enum class TrackUserActivityType {
    ENABLED,
    DISABLED
}

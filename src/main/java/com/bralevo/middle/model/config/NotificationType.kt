package com.bralevo.middle.model.config

/**
 * What a local notification reminds of.
 */
enum class NotificationType {
    EXACT_TIME,
    PLAY,
    LOGIN,
    LAUNCH_APP,
    LEVEL_UP,
    ACHIEVED_BADGE
}

package com.bralevo.unified.messaging

/**
 * What a messaging page (chat or inbox) reports back to its screen.
 */
enum class Event {
    LOADED,
    ERROR,
    LOGIN_REQUIRED,
    CLOSED
}

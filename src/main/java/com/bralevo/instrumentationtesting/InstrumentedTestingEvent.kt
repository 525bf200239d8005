package com.bralevo.instrumentationtesting

/**
 * The milestones an instrumented test waits for.
 */
enum class InstrumentedTestingEvent {
    NONE,
    LOGIN_PROCESS_FINISHED,
    GAME_LOADED
}

package com.zennetix.sportsdk.utils

enum class TimerErrorTypes(val message: String) {
    ALREADY_RUNNING("The timer is already running"),
    NOT_RUNNING("The timer is not running")
}

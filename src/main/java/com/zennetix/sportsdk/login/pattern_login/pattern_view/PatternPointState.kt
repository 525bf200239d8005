package com.zennetix.sportsdk.login.pattern_login.pattern_view

enum class PatternPointState {
    SELECTED,
    UNSELECTED,
    ERROR
}

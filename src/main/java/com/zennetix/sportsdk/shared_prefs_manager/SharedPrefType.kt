package com.zennetix.sportsdk.shared_prefs_manager

/**
 * Which store holds a key: the default preferences, the encrypted ones, or neither.
 */
enum class SharedPrefType {
    DEFAULT,
    ENCRYPTED,
    NONE
}

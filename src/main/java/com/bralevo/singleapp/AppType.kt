package com.bralevo.singleapp

/**
 * The kind of app a single-app region opens; the names are the config values.
 */
enum class AppType {
    casino,
    sports
}

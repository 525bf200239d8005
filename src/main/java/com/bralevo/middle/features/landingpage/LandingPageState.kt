package com.bralevo.middle.features.landingpage

/**
 * The product the app lands on after start.
 */
enum class LandingPageState {
    NONE,
    CASINO,
    SPORTS
}

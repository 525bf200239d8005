package com.zennetix.sportsdk.splash.animated_splash

/**
 * The splash goes once both the animation has ended and the page has loaded, whichever comes second.
 */
enum class AnimationState {
    STARTED,
    ANIMATION_ENDED,
    PAGE_LOADED
}

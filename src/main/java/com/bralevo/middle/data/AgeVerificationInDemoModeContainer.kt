package com.bralevo.middle.data

/**
 * Tells whether players must pass age verification before playing for fun.
 */
interface AgeVerificationInDemoModeContainer {
    val isAgeVerificationInDemoModeEnabled: Boolean
}

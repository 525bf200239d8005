package com.bralevo.middle.ums.message.data

/**
 * Where the player's age verification stands; the names are the values UMS sends.
 */
enum class AgeVerificationStatus {
    UNKNOWN,
    PENDING,
    PASSED,
    FAILED
}

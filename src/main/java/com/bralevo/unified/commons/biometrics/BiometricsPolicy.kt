package com.bralevo.unified.commons.biometrics

/**
 * Whether a login page allows biometric login: allowed, forbidden, or not said.
 */
enum class BiometricsPolicy {
    EMPTY,
    ALLOWED,
    FORBIDDEN
}

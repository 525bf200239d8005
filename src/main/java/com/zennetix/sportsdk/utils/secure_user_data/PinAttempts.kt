/*
 * Models PIN attempt state as three singletons, each giving remaining attempts as text.
 * OutOfAttempts has none, so its value is null.
 */
package com.zennetix.sportsdk.utils.secure_user_data

sealed class PinAttempts {
    abstract val attemptsLeft: String?
    object FirstAttempt : PinAttempts() {
        override val attemptsLeft = "2"
    }
    object SecondAttempt : PinAttempts() {
        override val attemptsLeft = "1"
    }
    object OutOfAttempts : PinAttempts() {
        override val attemptsLeft: String? = null
    }
}

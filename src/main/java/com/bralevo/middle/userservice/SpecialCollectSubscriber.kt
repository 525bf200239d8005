/*
 * Ignores the collected value and calls subscribe on the given service.
 */
package com.bralevo.middle.userservice

internal class SpecialCollectSubscriber(private val userService: UserServiceImpl) {
    internal suspend fun collect(value: Unit) {
        userService.subscribe()
    }
}

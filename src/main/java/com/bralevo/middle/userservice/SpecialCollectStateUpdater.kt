/*
 * Ignores the incoming value, builds a user state from the repository's current user info and
 * passes it to onNext on the service's userStateEventStateFlow.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.coroutines.onNext

internal class SpecialCollectStateUpdater(private val userService: UserServiceImpl) {
    internal suspend fun update(value: Unit) {
        userService.userStateEventStateFlow.onNext(
            userService.createUserState(
                userService.repository.userInfo
            )
        )
    }
}

package com.bralevo.unified

import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.navigation.strategy.selectMenuItemOnLogout
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A shared flow never completes, so this suspends until its coroutine is cancelled.
 */
suspend fun MutableSharedFlow<LoginEvent>.handleLoginEvent(activity: MainActivity) =
    collect { loginEvent ->
        when (loginEvent.loginState) {
            // A cancelled login also arrives as LoggedOut, tagged "login_canceled"; it must not
            // reset the menu, so only other logouts do.
            LoginState.LoggedOut -> when (loginEvent.data) {
                "login_canceled" -> {
                    // do nothing
                }
                else -> activity.navigationStrategy.selectMenuItemOnLogout()
            }
            else -> {
                // do nothing
            }
        }
    }

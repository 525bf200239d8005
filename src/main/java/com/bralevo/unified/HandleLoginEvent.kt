package com.bralevo.unified

import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.navigation.strategy.selectMenuItemOnLogout
import kotlinx.coroutines.flow.Flow

/**
 * The login event flow is a shared flow, which never completes, so this suspends until its coroutine is cancelled.
 */
suspend fun Flow<LoginEvent>.handleLoginEvent(activity: MainActivity) =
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

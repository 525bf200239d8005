/*
 * Turns logout results into navigation: a true result resets the menu selection through the
 * activity's navigation strategy.
 */
package com.bralevo.unified

import com.bralevo.unified.navigation.strategy.selectMenuItemOnLogout
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Boolean>.handleLoggedOut(activity: MainActivity) =
    collect { logoutSuccess ->
        when (logoutSuccess) {
            // Only true acts, so a false or failed logout leaves navigation as it is; collect
            // suspends until upstream ends.
            true -> activity.navigationStrategy.selectMenuItemOnLogout()
            else -> {
                // do nothing
            }
        }
    }

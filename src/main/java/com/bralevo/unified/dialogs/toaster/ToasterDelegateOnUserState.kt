/*
 * Clears the adapter when the user is logged out and otherwise leaves it unchanged.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.commons.model.UserState

internal fun ToasterDelegate.onUserState(userState: UserState) {
    if (!userState.isLoggedIn) adapter.clear()
}

/*
 * Acts only when the logged-in flag changes: with no response yet it loads the URL, otherwise only
 * a login reloads the view.
 */
package com.bralevo.unified.externalpage

internal fun ExternalPagePresenter.handleLoginState(loggedIn: Boolean) {
    if (lastLoginState == loggedIn) return

    lastLoginState = loggedIn
    when {
        !hasResponse -> {
            if (showLoadingScreenOnLoading) view.showProgressView()
            initUrl()
        }
        loggedIn -> {
            view.reload()
        }
    }
}

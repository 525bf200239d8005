/*
 * Calls initUrl(true) only if the state changed and both the pair and the user service say logged
 * in.
 */
package com.bralevo.unified.externalpage

internal fun ExternalPagePresenter.handleLoginPair(pair: Pair<Boolean, Boolean>) {
    val (loginStateChanged, loggedIn) = pair

    if (loginStateChanged && middleLayer.userService.userState.isLoggedIn && loggedIn) {
        initUrl(true)
    }
}

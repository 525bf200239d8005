package com.bralevo.unified.commons.model.filter

/**
 * The user states a filtered item is shown for; the names are the config values.
 */
enum class Visibility {
    loggedIn,
    loggedOut,
    loggedInWithDeposit
}

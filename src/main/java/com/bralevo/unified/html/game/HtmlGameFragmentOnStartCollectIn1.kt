package com.bralevo.unified.html.game

import com.bralevo.unified.commons.model.UserState

// A real-money game cannot stay open once the user is logged out.
internal fun HtmlGameFragment.userStateAction(): suspend (UserState) -> Unit = { state ->
    if (isRealMode && !state.isLoggedIn) {
        // Only real mode reacts; logging out during other play leaves the game open.
        forceCloseGame(true)
    }
}

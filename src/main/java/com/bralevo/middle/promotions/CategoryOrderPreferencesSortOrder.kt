package com.bralevo.middle.promotions

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.CategoryOrderPreferences

/**
 * The category ids in order for the player's current login state; null when none is set.
 */
internal fun CategoryOrderPreferences.getSortOrder(middleLayer: IMiddleLayer): List<String>? =
    if (middleLayer.userService.userState.isLoggedIn) loggedIn else loggedOut

package com.bralevo.unified.externalpage

import android.app.Activity

/**
 * Despite its name, this performs the middle layer's Facebook registration call.
 */
internal suspend fun ExternalPagePresenter.facebookLogin(activity: Activity) =
        middleLayer.userService.facebookRegistration(activity)

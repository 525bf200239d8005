package com.bralevo.unified.externalpage

import android.app.Activity

/**
 * Performs the middle layer's Facebook registration call.
 */
internal suspend fun ExternalPagePresenter.requestFacebookRegistration(activity: Activity) =
        middleLayer.userService.facebookRegistration(activity)

/*
 * Decides whether an age check is still needed: only while demo-mode age verification is enabled,
 * this instance has not been marked verified, and the user is not logged in.
 */
package com.bralevo.middle.userservice.ageverification

import com.bralevo.middle.data.AgeVerificationInDemoModeContainer
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.game.LaunchGameParams

/**
 * @see TemporaryAgeVerification
 */
class TemporaryAgeVerificationImpl(private val userService: UserService,
                                   private val modeContainer: AgeVerificationInDemoModeContainer
) :
        TemporaryAgeVerification {

    /**
     * Set only by setVerified and never reset here, so afterwards needToVerify returns false for
     * this instance's lifetime.
     */
    private var verified = false
    override var gameParams: LaunchGameParams? = null

    override fun needToVerify(): Boolean {
        return modeContainer.isAgeVerificationInDemoModeEnabled && !verified &&
                !userService.userState.isLoggedIn
    }

    override fun setVerified() {
        verified = true
    }
}

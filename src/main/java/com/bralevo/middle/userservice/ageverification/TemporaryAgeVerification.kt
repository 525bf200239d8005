package com.bralevo.middle.userservice.ageverification

import com.bralevo.unified.commons.game.LaunchGameParams

/**
 * Asks a player who is not logged in to confirm the age once before a demo game starts; the game
 * to launch afterwards is kept in [gameParams].
 */
interface TemporaryAgeVerification {
    var gameParams: LaunchGameParams?

    fun needToVerify(): Boolean

    fun setVerified()
}

/*
 * Configures GPAS embedded games with the type key "gpas", forwarding the environment name and
 * client skin to GameWrapper. Demo mode and game updates are enabled.
 */
package com.bralevo.game.web

import com.bralevo.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo

class GPASEmbeddedGamesWrapper(envName:String, clientSkin:String, override val gameTechnology: GameInfo.GameTechnology = GameInfo.GameTechnology.GPAS) : GameWrapper(envName, clientSkin) {

    override val gameType: String = "gpas"

    override val isDemoModeSupported: Boolean = true

    override val isSupportGameUpdates: Boolean = true

}

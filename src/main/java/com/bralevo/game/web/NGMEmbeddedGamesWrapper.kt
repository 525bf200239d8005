/*
 * Configures NGM embedded games, forwarding the environment name and client skin to GameWrapper.
 * The type key is "ngm_html" while the technology defaults to NGM. Demo mode and updates are
 * enabled.
 */
package com.bralevo.game.web

import com.bralevo.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo

class NGMEmbeddedGamesWrapper(envName:String, clientSkin:String, override val gameTechnology: GameInfo.GameTechnology = GameInfo.GameTechnology.NGM) : GameWrapper(envName, clientSkin) {

    override val gameType: String = "ngm_html"

    override val isDemoModeSupported: Boolean = true

    override val isSupportGameUpdates: Boolean = true

}

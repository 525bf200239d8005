package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Launch game.
 *
 * This message is sent to notify that a game has been opened.
 * @property game is the game launched.
 * @constructor Creates an [PlatformMessage] with specific values for a [LaunchGame] message.
 * @param iD is the id of the message.
 */
class LaunchGame(iD: Long) : PlatformMessage(iD) {
    var game: String? = null

    override fun execute(platform: ClientPlatform) {
        val game = game
        // A message without a game field throws a NullPointerException here.
        platform.onLaunchGame(game!!)
    }

}

package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * Go to Lobby.
 *
 * This message is sent to notify that the current game should be exited and return to the lobby.
 * @constructor Creates an [NetEntMessage] with specific values for a [goToLobby] message.
 */
class GoToLobby : NetEntMessage("goToLobby") {

    override fun execute(handler: MessageHandler) {
        // Carries no arguments; the message type alone triggers the handler call.
        handler.netEntHandler.goToLobby()
    }

}

package com.bralevo.unified.html.protocols.netent.models

import com.bralevo.unified.html.protocols.MessageHandler

/**
 * Audio Toggled.
 *
 * This message is sent to notify whenever the audio button has been toggled.
 * @property state the state after the toggle, true means is enabled, false means is disabled.
 * @constructor Creates an [NetEntMessage] with specific values for a [audioToggle].
 * @param array has the arguments that will be set to the class.
 */
class AudioToggle(array: Array<String>) : NetEntMessage("audioToggle") {

    /**
     * Index 2 must exist or construction throws; any text other than a case-insensitive "true"
     * gives false.
     */
    val state: Boolean = array[2].toBoolean()

    override fun execute(handler: MessageHandler) {
        // The state is forwarded as parsed, so the handler receives the post-toggle value.
        handler.netEntHandler.audioToggle(state)
    }

}

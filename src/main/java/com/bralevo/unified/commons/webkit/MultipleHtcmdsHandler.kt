/*
 * Registers a fixed list of handlers through a registrar. Unregister calls clearAllHandlers rather
 * than removing only these handlers.
 */
package com.bralevo.unified.commons.webkit

open class MultipleHtcmdsHandler(
    val registrar: HtcmdListenerRegistrar,
    val commands: List<HtcmdCommandEventHandler>
): CommonHtcmdsHandler {

    override fun register() {
        commands.forEach { registrar.registerHtcmdCommandHandler(it) }
    }

    override fun unregister() {
        registrar.clearAllHandlers()
    }
}

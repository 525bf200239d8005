/*
 * Parsed from EVO:APPLICATION_READY. Executing it calls applicationReady on the handler's
 * evolutionHandler, and no JSON fields are read.
 */
package com.bralevo.unified.html.protocols.evolution.models.receive

import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.evolution.models.EvolutionMessage

class EvoReady : EvolutionMessage("EVO:APPLICATION_READY") {
    override fun execute(handler: MessageHandler) = handler.evolutionHandler.applicationReady()
}

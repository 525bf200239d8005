/*
 * Parsed from EVO:SHOW_RESPONSIBLE_GAMING. Executing it calls showResponsibleGaming on the
 * handler's evolutionHandler and reads no JSON fields.
 */
package com.bralevo.unified.html.protocols.evolution.models.receive

import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.evolution.models.EvolutionMessage

class EvoResponsibleGaming : EvolutionMessage("EVO:SHOW_RESPONSIBLE_GAMING") {
    override fun execute(handler: MessageHandler) = handler.evolutionHandler.showResponsibleGaming()
}

/*
 * Parsed from EVO:GAME_LIFECYCLE and carries table and game details. Executing it passes only
 * interruptAllowed to showBusy on the handler's evolutionHandler.
 */
package com.bralevo.unified.html.protocols.evolution.models.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.evolution.models.EvolutionMessage

/**
 * Every parameter has a default, so Kotlin provides a no-argument constructor, and any field
 * missing from the JSON keeps its default here, such as true for interruptAllowed.
 */
class EvoGameLifecycle(
    @SerializedName("event")
    val event: String = "EVO:GAME_LIFECYCLE",
    @SerializedName("tableId")
    val tableId: String? = null,
    @SerializedName("virtualTableId")
    val virtualTableId: String? = null,
    @SerializedName("gameType")
    val gameType: String? = null,
    @SerializedName("gameVertical")
    val gameVertical: String? = null,
    @SerializedName("interruptAllowed")
    val interruptAllowed: Boolean = true,
) : EvolutionMessage(event) {

    override fun execute(handler: MessageHandler) =
        handler.evolutionHandler.showBusy(interruptAllowed)
}

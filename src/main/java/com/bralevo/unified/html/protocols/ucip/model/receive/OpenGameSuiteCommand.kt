/*
 * Carries a subpage and a suite id from JSON. Execute passes them to ucipHandler.openSuitePage in
 * the reverse of their declared order, suiteId first.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class OpenGameSuiteCommand(
    @SerializedName("_type")    override val type: String,
    @SerializedName("subpage")  val subpage: String,
    @SerializedName("suiteId")  val suiteId: String
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.openSuitePage(suiteId, subpage)
    }
}

/*
 * Turns a JSON text into one of the IGT message classes. The "message" field picks a class from a
 * fixed table, and Gson then builds that class from the whole text. A name missing from the table
 * gives null, and a parse failure is logged and also gives null.
 */
package com.bralevo.unified.html.protocols.igt

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.igt.model.receive.AudioEnabled
import com.bralevo.unified.html.protocols.igt.model.receive.CloseGame
import com.bralevo.unified.html.protocols.igt.model.receive.GameInit
import com.bralevo.unified.html.protocols.igt.model.receive.IGTMessage
import com.bralevo.unified.html.protocols.igt.model.receive.InsufficientFunds
import com.bralevo.unified.html.protocols.igt.model.receive.WagerComplete
import com.bralevo.unified.html.protocols.igt.model.receive.WagerStarted
import com.bralevo.unified.utils.Logger
import org.json.JSONObject

object IGTMapper {

    const val MESSAGE = "message"

    /**
     * Keys must equal the "message" value exactly; any other name yields null.
     */
    val messageTypes = hashMapOf(
        "rgs2custGameInit" to GameInit::class.java,
        "rgs2custCloseGame" to CloseGame::class.java,
        "rg2custAudioEnabled" to AudioEnabled::class.java,
        "rgs2custWagerStarted" to WagerStarted::class.java,
        "rgs2cWagerComplete" to WagerComplete::class.java,
        "rgs2custInsufficientFunds" to InsufficientFunds::class.java
    )
    val gson = Gson()

    fun map(messageJson: String): IGTMessage? {
        return try {
            val type = JSONObject(messageJson).getString(MESSAGE)

            var result: IGTMessage? = null
            messageTypes[type]?.let {
                // The full text is parsed again, so the chosen subclass gets its message, version
                // and any payload.
                result = gson.fromJson(messageJson, it)
            }
            result
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }
}

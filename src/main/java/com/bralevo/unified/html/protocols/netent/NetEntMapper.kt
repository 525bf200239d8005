/*
 * Parses a NetEnt message that arrives as a JSON array of strings, such as ["event","gameReady"],
 * into a NetEntMessage. The first element must be "event", and the second selects a factory from a
 * fixed table. That factory receives the whole array so it can read further elements. Short
 * arrays, other first elements and unknown names give null, while invalid JSON is logged and gives
 * null.
 */
package com.bralevo.unified.html.protocols.netent

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.netent.models.AudioToggle
import com.bralevo.unified.html.protocols.netent.models.AutoplayStarted
import com.bralevo.unified.html.protocols.netent.models.AutoplayStopped
import com.bralevo.unified.html.protocols.netent.models.GameError
import com.bralevo.unified.html.protocols.netent.models.GameReady
import com.bralevo.unified.html.protocols.netent.models.GameRoundEnded
import com.bralevo.unified.html.protocols.netent.models.GameRoundStarted
import com.bralevo.unified.html.protocols.netent.models.GoToLobby
import com.bralevo.unified.html.protocols.netent.models.NetEntMessage
import com.bralevo.unified.utils.Logger

object NetEntMapper {

    const val TYPE = "event"

    /**
     * Only AudioToggle reads the array; every other factory ignores it and builds a message
     * carrying no data.
     */
    val messageTypes: HashMap<String, (Array<String>) -> NetEntMessage> = hashMapOf(
        "audioToggle" to { messageArray: Array<String> -> AudioToggle(messageArray) },
        "gameReady" to { _: Array<String> -> GameReady() },
        "goToLobby" to { _: Array<String> -> GoToLobby() },
        "gameError" to { _: Array<String> -> GameError() },
        "gameRoundStarted" to { _: Array<String> -> GameRoundStarted() },
        "gameRoundEnded" to { _: Array<String> -> GameRoundEnded() },
        "autoplayStarted" to { _: Array<String> -> AutoplayStarted() },
        "autoplayStopped" to { _: Array<String> -> AutoplayStopped() }
    )
    val gson = Gson()

    fun map(messageJson: String): NetEntMessage? {
        return try {
            val messageArray = gson.fromJson(messageJson, Array<String>::class.java)
            // The size check runs first, so index 1 is never read from a one-element array;
            // ["event"] returns null.
            if (messageArray.size >= 2 && TYPE == messageArray[0]) {
                messageTypes[messageArray[1]]?.invoke(messageArray)
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }
}

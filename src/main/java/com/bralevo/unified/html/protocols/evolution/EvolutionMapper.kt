/*
 * Turns an incoming JSON string into a typed message. org.json reads only the "event" field, and
 * that value picks a class from messageTypes. Gson then parses the whole string into that class.
 * Any exception in either step is logged and the method returns null, so callers must handle a
 * null result.
 */
package com.bralevo.unified.html.protocols.evolution

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.evolution.models.EvolutionMessage
import com.bralevo.unified.html.protocols.evolution.models.receive.EvoDeposit
import com.bralevo.unified.html.protocols.evolution.models.receive.EvoGameLifecycle
import com.bralevo.unified.html.protocols.evolution.models.receive.EvoReady
import com.bralevo.unified.html.protocols.evolution.models.receive.EvoResponsibleGaming
import com.bralevo.unified.html.protocols.evolution.models.receive.EvoUnload
import com.bralevo.unified.utils.Logger
import org.json.JSONObject
import java.lang.reflect.Type

object EvolutionMapper {

    /**
     * Keys are event strings. EVO:APPLICATION_UNLOAD and EVO:SESSION_INVALID both map to
     * EvoUnload.
     */
    @JvmField
    val messageTypes = hashMapOf<String, Class<*>>(
        "EVO:APPLICATION_READY" to EvoReady::class.java,
        "EVO:APPLICATION_UNLOAD" to EvoUnload::class.java,
        "EVO:SESSION_INVALID" to EvoUnload::class.java,
        "EVO:SHOW_DEPOSIT" to EvoDeposit::class.java,
        "EVO:SHOW_RESPONSIBLE_GAMING" to EvoResponsibleGaming::class.java,
        "EVO:GAME_LIFECYCLE" to EvoGameLifecycle::class.java,
    )

    @JvmField
    val gson = Gson()
    const val TYPE = "event"

    fun map(messageJson: String): EvolutionMessage? {
        return try {
            val json = JSONObject(messageJson)
            val messageType = json.getString(TYPE)
            // For {"event":"EVO:SHOW_DEPOSIT"} the lookup gives EvoDeposit, and the same string is
            // parsed a second time, now by Gson into that class.
            gson.fromJson<EvolutionMessage>(messageJson, messageTypes[messageType] as Type?)
        } catch (e: Exception) {
            Logger.exception(e.stackTraceToString())
            null
        }
    }
}

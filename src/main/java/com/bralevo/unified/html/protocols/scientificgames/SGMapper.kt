/*
 * Turns a raw JSON string into a typed SGMessage. The gcmevent field picks a class from a fixed
 * table of five event names, and Gson then fills that class from the same JSON. Any exception
 * along the way is logged and turned into null.
 */
package com.bralevo.unified.html.protocols.scientificgames

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.scientificgames.model.receive.GameAnimationComplete
import com.bralevo.unified.html.protocols.scientificgames.model.receive.GameAnimationStart
import com.bralevo.unified.html.protocols.scientificgames.model.receive.GameRevealed
import com.bralevo.unified.html.protocols.scientificgames.model.receive.Redirect
import com.bralevo.unified.html.protocols.scientificgames.model.receive.Reload
import com.bralevo.unified.html.protocols.scientificgames.model.receive.SGMessage
import com.bralevo.unified.utils.Logger
import org.json.JSONObject

object SGMapper {
    /**
     * Also the serialized name of the type property in each of the five message classes, so the
     * class lookup and the field binding read the same key.
     */
    const val TYPE = "gcmevent"

    private val messageTypes: HashMap<String, Class<*>> = hashMapOf(
        "gameRevealed" to GameRevealed::class.java,
        "gameAnimationStart" to GameAnimationStart::class.java,
        "gameAnimationComplete" to GameAnimationComplete::class.java,
        "redirect" to Redirect::class.java,
        "reload" to Reload::class.java)

    private val gson = Gson()

    fun map(messageJson: String): SGMessage? {
        return try {
            val messageType = JSONObject(messageJson).getString(TYPE)
            val clazz = messageTypes[messageType]
            gson.fromJson<SGMessage>(messageJson, clazz)
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

}

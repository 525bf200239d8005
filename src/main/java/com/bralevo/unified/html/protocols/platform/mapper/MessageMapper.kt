/*
 * Converts a raw JSON message string into a typed PlatformMessage. map reads the ID field with
 * org.json, picks the model class registered for that ID in messageTypes, and has Gson build that
 * class from the same JSON text, so each message is parsed twice. Any exception along the way
 * makes map return null instead of throwing.
 */
package com.bralevo.unified.html.protocols.platform.mapper

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.platform.model.AutoplayPlatformMessage
import com.bralevo.unified.html.protocols.platform.model.BusyStateMessage
import com.bralevo.unified.html.protocols.platform.model.GameLoadingProgressNotification
import com.bralevo.unified.html.protocols.platform.model.GameLogOut
import com.bralevo.unified.html.protocols.platform.model.GetAllLocalStorageValuesRequest
import com.bralevo.unified.html.protocols.platform.model.LaunchGame
import com.bralevo.unified.html.protocols.platform.model.OnGamePromptReload
import com.bralevo.unified.html.protocols.platform.model.OnGameReady
import com.bralevo.unified.html.protocols.platform.model.OnGameReadyTakePlatformMessage
import com.bralevo.unified.html.protocols.platform.model.PlatformMessage
import com.bralevo.unified.html.protocols.platform.model.PlayForRealRequest
import com.bralevo.unified.html.protocols.platform.model.SetLocalStorageValue
import com.bralevo.unified.html.protocols.platform.model.ShowPage
import com.bralevo.unified.html.protocols.platform.model.WindowIdPlatformMessage
import org.json.JSONObject
import java.lang.reflect.Type

object MessageMapper {

    const val ID = "ID"

    /**
     * Keys are matched as exact strings, so an ID of "0301" selects
     * GameLoadingProgressNotification while "301" finds no entry. A new platform message class
     * needs an entry here to be mapped.
     */
    private val messageTypes = hashMapOf(
        Pair("0301", GameLoadingProgressNotification::class.java),
        Pair("0060", OnGameReady::class.java),
        Pair("0302", AutoplayPlatformMessage::class.java),
        Pair("0303", BusyStateMessage::class.java),
        Pair("0304", WindowIdPlatformMessage::class.java),
        Pair("0030", ShowPage::class.java),
        Pair("0064", OnGameReadyTakePlatformMessage::class.java),
        Pair("0201", GetAllLocalStorageValuesRequest::class.java),
        Pair("0010", PlayForRealRequest::class.java),
        Pair("0041", GameLogOut::class.java),
        Pair("0037", LaunchGame::class.java),
        Pair("0203", SetLocalStorageValue::class.java),
        Pair("0070", OnGamePromptReload::class.java)
    )

    private val gson = Gson()

    fun map(messageJson: String): PlatformMessage? {
        return try {
            val jsonObject = JSONObject(messageJson)
            // getString throws when the ID field is missing, and the catch below turns that into
            // null.
            val messageId = jsonObject.getString(ID)
            gson.fromJson<PlatformMessage>(messageJson, messageTypes[messageId] as Type?)
        } catch (e: Exception) {
            // Malformed JSON, a missing ID and Gson failures all end here, so callers must handle
            // a null result.
            null
        }
    }

}

/*
 * Turns a raw JSON string from the game into a typed UCIPMessage. The _type field names the
 * message, a fixed table maps that name to a class, and Gson fills that class from the whole JSON.
 * Unknown names, malformed JSON and mapping errors are all logged and end as null, so callers must
 * handle a null result. The table and the Gson instance are built once and only read afterwards.
 */
package com.bralevo.unified.html.protocols.ucip

import com.google.gson.Gson
import com.bralevo.unified.html.protocols.ucip.model.receive.AutoPlayEndNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.AutoPlayStartNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.BalanceUpdateNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.BetUpdateNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.CloseGameFrameCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.CloseGameResponse
import com.bralevo.unified.html.protocols.ucip.model.receive.CustomActionCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.DefaultMessage
import com.bralevo.unified.html.protocols.ucip.model.receive.ErrorNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.GameChangeNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.GameReadyNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.GameRoundNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.InitializationRequest
import com.bralevo.unified.html.protocols.ucip.model.receive.LoadingEndNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.LoadingProgressNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.LoadingStartNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.OpenGameSuiteCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.OpenPageCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.PauseNotification
import com.bralevo.unified.html.protocols.ucip.model.receive.PlayForRealCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.ShowDiscoveryDialogCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.SoundUpdateNotificationReceive
import com.bralevo.unified.html.protocols.ucip.model.receive.SwitchGameCommand
import com.bralevo.unified.html.protocols.ucip.model.receive.UCIPMessage
import com.bralevo.unified.html.protocols.ucip.model.receive.UiStateNotification
import com.bralevo.unified.utils.Logger
import org.json.JSONObject

object UCIPMapper {
    /**
     * JSON key that holds the message name, such as ucip.basic.g2wInitializationRequest.
     */
    const val TYPE = "_type"

    /**
     * Keys must match the _type text exactly, case included. Several names share a class: the game
     * round start and end notifications both use GameRoundNotification, and the close game error
     * response and both betting period notifications use DefaultMessage. The class alone therefore
     * does not tell which of these messages arrived.
     */
    private val messageTypes: HashMap<String, Class<*>> = hashMapOf(
        "ucip.basic.g2wInitializationRequest" to InitializationRequest::class.java,
        "ucip.basic.g2wCloseGameFrameCommand" to CloseGameFrameCommand::class.java,
        "ucip.closegame.g2wCloseGameResponse" to CloseGameResponse::class.java,
        "ucip.closegame.g2wCloseGameErrorResponse" to DefaultMessage::class.java,
        "ucip.sound.g2wSoundUpdateNotification" to SoundUpdateNotificationReceive::class.java,
        "ucip.openpage.g2wOpenPageCommand" to OpenPageCommand::class.java,
        "ucip.switchgame.g2wSwitchGameCommand" to SwitchGameCommand::class.java,
        "ucip.gamechange.g2wGameChangeNotification" to GameChangeNotification::class.java,
        "ucip.switchmode.g2wPlayForRealCommand" to PlayForRealCommand::class.java,
        "ucip.loadingstatus.g2wLoadingStartNotification" to LoadingStartNotification::class.java,
        "ucip.loadingstatus.g2wLoadingEndNotification" to LoadingEndNotification::class.java,
        "ucip.loadingstatus.g2wLoadingProgressNotification" to LoadingProgressNotification::class.java,
        "ucip.loadingstatus.g2wGameReadyNotification" to GameReadyNotification::class.java,
        "ucip.displaystatus.g2wUiStateNotification" to UiStateNotification::class.java,
        "ucip.errors.g2wErrorNotification" to ErrorNotification::class.java,
        "ucip.gameround.g2wGameRoundStartNotification" to GameRoundNotification::class.java,
        "ucip.gameround.g2wGameRoundEndNotification" to GameRoundNotification::class.java,
        "ucip.bettingperiod.g2wBettingPeriodStartNotification" to DefaultMessage::class.java,
        "ucip.bettingperiod.g2wBettingPeriodEndNotification" to DefaultMessage::class.java,
        "ucip.autoplay.g2wAutoplayStartNotification" to AutoPlayStartNotification::class.java,
        "ucip.autoplay.g2wAutoplayEndNotification" to AutoPlayEndNotification::class.java,
        "ucip.betupdate.g2wBetUpdateNotification" to BetUpdateNotification::class.java,
        "ucip.balanceupdate.g2wBalanceUpdateNotification" to BalanceUpdateNotification::class.java,
        "ucip.actions.g2wCustomActionCommand" to CustomActionCommand::class.java,
        "ucip.native.opensuite.g2wOpenSuiteCommand" to OpenGameSuiteCommand::class.java,
        "ucip.pause.g2wPauseNotification" to PauseNotification::class.java,
        "ucip.fsbdiscovery.g2wShowDiscoveryDialogCommand" to ShowDiscoveryDialogCommand::class.java)

    private val gson = Gson()

    fun map(messageJson: String): UCIPMessage? {
        return try {
            // getString throws when the input is not a JSON object or has no _type, so such input
            // never reaches Gson and goes to the catch below.
            val messageType = JSONObject(messageJson).getString(TYPE)
            // An unmatched name becomes an exception that carries the name, so the log shows which
            // _type was unknown. For example, ucip.foo.g2wBar logs "Can't find a class for _type:
            // ucip.foo.g2wBar".
            val clazz = messageTypes[messageType] ?: throw NullPointerException("Can't find a class for $TYPE: $messageType")
            // The string is parsed a second time here; only the choice of class came from the
            // first parse.
            gson.fromJson<UCIPMessage>(messageJson, clazz)
        } catch (e: Exception) {
            // Logging and returning null stops any parse or lookup failure from reaching the
            // caller as an exception.
            Logger.e(e)
            null
        }
    }

}

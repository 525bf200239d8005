/*
 * Turns host events into messages for a game page by running JavaScript that calls
 * window.nw.sendToCP through jsExecutor. Each integration type has its own transmitter object, and
 * getTransmitter picks one by IntegrationType from a map. Every outgoing message passes through
 * send, whose encoding depends on the current integration type of messageManager. The transmitters
 * share the lobby's sound setting and gson. The UCIP transmitter also reads its receiver's
 * supported features and running state, and the NetEnt transmitter keeps its own pause state.
 */
package com.bralevo.unified.html.protocols

import android.os.Handler
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo.IntegrationType
import com.bralevo.unified.html.protocols.evolution.EvolutionProtocol
import com.bralevo.unified.html.protocols.evolution.models.transmit.EvoStopAutoplay
import com.bralevo.unified.html.protocols.evolution.models.transmit.EvoSubscribe
import com.bralevo.unified.html.protocols.igt.IGTProtocol
import com.bralevo.unified.html.protocols.igt.model.transmit.IGTAutoSpinPause
import com.bralevo.unified.html.protocols.igt.model.transmit.IGTAutoSpinResume
import com.bralevo.unified.html.protocols.igt.model.transmit.IGTBalanceUpdated
import com.bralevo.unified.html.protocols.igt.model.transmit.IGTToggleSound
import com.bralevo.unified.html.protocols.netent.NetEntProtocol
import com.bralevo.unified.html.protocols.netent.models.transmit.NEToggleAudio
import com.bralevo.unified.html.protocols.scientificgames.ScientificGamesProtocol
import com.bralevo.unified.html.protocols.scientificgames.model.transmit.StopAutoPlay
import com.bralevo.unified.html.protocols.ucip.UniversalClientIntegrationProtocol
import com.bralevo.unified.html.protocols.ucip.model.Features
import com.bralevo.unified.html.protocols.ucip.model.transmit.CloseGameRequest
import com.bralevo.unified.html.protocols.ucip.model.transmit.InitializationResponse
import com.bralevo.unified.html.protocols.ucip.model.transmit.InterruptedGamePlayCommand
import com.bralevo.unified.html.protocols.ucip.model.transmit.PauseCommand
import com.bralevo.unified.html.protocols.ucip.model.transmit.RefreshBalanceCommand
import com.bralevo.unified.html.protocols.ucip.model.transmit.SoundUpdateNotificationSend
import com.bralevo.unified.html.protocols.ucip.model.transmit.VisibilityChangeNotification
import com.bralevo.unified.utils.Logger

class MessageSender(
    private val jsExecutor: (String) -> Unit,
    wrapper: GameWrapper,
    private val messageManager: MessageManager
) {

    private val lobby: GamesLobbyInterface = wrapper.lobby

    /**
     * One Gson, with the InitializationResponse adapter registered, serializes every payload
     * object and also quotes messages in send.
     */
    private val gson: Gson = run {
        val builder = GsonBuilder()
        InitializationResponse.registerTypeAdapter(builder)
        builder.create()
    }

    /**
     * When isSendStringCommands is true, gson.toJson(String) makes an escaped JS string literal,
     * so {"a":1} arrives as "{\"a\":1}". Otherwise the JSON text is spliced in as an object
     * literal. A null integrationType takes the second branch.
     */
    private fun send(msg: String) {
        Logger.d("Sending: $msg")
        if (messageManager.integrationType?.isSendStringCommands == true) {
            jsExecutor("window.nw.sendToCP(${gson.toJson(msg)});")
        } else {
            jsExecutor("window.nw.sendToCP($msg);")
        }
    }

    /**
     * The getter below looks up the receiver through messageManager.handler on each access, so it
     * always uses whichever handler is current.
     */
    val ucipTransmitter: UniversalClientIntegrationProtocol.Transmitter =
        object : UniversalClientIntegrationProtocol.Transmitter {
            val ucipHandler: UniversalClientIntegrationProtocol.Receiver
                get() = messageManager.handler.ucipHandler

            // The muted flag sent to the game is the negation of the lobby's sound-enabled state.
            override fun initializationResponse(version: String, features: List<String>) =
                send(gson.toJson(InitializationResponse(version, features, !lobby.isSoundEnabled())))

            override fun closeRequest() = closeGameRequest()

            // After sending the request, a game that did not list CLOSE_GAME among its features
            // has closeGameCommand run directly on the host-side receiver.
            override fun closeGameRequest() =
                send(gson.toJson(CloseGameRequest())).also {
                    if (!ucipHandler.supportedFeatures.contains(Features.CLOSE_GAME.value)) messageManager.handler.ucipHandler.closeGameCommand()
                }

            override fun balanceUpdated(balance: Long) {
            }

            override fun refreshBalanceCommand() = send(gson.toJson(RefreshBalanceCommand()))

            override fun interruptGamePlayCommand() = send(gson.toJson(InterruptedGamePlayCommand()))

            override fun soundUpdateNotification(soundSettingId: Int, enabled: Boolean) =
                send(gson.toJson(SoundUpdateNotificationSend(enabled, soundSettingId)))

            override fun stopAutoPlay() = interruptGamePlayCommand()

            override fun onGameReady() {}
            override fun onRealityCheckShown(isShown: Boolean) = super.onRealityCheckShown(isShown)

            // Does nothing until the receiver reports messages running. The order of the when
            // matters: a game with both DISPLAY_STATUS and PAUSE gets only the visibility
            // notification. A game with neither has its gameplay interrupted.
            override fun onPauseGame() {
                if(ucipHandler.isMessagesRunning) {
                    when {
                        ucipHandler.supportedFeatures.contains(Features.DISPLAY_STATUS.value) -> send(gson.toJson(VisibilityChangeNotification(false)))
                        ucipHandler.supportedFeatures.contains(Features.PAUSE.value) -> send(gson.toJson(PauseCommand(true)))
                        else -> interruptGamePlayCommand()
                    }
                }
            }

            // Mirrors onPauseGame but has no fallback, so a game that was interrupted on pause
            // gets nothing on resume.
            override fun onResumeGame() {
                if(ucipHandler.isMessagesRunning){
                    when {
                        ucipHandler.supportedFeatures.contains(Features.DISPLAY_STATUS.value) -> send(gson.toJson(VisibilityChangeNotification(true)))
                        ucipHandler.supportedFeatures.contains(Features.PAUSE.value) -> send(gson.toJson(PauseCommand(false)))
                    }
                }
            }

        }

    val igtTransmitter: IGTProtocol.Transmitter =
        object : IGTProtocol.Transmitter {

            override fun balanceUpdated(balance: Long) = send(gson.toJson(IGTBalanceUpdated(balance)))

            override fun closeRequest() {}

            override fun stopAutoPlay() {}

            // Sends the current sound state as the string "true" or "false" after 100 ms. The
            // no-argument Handler posts to the calling thread's Looper, so this must be called on
            // a thread that has one.
            override fun toggleSound() {
                Handler().postDelayed({ send(gson.toJson(IGTToggleSound(lobby.isSoundEnabled().toString())))
                }, 100)
            }

            // Game ready triggers the delayed sound sync.
            override fun onGameReady() {
                toggleSound()
            }
            // A shown reality check pauses auto spin, and hiding it resumes auto spin.
            override fun onRealityCheckShown(isShown: Boolean) {
                if(isShown) send(gson.toJson(IGTAutoSpinPause()))
                else send(gson.toJson(IGTAutoSpinResume()))
            }
            override fun onPauseGame() {}

            override fun onResumeGame() {}
        }

    val sgTransmitter: ScientificGamesProtocol.Transmitter =
        object : ScientificGamesProtocol.Transmitter {

            override fun balanceUpdated(balance: Long) {}

            override fun closeRequest() {}

            override fun stopAutoPlay() = send(gson.toJson(StopAutoPlay()))

            override fun onGameReady() {}
            override fun onRealityCheckShown(isShown: Boolean) = super.onRealityCheckShown(isShown)

            // Pausing stops autoplay outright. onResumeGame has nothing to restore it.
            override fun onPauseGame() {
                stopAutoPlay()
            }

            override fun onResumeGame() {}
        }


    val netEntTransmitter: NetEntProtocol.Transmitter =
        object : NetEntProtocol.Transmitter {
            // Set only when pause muted a game whose sound was on, so resume unmutes only what
            // pause muted. If sound was already off, it stays off after resume.
            var isSoundPaused = false
            override fun onGameReady() {
                // NEToggleAudio payloads are built by their own toString, not by gson.
                send(NEToggleAudio(lobby.isSoundEnabled()).toString())
            }

            override fun onRealityCheckShown(isShown: Boolean) = super.onRealityCheckShown(isShown)

            override fun onPauseGame() {
                // Autoplay is paused on every pause, whatever the sound state.
                send("[\"call\",99999,\"pauseAutoplay\"]")
                if(lobby.isSoundEnabled()) {
                    send(NEToggleAudio (false).toString())
                    isSoundPaused = true
                }
            }
            override fun onResumeGame() {
                send("[\"call\",99999,\"resumeAutoplay\"]")
                if(isSoundPaused) {
                    send(NEToggleAudio(true).toString())
                    isSoundPaused = false
                }
            }
            override fun balanceUpdated(balance: Long) {}

            override fun closeRequest() {}

            // Besides sending the command, tells the NetEnt receiver that autoplay stopped.
            override fun stopAutoPlay() {
                send("[\"call\",99999,\"stopAutoplay\"]")
                messageManager.handler.netEntHandler.autoplayStopped()
            }
        }

    val evolutionTransmitter: EvolutionProtocol.Transmitter =
        object : EvolutionProtocol.Transmitter {

            override fun onGameReady() {
            }
            override fun onRealityCheckShown(isShown: Boolean) = super.onRealityCheckShown(isShown)

            // Pausing stops autoplay, and onResumeGame has nothing to restart it.
            override fun onPauseGame() {
                stopAutoPlay()
            }

            override fun onResumeGame() {
            }

            override fun balanceUpdated(balance: Long) {
            }

            override fun closeRequest() {
            }

            override fun stopAutoPlay() {
                send(gson.toJson(EvoStopAutoplay()))
            }

            override fun subscribe() {
                send(gson.toJson(EvoSubscribe()))
            }
        }

    /**
     * Must stay below the transmitter properties. Kotlin initializes properties in declaration
     * order, so moving this map above them would store nulls.
     */
    private val transmitters: HashMap<IntegrationType, BaseTransmitter> = hashMapOf(
        IntegrationType.UCIP to ucipTransmitter,
        IntegrationType.IGT to igtTransmitter,
        IntegrationType.SG to sgTransmitter,
        IntegrationType.NET_ENT to netEntTransmitter,
        IntegrationType.EVOLUTION to evolutionTransmitter
    )

    /**
     * Returns null for a null type or for any type without an entry.
     */
    fun getTransmitter(type: IntegrationType?): BaseTransmitter? = transmitters[type]

    fun onResize(soundEnabled: Boolean) {
        // Despite the method name, only a soundChangeNotification carrying the given flag is sent.
        send("{\"ID\":\"0402\", \"enabled\":$soundEnabled, \"messageType\":\"soundChangeNotification\"}")
    }

    fun onGetAllLocalStorageValuesRequest(data: String?) {
        // gson quotes data into a JSON key, so a null data becomes the key "null".
        // localStorageValues is inserted unquoted and must already be valid JSON text.
        val message = "{\"ID\": \"0202\", \"messageType\":\"-\", ${gson.toJson(data.toString())}:\"platform\", \"data\":${lobby.getGamePreferences().localStorageValues} }"
        Logger.d(message)
        send(message)
    }

    fun onGameReady() {
        Logger.d("onGameReady")
        // Reports the lobby's current sound state in a launchSettingsNotification. This is
        // separate from each transmitter's onGameReady.
        send("{\"ID\":\"0401\", \"soundEnabled\":${lobby.isSoundEnabled()}, \"messageType\":\"launchSettingsNotification\"}")
    }
}

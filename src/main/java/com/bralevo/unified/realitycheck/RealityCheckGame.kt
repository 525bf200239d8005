/*
 * Listens on the connector's event manager for reality check responses and error responses. Each
 * one that is not blocked becomes a queued action that picks a show strategy and launches it on a
 * UI coroutine scope. The handlers are registered at construction. deactivate with removeHandlers
 * unregisters them and removes the deferred strategy's callbacks. Dialog button clicks go back out
 * through the same connector as requests.
 */
package com.bralevo.unified.realitycheck

import com.bralevo.casino.common.types.game.response.UKRealityCheckResponsibleGamingError
import com.bralevo.casino.common.types.game.response.UKRealityCheckResponsibleGamingInfo
import com.bralevo.casino.gateway.game.messages.DialogMessageErrorResponse
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingErrorResponse
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.realitycheck.strategy.DeferMessageShowStrategy
import com.bralevo.unified.realitycheck.strategy.ImmediateMessageShowStrategy
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.getNewUiScope
import kotlinx.coroutines.launch

abstract class RealityCheckGame(networkManager: NCNetworkManager) : RealityCheck() {
    private val connector = networkManager.connector
    private val eventManager = connector.eventManager
    private val uiScope = getNewUiScope()

    /**
     * The handler instances are kept in fields so the identical objects can later be passed to
     * removeEventHandler.
     */
    private var realityCheckResponseHandler: IEventHandler<UKRealityCheckResponsibleGamingResponse>
    private var realityCheckErrorResponseHandler: IEventHandler<UKRealityCheckResponsibleGamingErrorResponse>
    private var dialogMessageErrorResponse: IEventHandler<DialogMessageErrorResponse>

    /**
     * A subclass supplies these, and they are read only inside queued actions. If init read them
     * directly, they would not yet be set, because init runs before the subclass constructor
     * assigns them.
     */
    abstract val busyManager: BusyManager.GameBusyManager
    abstract val immediateStrategy: ImmediateMessageShowStrategy
    abstract val deferStrategy: DeferMessageShowStrategy

    init {
        realityCheckResponseHandler = IEventHandler {
            // While the blocker flag is set, the response is dropped rather than queued, so it is
            // never shown later.
            if (ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked) {
                return@IEventHandler
            }
            realityCheckMessagesQueue.offer {
                val busyState = busyManager.busyFlow.value

                val showDialogAt = it.data.showDialogAt
                // If showDialogAt is null, "" or "immediately", the message shows immediately. Any
                // other value defers it only when autoplay or a game round is busy at the moment
                // the action runs. For example, a non-immediate value arriving while idle still
                // shows immediately.
                val messageShowStrategy = if (showDialogAt.isNullOrEmpty() || it.data.showDialogAt == "immediately") {
                    immediateStrategy
                } else if (busyState.isAutoplay || busyState.isGameRound) {
                    deferStrategy
                } else {
                    immediateStrategy
                }

                Logger.d(
                    TAG,
                    "Got ${
                        if (messageShowStrategy == immediateStrategy) "immediately" else "deferred"
                    } busyState $busyState is gameRound ${busyState.isGameRound} :\n${it.data.message}"
                )

                // The action returns once the coroutine is launched, not when the dialog is
                // handled.
                uiScope.launch {
                    messageShowStrategy.process(
                        it.data.dialogId,
                        it.data.message,
                        (it.data as UKRealityCheckResponsibleGamingInfo).actions ?: listOf()
                    )
                }
            }
            // If the check is active, this runs the oldest queued action, which may be an earlier
            // message than this one. If it is inactive, the action waits for activate.
            processQueue()
        }

        realityCheckErrorResponseHandler = IEventHandler {
            if (ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked) {
                return@IEventHandler
            }
            // Error responses skip the busy-state check and always use the immediate strategy.
            realityCheckMessagesQueue.offer {
                Logger.d(TAG, "Got immediate error response:\n ${it.data.message}")
                uiScope.launch {
                    immediateStrategy.process(
                        it.data.dialogId,
                        it.data.message,
                        (it.data as UKRealityCheckResponsibleGamingError).actions ?: listOf()
                    )
                }
            }
            processQueue()
        }

        // This handler has an empty body, so these events cause no action here.
        dialogMessageErrorResponse = IEventHandler { }

        eventManager.apply {
            registerEventHandler(realityCheckResponseHandler, UKRealityCheckResponsibleGamingResponse::class.java)
            registerEventHandler(realityCheckErrorResponseHandler, UKRealityCheckResponsibleGamingErrorResponse::class.java)
            registerEventHandler(dialogMessageErrorResponse, DialogMessageErrorResponse::class.java)
        }
    }

    override fun deactivate(removeHandlers: Boolean) {
        // The parent call clears isActive first, so queued actions stop running. When
        // removeHandlers is false, the handlers stay registered and new responses keep queuing.
        super.deactivate(removeHandlers)
        if (removeHandlers) {
            eventManager.apply {
                removeEventHandler(realityCheckResponseHandler, UKRealityCheckResponsibleGamingResponse::class.java)
                removeEventHandler(realityCheckErrorResponseHandler, UKRealityCheckResponsibleGamingErrorResponse::class.java)
                removeEventHandler(dialogMessageErrorResponse, DialogMessageErrorResponse::class.java)
            }
            deferStrategy.removeCallbacks()
        }
    }

    override fun realityCheckDialogButtonClicked(dialogId: String, buttonId: String) {
        // The clicked button id is sent as the request input, together with the dialog id.
        connector.write(createRequest(dialogId, buttonId))
    }

    companion object {
        const val TAG = "RealityCheckGame"
    }
}

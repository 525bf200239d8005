/*
 * Wraps the game service for the free-spin bonus flow. Dialog answers are sent fire-and-forget,
 * while the bonus list request, which is message-based, is turned into a suspend call. That call
 * registers a handler for the response type before sending the request. On the first response, the
 * handler clears the handlers for that type and resumes the coroutine with the mapped bonuses.
 */
package com.bralevo.middle.data

import com.bralevo.casino.client.game.proxy.api.platform.IGameService
import com.bralevo.casino.gateway.game.messages.common.GetFreeSpinBonusesResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.features.fsb2.json.SubmitInfoJsonFSB2
import com.bralevo.middle.ums.UmsNoConnectionException
import com.bralevo.unified.commons.fsb2.FreeSpinBonusDataParcelable
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onSuccess
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FSB2Repository(
    private val middleLayer: IMiddleLayer
) {

    /**
     * Resolved on first use, so building the repository does not touch the network layer; later
     * calls reuse the same service instance.
     */
    private val service by lazy {
        middleLayer.network.networkManager.getServiceImplementation(IGameService::class.java)
    }

    /**
     * Sends the player's dialog answer; the choice is sent as the bonus configuration id.
     */
    fun dialogSubmit(
        dialogId: String,
        choice: String?,
        input: String
    ) {
        val json = SubmitInfoJsonFSB2(
            dialogId = dialogId,
            bonusConfigurationId = choice,
            input = input
        ).toGson()

        // No response handler is registered here, so this method does not observe any result of
        // the submission.
        service.dialogSubmit(json)
    }

    suspend fun getAvailableBonuses(
    ): List<FreeSpinBonusDataParcelable> {
        return withContext(Dispatchers.IO) {
            // Bridges callback delivery to suspension: the coroutine resumes only through onError
            // or onSuccess, and if no response ever arrives it stays suspended.
            suspendCoroutine { continuation ->
                val networkManager = middleLayer.network.networkManager
                // With no connection, the request is never sent and the caller gets
                // UmsNoConnectionException.
                if (!networkManager.hasConnection()) {
                    continuation.onError(UmsNoConnectionException())
                    return@suspendCoroutine
                }
                // Registered before the request below is sent, so a reply arriving quickly still
                // finds its handler.
                networkManager.registerEventHandler(
                    object : IEventHandler<GetFreeSpinBonusesResponse> {
                        override fun onEvent(responseMessage: GetFreeSpinBonusesResponse) {
                            // Handlers for this response type are cleared before resuming, so
                            // later responses of the same type are not routed to a continuation
                            // that has already been resumed.
                            networkManager.clearMessageHandlers(
                                GetFreeSpinBonusesResponse::class.java
                            )
                            continuation.onSuccess(
                                responseMessage.data.bonuses.map {
                                    with(FreeSpinBonusDataParcelable) { it.toParcelable() }
                                }
                            )
                        }
                    }, GetFreeSpinBonusesResponse::class.java
                )
                service.getFreeSpinBonuses()
            }
        }
    }
}

/*
 * Delivers a bonus detail reply to a suspended caller: the BonusDetailResponse handlers are
 * removed from the network manager, the continuation resumes with the whole reply, and the bonus
 * id is logged.
 */
package com.bralevo.middle.ums

import com.bralevo.casino.gateway.game.messages.BonusDetailResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class RequestBonusDetailsHandler(
    private val networkManager: NCNetworkManager,
    private val continuation: Continuation<BonusDetailResponse>,
    private val remoteBonusId: String
) : IEventHandler<BonusDetailResponse> {
    override fun onEvent(bonusDetailResponse: BonusDetailResponse) {
        networkManager.clearMessageHandlers(BonusDetailResponse::class.java)
        continuation.resume(bonusDetailResponse)
        // remoteBonusId serves only this log line.
        Logger.d { "Bonus details received for $remoteBonusId" }
    }
}

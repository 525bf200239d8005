package com.bralevo.middle.ums

import com.bralevo.casino.gateway.authentication.messages.AcceptDialogRequest
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.client.ums.messages.GetPlayerTagsErrorResponse
import com.bralevo.core.client.ums.messages.GetPlayerTagsResponse
import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.ums.client.responsiblegaming.proxy.api.IResponsibleGamingService
import com.bralevo.ums.client.wallet.proxy.api.IWalletService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsErrorResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsResponse
import com.bralevo.unified.commons.model.PlayerStatistics
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.complete
import com.bralevo.unified.utils.coroutines.completableCoroutine
import com.bralevo.unified.utils.coroutines.launchCatching
import kotlin.coroutines.resumeWithException

class UmsService {

    suspend fun restoreUsername(dateOfBirth: String,
                                email: String)
    {
        // Suspends until the gateway answers with either a success or an error response for the
        // username reminder.
        completableCoroutine<Unit> { cont ->

            val networkManager = network.networkManager

            if (!networkManager.hasConnection()) {
                // Fails immediately instead of registering handlers that no reply could ever
                // reach.
                cont.resumeWithException(UmsNoConnectionException(0))
                return@completableCoroutine
            }

            val handler = object : IEventHandler<UMSGW_ForgotUsernameResponse> {
                override fun onEvent(message: UMSGW_ForgotUsernameResponse) {
                    // Both response types are cleared whichever arrives first, so the handler of
                    // the other outcome cannot fire later against an already completed
                    // continuation.
                    networkManager.clearMessageHandlers(UMSGW_ForgotUsernameResponse::class.java)
                    networkManager.clearMessageHandlers(UMSGW_ForgotUsernameErrorResponse::class.java)
                    cont.complete()
                }
            }

            val errorHandler = object : IEventHandler<UMSGW_ForgotUsernameErrorResponse> {
                override fun onEvent(message: UMSGW_ForgotUsernameErrorResponse) {
                    networkManager.clearMessageHandlers(UMSGW_ForgotUsernameResponse::class.java)
                    networkManager.clearMessageHandlers(UMSGW_ForgotUsernameErrorResponse::class.java)
                    // An error response also completes normally, so callers cannot tell a failed
                    // request from a successful one; only the missing-connection case throws.
                    cont.complete()
                }
            }

            // Handlers are registered before the request is sent so a fast reply cannot arrive
            // with no handler in place.
            networkManager.registerEventHandler(handler, UMSGW_ForgotUsernameResponse::class.java)
            networkManager.registerEventHandler(errorHandler, UMSGW_ForgotUsernameErrorResponse::class.java)

            networkManager.getServiceImplementation(IAuthenticationService::class.java)
                .forgotUsername(dateOfBirth, email, network.networkConfiguration.casinoName)
        }
    }

    fun sendAcceptPendingLimitsSubmitDialog(action: String) {
        // Fire-and-forget: the caller is not suspended and never sees a failure, which
        // launchCatching handles.
        launchCatching {
            network.networkManager.getServiceImplementation(IResponsibleGamingService::class.java).
                acceptPendingLimitsSubmitDialog(action)
            // Logged only after the call returns, so a failure inside launchCatching skips this
            // line.
            Logger.debug("acceptPendingLimitsSubmitDialog() with action ${action} has been sent")
        }
    }

    fun sendBonusMessageResponse(dialogId: String, userInput: String) {
        launchCatching {
            val acceptDialogRequest = AcceptDialogRequest()
            acceptDialogRequest.dialogID = dialogId
            acceptDialogRequest.userInput = userInput
            // Written straight to the connector rather than through a service proxy, with no reply
            // handler registered.
            network.networkManager.connector.write(acceptDialogRequest)
            Logger.debug("sendBonusMessageResponse() with dialogId ${dialogId} has been sent")
        }
    }

    suspend fun updatePlayerLifetimeStatistics() {
        completableCoroutine<Unit> { cont ->

            val networkManager = network.networkManager

            // Unlike restoreUsername, no return follows here: without a connection the handlers
            // are still registered and the statistics request is still made after the continuation
            // is completed.
            if (!networkManager.hasConnection()) {
                cont.complete()
            }

            val handler = object : IEventHandler<UMSGW_GetPlayerLifetimeStatisticsResponse> {
                override fun onEvent(message: UMSGW_GetPlayerLifetimeStatisticsResponse) {
                    networkManager.clearMessageHandlers(UMSGW_GetPlayerLifetimeStatisticsResponse::class.java)
                    networkManager.clearMessageHandlers(UMSGW_GetPlayerLifetimeStatisticsErrorResponse::class.java)
                    // Only a success response replaces the stored statistics; an error response
                    // leaves the previous playerStatistics value untouched.
                    repository.userInfo.playerStatistics = PlayerStatistics(message.data)
                    cont.complete()
                }
            }

            val errorHandler = object : IEventHandler<UMSGW_GetPlayerLifetimeStatisticsErrorResponse> {
                override fun onEvent(message: UMSGW_GetPlayerLifetimeStatisticsErrorResponse) {
                    networkManager.clearMessageHandlers(UMSGW_GetPlayerLifetimeStatisticsResponse::class.java)
                    networkManager.clearMessageHandlers(UMSGW_GetPlayerLifetimeStatisticsErrorResponse::class.java)
                    cont.complete()
                }
            }

            networkManager.registerEventHandler(handler, UMSGW_GetPlayerLifetimeStatisticsResponse::class.java)
            networkManager.registerEventHandler(errorHandler, UMSGW_GetPlayerLifetimeStatisticsErrorResponse::class.java)

            // Only the statistic types from the licensee subscription settings are requested; the
            // other arguments are passed as null.
            network.networkManager.getServiceImplementation(IWalletService::class.java)
                .getPlayerLifetimeStatistics(
                    null, null,
                    repository.configs.licenseeSettings.subscriptions.statistics.statisticTypes,
                    null, null
                )
        }
    }

    /**
     * Registers handlers but sends no request itself, so it completes only when a tag response or
     * tag error arrives from elsewhere.
     */
    private suspend fun updatePlayerTags() {
        completableCoroutine<Unit> { cont ->

            val networkManager = network.networkManager

            val handler = object : IEventHandler<GetPlayerTagsResponse> {
                override fun onEvent(message: GetPlayerTagsResponse) {
                    networkManager.clearMessageHandlers(GetPlayerTagsResponse::class.java)
                    networkManager.clearMessageHandlers(GetPlayerTagsErrorResponse::class.java)
                    // On the error response playerTags keeps its previous value.
                    repository.userInfo.playerTags = message.data
                    cont.complete()
                }
            }

            val errorHandler = object : IEventHandler<GetPlayerTagsErrorResponse> {
                override fun onEvent(message: GetPlayerTagsErrorResponse) {
                    networkManager.clearMessageHandlers(GetPlayerTagsResponse::class.java)
                    networkManager.clearMessageHandlers(GetPlayerTagsErrorResponse::class.java)
                    cont.complete()
                }
            }

            networkManager.registerEventHandler(handler, GetPlayerTagsResponse::class.java)
            networkManager.registerEventHandler(errorHandler, GetPlayerTagsErrorResponse::class.java)
        }
    }
}

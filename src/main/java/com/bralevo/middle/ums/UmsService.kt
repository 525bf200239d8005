/*
 * Wraps the player-session requests to the UMS and game gateways as suspending calls. Most methods
 * register one-shot event handlers for a response type and its error type on the shared
 * NCNetworkManager, then send the request through a service proxy or the raw connector. They
 * suspend until a handler resumes or completes the coroutine. Results go back into the
 * Repository's user info, into a caller's LoginCredentials, into serverTimeOffsetValue, or onto
 * sessionTimerOffsetFlow. Handlers are keyed by message class on one shared manager, so the inline
 * handlers clear both registrations before completing, and getWaitingMessages clears leftover
 * handlers before it registers its own.
 */
package com.bralevo.middle.ums

import android.text.TextUtils
import com.bralevo.casino.client.game.proxy.api.IGameService
import com.bralevo.casino.client.game.proxy.api.platform.IGameService as PlatformGameService
import com.bralevo.casino.gateway.game.messages.BonusDetailResponse
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorResponse
import com.bralevo.casino.gateway.game.messages.WaitingMessagesErrorResponse
import com.bralevo.casino.gateway.game.messages.WaitingMessagesResponse
import com.bralevo.casino.gateway.game.messages.common.ConvertedServerTimeResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.middle.data.Repository
import com.bralevo.middle.model.gameadvisor.GameAdvisorData
import com.bralevo.middle.model.user.LastLoginInfo
import com.bralevo.middle.network.Network
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.ums.message.GetPlayerInfoErrorResponse
import com.bralevo.middle.ums.message.GetPlayerInfoRequest
import com.bralevo.middle.ums.message.GetPlayerInfoResponse
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.ums.message.data.PlayerInfo
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.middle.userservice.SessionToken
import com.bralevo.middle.userservice.pas.messages.Actions
import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.ums.client.sso.proxy.api.ISSOService
import com.bralevo.ums.common.types.authentication.response.RegisterPushApplicationInfo
import com.bralevo.ums.gateway.authentication.messages.UMSGW_AcceptTermsAndConditionsErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_AcceptTermsAndConditionsResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LoginWithTokenErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LoginWithTokenResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationResponse
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenErrorResponse
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenResponse
import com.bralevo.unified.commons.model.LoginCredentials
import com.bralevo.unified.commons.model.message.Message
import com.bralevo.unified.commons.model.message.WaitingMessageType
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.core.client.ums.messages.GetPlayerTagsErrorResponse
import com.bralevo.core.client.ums.messages.GetPlayerTagsResponse
import com.bralevo.ums.client.wallet.proxy.api.IWalletService
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsErrorResponse
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsResponse
import com.bralevo.ums.gateway.registration.messages.UMSGW_GetPlayerTagsRequest
import com.bralevo.unified.commons.model.PlayerStatistics
import com.bralevo.unified.utils.coroutines.completableCoroutine
import com.bralevo.unified.utils.coroutines.complete
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameErrorResponse
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.launchCatching
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onNext
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject

/**
 * Each call reads network.networkManager when it runs instead of caching it, so requests go
 * through whatever manager Network holds at that moment.
 */
class UmsService(
    internal val network: Network,
    val repository: Repository,
    private val settings: Settings
) {
    companion object {
        /**
         * Bounds used by getCorrelationId; the upper value is the exclusive limit passed to
         * Random.nextInt before the minimum is added.
         */
        const val CORRELATION_ID_MIN = 100_000_000
        const val CORRELATION_ID_MAX = 899_999_999

        const val MESSAGE_KEY = "1"
        const val WITH_GAMES_KEY = "2"
        const val WITH_GAMES_VALUE = "1"

        /**
         * SimpleDateFormat is mutable and not thread-safe, and this instance is shared by every
         * UmsService, so getServerTimeLoginOffset locks on it and sets its time zone before each
         * parse.
         */
        private val TIME_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        /**
         * Lets callers clear the waiting-message handlers without a UmsService instance, by
         * delegating to the top-level function.
         */
        fun clearMessageHandlers(networkManager: NCNetworkManager) = clearWaitingMessageHandlers(networkManager)
    }

    /**
     * Converts login names before they are sent in the temporary-token and token-login requests.
     */
    internal val credentialPolicy = CredentialPolicy()

    /**
     * These flows use MutableSharedFlow's default settings, which have no replay, so a collector
     * sees only values emitted after it subscribes.
     */
    internal val lastLoginFlow = MutableSharedFlow<LastLoginInfo>()

    /**
     * Receives the absolute login-time offset each time getServerTimeLoginOffset succeeds.
     */
    internal val sessionTimerOffsetFlow = MutableSharedFlow<Long>()

    internal val pasLoginMessagesFlow = MutableSharedFlow<Actions.PlayerActionShowMessage>()

    /**
     * Holds the last result of getServerTimeOffset; it keeps its default-constructed value until
     * that call first succeeds, and a failed call leaves the previous value.
     */
    var serverTimeOffsetValue = ServerTimeOffsetInfo()

    /**
     * These getters return the mutable flows themselves, so a caller can emit into them as well as
     * collect.
     */
    fun getLastLoginFlow() = lastLoginFlow

    fun getSessionTimerOffsetFlow() = sessionTimerOffsetFlow

    fun getPasLoginMessagesFlow() = pasLoginMessagesFlow

    /**
     * Runs on the IO dispatcher and suspends until one of the two push-registration handlers
     * resumes the continuation. Without a connection it hands UmsNoConnectionException to
     * continuation.onError, and no handler is registered and nothing is sent.
     */
    suspend fun registerPushApplication(
        application: String,
        deviceId: String,
        pushId: String
    ) = withContext(Dispatchers.IO) {
        suspendCoroutine<RegisterPushApplicationInfo?> { continuation ->
            val networkManager = network.networkManager
            if (!networkManager.hasConnection()) {
                continuation.onError(UmsNoConnectionException())
            } else {
                // Both handlers share one continuation, and a suspendCoroutine continuation can be
                // resumed only once, so the first of the two responses to arrive decides the
                // result.
                val registerPushHandler = RegisterPushApplicationHandler(continuation, networkManager)
                val registerPushErrorHandler =
                    RegisterPushApplicationErrorHandler(continuation, networkManager)

                // Handlers are registered before the request is sent, so a response that arrives
                // quickly still finds a handler.
                networkManager.registerEventHandler(
                    registerPushHandler,
                    UMSGW_RegisterPushApplicationResponse::class.java
                )
                networkManager.registerEventHandler(
                    registerPushErrorHandler,
                    UMSGW_RegisterPushApplicationErrorResponse::class.java
                )

                val service =
                    networkManager.getServiceImplementation(IAuthenticationService::class.java)
                // The platform string "android" and the trailing 0 are fixed; only the
                // application, device and push ids vary per call.
                service.registerPushApplication(application, deviceId, pushId, "android", 0)
            }
        }
    }

    /**
     * Writes the tags request straight to the connector, with no connection check. Success
     * replaces repository.userInfo.playerTags with the response data. An error response completes
     * without touching the tags, so the caller cannot tell the two outcomes apart.
     */
    suspend fun updatePlayerTags() {
        completableCoroutine<Unit> { cont ->

            val networkManager = network.networkManager

            val handler = object : IEventHandler<GetPlayerTagsResponse> {
                override fun onEvent(message: GetPlayerTagsResponse) {
                    // Both registrations are cleared before completing, so no handler from this
                    // call stays attached to the shared manager for a later tags request.
                    networkManager.clearMessageHandlers(GetPlayerTagsResponse::class.java)
                    networkManager.clearMessageHandlers(GetPlayerTagsErrorResponse::class.java)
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
            networkManager.connector.write(UMSGW_GetPlayerTagsRequest())
        }
    }

    /**
     * Asks the wallet service for lifetime statistics, passing the statistic types from the
     * licensee subscription settings and null for every other argument. Success wraps the response
     * data in PlayerStatistics and stores it on the user info. An error response completes quietly
     * and leaves the previous statistics in place.
     */
    suspend fun updatePlayerLifetimeStatistics() {
        completableCoroutine<Unit> { cont ->

            val networkManager = network.networkManager

            // As in restoreUsername, the call returns here without a connection, so no handlers
            // are registered and no statistics request is made.
            if (!networkManager.hasConnection()) {
                cont.complete()
                return@completableCoroutine
            }

            val handler = object : IEventHandler<UMSGW_GetPlayerLifetimeStatisticsResponse> {
                override fun onEvent(message: UMSGW_GetPlayerLifetimeStatisticsResponse) {
                    networkManager.clearMessageHandlers(UMSGW_GetPlayerLifetimeStatisticsResponse::class.java)
                    networkManager.clearMessageHandlers(UMSGW_GetPlayerLifetimeStatisticsErrorResponse::class.java)
                    repository.userInfo.setPlayerStatistics(PlayerStatistics(message.data))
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

            network.networkManager.getServiceImplementation(IWalletService::class.java)
                .getPlayerLifetimeStatistics(
                    null, null,
                    repository.configs.licenseeSettings.subscriptions.statistics.statisticTypes,
                    null, null
                )
        }
    }

    /**
     * Sends a subscribe request only when the licensee lists dialog subscription types, and does
     * not wait for any reply. A non-null but empty list still sends, with an empty JSON array.
     */
    suspend fun updateDialogSubscription() {
        withContext(Dispatchers.IO) {
            if (repository.configs.licenseeSettings.dialogSubscriptionTypes != null) {
                val service =
                    network.networkManager
                        .getServiceImplementation(PlatformGameService::class.java)
                service.playerDialogSubscribe(null, getCorrelationId(), getParsedDialogSubscription())
            }
        }
    }

    /**
     * Delegates the request and the wait to apiCall, using the lambda from getPlayerInfoLambda. A
     * null response or null data ends in a NullPointerException rather than a null result.
     */
    suspend fun getPlayerInfo(): GetPlayerInfoData {
        val hostResponse =
            network.networkManager.apiCall(
                GetPlayerInfoResponse::class.java,
                GetPlayerInfoErrorResponse::class.java,
                getPlayerInfoLambda()
            )
        return hostResponse!!.data!!
    }

    /**
     * Throws UmsNoConnectionException before anything is sent. userName must be non-null because
     * of the !! inside the request block. realMode 1 becomes true and any other value false. The
     * token is read from the response data, and a null response throws NullPointerException.
     */
    private suspend fun getTempToken(
        systemId: String?,
        serviceType: String?,
        sessionToken: String?,
        casinoName: String?,
        userName: String?,
        realMode: Int
    ): String = withContext(Dispatchers.IO) {
        val networkManager = network.networkManager
        if (!networkManager.hasConnection()) {
            throw UmsNoConnectionException()
        }

        val apiResponse = networkManager.apiCall(
            UMSGW_GetTemporaryAuthenticationTokenResponse::class.java,
            UMSGW_GetTemporaryAuthenticationTokenErrorResponse::class.java
        ) {
            val service =
                networkManager.getServiceImplementation(ISSOService::class.java)
            // A null systemId stays null; "12" becomes 12L, and a non-numeric value such as "abc"
            // throws NumberFormatException inside the request block.
            val id = systemId?.toLong()
            val convertedUserName = credentialPolicy.convertUsername(
                userName!!,
                repository.configs.licenseeEnvironmentConfig
            )
            service.PASAPI_GetTemporaryAuthenticationToken(
                id,
                serviceType,
                sessionToken,
                casinoName,
                convertedUserName,
                realMode == 1
            )
        }
        apiResponse!!.data.token
    }

    /**
     * Needs a "Casino" token entry in the environment config, since a missing one throws at the
     * !!. It sends no system id and takes the session token and login name from the given
     * credentials.
     */
    internal suspend fun getNonIdTempToken(credentials: LoginCredentials): String {
        val tokenInfo = repository.configs.licenseeEnvironmentConfig.getTokenInfo("Casino")!!
        return getTempToken(
            systemId = null,
            serviceType = tokenInfo.serviceType,
            sessionToken = credentials.umsToken,
            casinoName = repository.configs.licenseeEnvironmentConfig.casinoName,
            userName = credentials.loginName,
            realMode = 1
        )
    }

    /**
     * Public entry point; it adds nothing to getNonIdTempToken.
     */
    suspend fun getNonIdToken(credentials: LoginCredentials): String {
        return getNonIdTempToken(credentials)
    }

    /**
     * Unlike the Casino token, this one sends the Cashier entry's systemId and reads the session
     * token and login name from the repository's stored credentials, not from an argument.
     */
    suspend fun getCashierTempToken(): String {
        val tokenInfo = repository.configs.licenseeEnvironmentConfig.getTokenInfo("Cashier")!!
        return getTempToken(
            systemId = tokenInfo.systemId,
            serviceType = tokenInfo.serviceType,
            sessionToken = repository.userInfo.loginCredentials.umsToken,
            casinoName = repository.configs.licenseeEnvironmentConfig.casinoName,
            userName = repository.userInfo.loginCredentials.loginName,
            realMode = 1
        )
    }

    /**
     * Sends the licensee server time zone as its formatted string and id. ServerTimeHandler
     * receives this service and the continuation. Only the response type gets a handler; no error
     * message type is registered here.
     */
    private suspend fun getServerTime(): ServerTimeOffsetInfo =
        withContext(Dispatchers.IO) {
            suspendCoroutine<ServerTimeOffsetInfo> { continuation ->
                val networkManager = network.networkManager
                if (!networkManager.hasConnection()) {
                    continuation.onError(UmsNoConnectionException())
                } else {
                    val handler = ServerTimeHandler(networkManager, this@UmsService, continuation)
                    networkManager.registerEventHandler(handler, ConvertedServerTimeResponse::class.java)

                    val licenseeSettings = repository.configs.licenseeSettings
                    val service =
                        networkManager.getServiceImplementation(PlatformGameService::class.java)
                    val serverTimeZone = licenseeSettings.serverTimeZone
                    service.convertedServerTime(serverTimeZone.formattedString, serverTimeZone.id)
                }
            }
        }

    /**
     * Fetches server time first, then picks the login time from the credentials, falling back to
     * settings.loginTimer when that is empty. The login time is parsed as UTC "yyyy-MM-dd
     * HH:mm:ss". The result is the absolute difference between the parsed time and
     * serverTimestamp; for example, a parse result of 1_000_000 and a server timestamp of
     * 1_250_000 give 250_000. The offset is emitted on sessionTimerOffsetFlow and also returned.
     */
    suspend fun getServerTimeLoginOffset() =
        withContext(Dispatchers.IO) {
            val loginTimeData = getServerTime()
            val loginTimeBackend =
                repository.userInfo.loginCredentials.loginTime.takeIf { !TextUtils.isEmpty(it) } ?: settings.loginTimer

            // When both sources are empty this throws IllegalArgumentException. The server-time
            // request above has already been sent by then.
            loginTimeBackend.takeIf { !TextUtils.isEmpty(it) } ?: throw IllegalArgumentException("Login time should not be empty")

            var loginTimeOffset = 0L
            var serverTimeOffset = 0L
            try {
                // The time zone is set inside the same lock as the parse, so no other caller can
                // change the shared format between the two steps. The pattern's locale is the
                // device default.
                synchronized(TIME_FORMAT) {
                    TIME_FORMAT.timeZone = TimeZone.getTimeZone("UTC")
                    loginTimeOffset = TIME_FORMAT.parse(loginTimeBackend).time
                }
                serverTimeOffset = loginTimeData.serverTimestamp
            } catch (e: ParseException) {
                throw e
            }
            // abs drops the sign, so the result does not say whether login time is ahead of or
            // behind server time.
            val offset = abs(loginTimeOffset - serverTimeOffset)
            sessionTimerOffsetFlow.onNext(offset)
            offset
        }

    /**
     * The companion value is updated only after getServerTime returns; an exception skips the
     * assignment.
     */
    suspend fun getServerTimeOffset(): ServerTimeOffsetInfo =
        getServerTime().also {
            serverTimeOffsetValue = it
        }

    /**
     * Uses the manager current at call time; the private overload does no connection check.
     */
    suspend fun logout(): UMSGW_LogoutResponse = logout(network.networkManager)

    /**
     * Without a connection it fails at once with UmsNoConnectionException(0) and registers
     * nothing. The casino name comes from the network configuration, not the licensee environment
     * config used by the token calls. A success response completes with no data.
     */
    suspend fun restoreUsername(dateOfBirth: String,
                                email: String)
    {
        completableCoroutine<Unit> { cont ->

            val networkManager = network.networkManager

            if (!networkManager.hasConnection()) {
                cont.resumeWithException(UmsNoConnectionException(0))
                return@completableCoroutine
            }

            val handler = object : IEventHandler<UMSGW_ForgotUsernameResponse> {
                override fun onEvent(message: UMSGW_ForgotUsernameResponse) {
                    networkManager.clearMessageHandlers(UMSGW_ForgotUsernameResponse::class.java)
                    networkManager.clearMessageHandlers(UMSGW_ForgotUsernameErrorResponse::class.java)
                    cont.complete()
                }
            }

            // An error response fails the reminder with the gateway's message.
            val errorHandler = RestoreUsernameErrorHandler(networkManager, cont)

            networkManager.registerEventHandler(handler, UMSGW_ForgotUsernameResponse::class.java)
            networkManager.registerEventHandler(errorHandler, UMSGW_ForgotUsernameErrorResponse::class.java)

            networkManager.getServiceImplementation(IAuthenticationService::class.java)
                .forgotUsername(dateOfBirth, email, network.networkConfiguration.casinoName)
        }
    }

    /**
     * The terms response carries a new session token. Its user name, token and currency are
     * written into the caller's credentials object in place.
     */
    suspend fun acceptTermsAndConditions(credentials: LoginCredentials, terms: String) {
        val newToken = acceptTermsAndConditions(network.networkManager, terms)
        saveSessionTokenData(credentials, newToken)
    }

    /**
     * Overwrites only these three fields of the given object; every other credential field keeps
     * its value.
     */
    private fun saveSessionTokenData(credentials: LoginCredentials, token: SessionToken) {
        credentials.userName = token.userName
        credentials.umsToken = token.token
        credentials.currencyId = token.currencyId
    }

    /**
     * Exchanges the login name and umsAuthToken for a session token and stores it in the same
     * credentials object.
     */
    suspend fun loginWithTempToken(credentials: LoginCredentials) {
        val newToken =
            loginWithTempToken(
                network.networkManager,
                credentials.loginName,
                credentials.umsAuthToken
            )
        saveSessionTokenData(credentials, newToken)
    }

    /**
     * Fails before registering anything when there is no connection or the stored umsToken is
     * blank. Otherwise it sends that token with 0L and the game id, which may be null. Only the
     * advisor response type gets a handler.
     */
    suspend fun getGameAdvisorData(gameId: String?) =
        withContext(Dispatchers.IO) {
            suspendCoroutine<GameAdvisorData?> { continuation ->
                val networkManager = network.networkManager

                if (!networkManager.hasConnection()) {
                    continuation.onError(UmsNoConnectionException())
                    return@suspendCoroutine
                }
                if (repository.userInfo.loginCredentials.umsToken.isBlank()) {
                    continuation.onError(UmsNotAuthorizedException())
                    return@suspendCoroutine
                }

                val gameAdvisorDataHandler = GameAdvisorHandler(networkManager, continuation)
                networkManager.registerEventHandler(
                    gameAdvisorDataHandler,
                    ExtendedGameAdvisorResponse::class.java
                )

                val service =
                    networkManager.getServiceImplementation(IGameService::class.java)
                service.extendedGameAdvisor(
                    repository.userInfo.loginCredentials.umsToken,
                    0L,
                    gameId
                )
            }
        }

    /**
     * Returns at once; the dialog action is built and sent later in the non-cancelable IO scope
     * with a fresh correlation id. The action is placed into the JSON text as given.
     */
    fun sendAcceptPendingLimitsSubmitDialog(action: String) {
        ioScopeNonCancelable.launchCatching {
            val message = "{\"_type\": \"com.pt.ckeb.platform.playermessage.PendingRealityCheckUpdateAction\", \"action\":\"$action\"}"
            network.networkManager.getServiceImplementation(
                PlatformGameService::class.java
            ).playerDialogSendAction(null, getCorrelationId(), message)
        }
    }

    /**
     * Fire-and-forget like the call above. JSONObject.quote wraps userInput in quotes and escapes
     * it, so an input of He said "hi" is sent as the string "He said \"hi\"". dialogId goes in as
     * given.
     */
    fun sendBonusMessageResponse(dialogId: String, userInput: String) {
        ioScopeNonCancelable.launchCatching {
            // The whole message is passed as a "%s" argument, so any '%' in the inserted values is
            // kept as text.
            val message = String.format(
                "%s", "{\"_type\":\"com.pt.ckeb.granas.promo.GranasAction\", \"action\":\"${dialogId}\", \"userInput\":${JSONObject.quote(userInput)}}")
            network.networkManager.getServiceImplementation(
                PlatformGameService::class.java
            ).playerDialogSendAction(null, getCorrelationId(), message)
        }
    }

    /**
     * Cancellable, unlike the other waits. Handlers left over from an earlier waiting-messages
     * call are removed first, so only this call's handlers can answer. The request sends the ids
     * of the given types.
     */
    suspend fun getWaitingMessages(types: Array<WaitingMessageType>) =
        suspendCancellableCoroutine<List<Message>?> { continuation ->
            val networkManager = network.networkManager

            // Clearing happens before the connection check, so even a call that fails here removes
            // the earlier handlers.
            clearWaitingMessageHandlers(networkManager)

            // The call fails with no connection and returns before any handler is registered.
            if (!networkManager.hasConnection()) {
                continuation.onError(UmsNoConnectionException())
                return@suspendCancellableCoroutine
            }

            val waitingMessagesHandler =
                WaitingMessagesHandler(continuation, networkManager)
            val waitingMessagesErrorHandler =
                WaitingMessagesErrorHandler(continuation, networkManager)

            networkManager.registerEventHandler(
                waitingMessagesHandler,
                WaitingMessagesResponse::class.java
            )
            networkManager.registerEventHandler(
                waitingMessagesErrorHandler,
                WaitingMessagesErrorResponse::class.java
            )

            val service = networkManager.getServiceImplementation(IGameService::class.java)
            service.getWaitingMessages(types.map { it.id })

            // On cancellation, WaitingMessagesCancelHandler is given the manager. It is attached
            // after the request has been sent.
            continuation.invokeOnCancellation(WaitingMessagesCancelHandler(networkManager))
        }

    /**
     * Without a connection it throws UmsNoConnectionException from inside the suspend block,
     * before any handler is registered. The handler is given the bonus id along with the
     * continuation.
     */
    suspend fun requestBonusDetails(remoteBonusId: String) =
        withContext(Dispatchers.IO) {
            suspendCoroutine<BonusDetailResponse?> { continuation ->
                val networkManager = network.networkManager

                if (!networkManager.hasConnection()) {
                    throw UmsNoConnectionException()
                }

                val handler = RequestBonusDetailsHandler(networkManager, continuation, remoteBonusId)
                networkManager.registerEventHandler(handler, BonusDetailResponse::class.java)

                val service = networkManager.getServiceImplementation(IGameService::class.java)
                service.getBonusDetails(remoteBonusId)
            }
        }

    /**
     * nextInt(899_999_999) yields 0 to 899_999_998, and adding 100_000_000 gives 100_000_000 to
     * 999_999_998, so the id always has nine digits.
     */
    private fun getCorrelationId() = Random().nextInt(CORRELATION_ID_MAX).let { it + CORRELATION_ID_MIN }.toString()

    /**
     * Wraps the joined type list in the subscribe request JSON; with types a and b the array part
     * reads ["a", "b"].
     */
    private fun getParsedDialogSubscription(): String {
        val builder = StringBuilder()
        return builder.append("{\"_type\":\"com.pt.casino.platform.playermessage.PlayerDialogSubscribeRequest\",\"dialogSubscriptionTypes\":[").append(
            parseDialogSubscriptionToJson()
        ).append("]}").toString()
    }

    /**
     * Quotes each item and joins them with ", ", with no separator after the last item; for x, y,
     * z it returns "x", "y", "z". When the list is null the result is an empty string.
     */
    private fun parseDialogSubscriptionToJson(): String {
        var value = ""
        val dialogSubTypes = repository.configs.licenseeSettings.dialogSubscriptionTypes
        repository.configs.licenseeSettings.dialogSubscriptionTypes?.forEachIndexed { index, item ->
            value += if (index < dialogSubTypes!!.size - 1) "\"$item\", " else "\"$item\""
        }
        return value;
    }

    /**
     * apiCall does the wait; the !! turns a null response into a NullPointerException.
     */
    private suspend fun logout(networkManager: NCNetworkManager): UMSGW_LogoutResponse =
        withContext(Dispatchers.IO) {
            networkManager.apiCall(
                UMSGW_LogoutResponse::class.java,
                UMSGW_LogoutErrorResponse::class.java
            ) {
                networkManager.getServiceImplementation(IAuthenticationService::class.java).logout()
            }!!
        }

    /**
     * The new session token is read from the accepted-terms response data; a null response throws
     * at the !!.
     */
    private suspend fun acceptTermsAndConditions(networkManager: NCNetworkManager, terms: String): SessionToken =
        withContext(Dispatchers.IO) {
            val response = networkManager.apiCall(
                UMSGW_AcceptTermsAndConditionsResponse::class.java,
                UMSGW_AcceptTermsAndConditionsErrorResponse::class.java
            ) {
                networkManager.getServiceImplementation(IAuthenticationService::class.java)
                    .acceptTermsAndConditions(terms)
            }!!
            SessionToken(
                userName = response.data.username,
                token = response.data.sessionToken,
                currencyId = response.data.currency
            )
        }

    /**
     * loginName must be non-null and is converted by credentialPolicy before sending; authToken is
     * passed on as given, even when null.
     */
    private suspend fun loginWithTempToken(
        networkManager: NCNetworkManager,
        loginName: String?,
        authToken: String?
    ): SessionToken =
        withContext(Dispatchers.IO) {
            val response = networkManager.apiCall(
                UMSGW_LoginWithTokenResponse::class.java,
                UMSGW_LoginWithTokenErrorResponse::class.java
            ) {
                val userName = credentialPolicy.convertUsername(
                    loginName!!,
                    repository.configs.licenseeEnvironmentConfig
                )
                networkManager.getServiceImplementation(IAuthenticationService::class.java)
                    .loginWithToken(userName, authToken)
            }!!
            SessionToken(
                userName = response.data.username,
                token = response.data.sessionToken,
                currencyId = response.data.currency
            )
        }
}

/**
 * Removes both waiting-message registrations; getWaitingMessages calls this before it registers
 * new ones.
 */
fun clearWaitingMessageHandlers(networkManager: NCNetworkManager) {
    networkManager.clearMessageHandlers(WaitingMessagesResponse::class.java)
    networkManager.clearMessageHandlers(WaitingMessagesErrorResponse::class.java)
}

/**
 * Removes both handler types that registerPushApplication registers.
 */
fun NCNetworkManager.clearRegisterPushApplicationHandlers() {
    clearMessageHandlers(UMSGW_RegisterPushApplicationResponse::class.java)
    clearMessageHandlers(UMSGW_RegisterPushApplicationErrorResponse::class.java)
}

/**
 * Used by getPlayerInfo as the request step for apiCall. It writes the request directly to the
 * connector of whichever manager it is given, asking for every code from PlayerInfo.allCodes().
 */
private fun getPlayerInfoLambda(): (NCNetworkManager) -> Unit = { networkManager ->
    val request =
        GetPlayerInfoRequest("marked", PlayerInfo.allCodes(), null, false)
    networkManager.connector.write(request)
}

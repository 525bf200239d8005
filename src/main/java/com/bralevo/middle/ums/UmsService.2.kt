/*
 * Wraps the authentication, player, single-sign-on and game gateway services as suspend functions
 * that either return a decoded response or throw. Calls follow one of two patterns: apiCall, given
 * a success class, an error class and a lambda that sends the request, or a suspendCoroutine block
 * that registers IEventHandler objects, sends the request and is resumed by whichever handler
 * receives the reply. Every handler unregisters or clears itself once it has resumed its
 * continuation. The service reads and rewrites the login credentials held in the repository, so
 * token-based calls expect a prior login to have stored a UMS token. It also keeps the latest
 * server time offset and publishes session timer offsets through shared flows.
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
import com.bralevo.core.messages.api.RequestId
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
import com.bralevo.ums.client.player.proxy.api.IPlayerService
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
import com.bralevo.ums.gateway.player.messages.UserRestoreResponse
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenErrorResponse
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenResponse
import com.bralevo.unified.commons.model.LoginCredentials
import com.bralevo.unified.commons.model.message.Message
import com.bralevo.unified.commons.model.message.WaitingMessageType
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.Logger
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
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject

/**
 * Takes the network holder used to reach the network manager, the repository holding configs and
 * the current user's credentials, and settings used as a fallback source for the login time.
 */
class UmsService(
    private val network: Network,
    private val repository: Repository,
    private val settings: Settings
) {
    companion object {
        /**
         * Lower bound and random range for correlation ids; getCorrelationId adds the minimum to a
         * random value below the maximum, so ids span 100000000 to 999999998 and always have nine
         * digits.
         */
        const val CORRELATION_ID_MIN = 100_000_000
        const val CORRELATION_ID_MAX = 899_999_999

        const val MESSAGE_KEY = "1"
        const val WITH_GAMES_KEY = "2"
        const val WITH_GAMES_VALUE = "1"

        /**
         * One formatter shared by every instance, so it is only used inside a synchronized block
         * on itself, because SimpleDateFormat keeps mutable parse state and its time zone is reset
         * before each use.
         */
        private val TIME_FORMAT: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }

    private val credentialPolicy = CredentialPolicy()

    /**
     * Shared flows built with no replay, so a collector that subscribes late does not receive
     * values emitted before it subscribed.
     */
    private val lastLoginFlow = MutableSharedFlow<LastLoginInfo>()

    private val sessionTimerOffsetFlow = MutableSharedFlow<Long>()

    private val pasLoginMessagesFlow = MutableSharedFlow<Actions.PlayerActionShowMessage>()

    /**
     * Holds the last result of getServerTimeOffset; it keeps its default value until that method
     * has completed once.
     */
    var serverTimeOffsetValue = ServerTimeOffsetInfo()

    fun getLastLoginFlow() = lastLoginFlow

    fun getSessionTimerOffsetFlow() = sessionTimerOffsetFlow

    fun getPasLoginMessagesFlow() = pasLoginMessagesFlow

    /**
     * Registers this device and push id for the given application, always sending the platform
     * "android" and 0 as the last two arguments, and resolves with the info from the success
     * response or throws the error the error handler builds.
     */
    suspend fun registerPushApplication(
        application: String,
        deviceId: String,
        pushId: String
    ) = withContext(Dispatchers.IO) {
        suspendCoroutine<RegisterPushApplicationInfo?> { continuation ->
            val networkManager = network.getNetworkManager()
            // With no connection the continuation fails at once and neither handler is registered.
            if (!networkManager.hasConnection()) {
                continuation.onError(UmsNoConnectionException())
            } else {
                // Both handlers share one continuation, and each clears the handlers for both
                // response types, so only the first reply to arrive can resume the call.
                val registerPushHandler = RegisterPushApplicationHandler(continuation, networkManager)
                val registerPushErrorHandler =
                    RegisterPushApplicationErrorHandler(continuation, networkManager)

                // Handlers are registered before the request is sent so that a fast reply cannot
                // arrive while nothing is listening.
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
                service.registerPushApplication(application, deviceId, pushId, "android", 0)
            }
        }
    }

    /**
     * Refreshes the cached player tags from a fresh player info request; it does nothing when no
     * tags are cached yet, because the early return runs before any request is made.
     */
    suspend fun updatePlayerTags() {
        withContext(Dispatchers.IO) {
            // Inside Unconfined the block continues on whichever thread resumes it after
            // getPlayerInfo suspends.
            withContext(Dispatchers.Unconfined) {
                val existingTags =
                    repository.userInfo.loginCredentials.userTags ?: return@withContext
                val hostResponse = getPlayerInfo()
                // Tags are compared as sets, so order and duplicates are ignored; for example a
                // reply of b, a, a matches a cached set holding a and b, and nothing is written.
                val newTags = hostResponse.playerInfo.tags.toSet()
                if (existingTags != newTags) {
                    repository.userInfo.loginCredentials.userTags = newTags
                }
            }
        }
    }

    /**
     * Stores the account lifetime statistics from a fresh player info request, but only when the
     * licensee settings enable account statistics; otherwise no request is sent.
     */
    suspend fun updatePlayerLifetimeStatistics() {
        withContext(Dispatchers.IO) {
            withContext(Dispatchers.Unconfined) {
                if (!repository.configs.licenseeSettings.isAccountStatisticsEnabled) return@withContext
                val hostResponse = getPlayerInfo()
                repository.statistics.updateStatistics(accountLifetimeStats = hostResponse.lifetimeStatistics)
            }
        }
    }

    /**
     * Subscribes the player to the configured dialog types. When the licensee settings hold no
     * subscription types, no request is sent at all.
     */
    suspend fun updateDialogSubscription() {
        withContext(Dispatchers.IO) {
            if (repository.configs.licenseeSettings.dialogSubscriptionTypes != null) {
                val service =
                    network.getNetworkManager()
                        .getServiceImplementation(PlatformGameService::class.java)
                // The request body is the JSON text built by getParsedDialogSubscription, sent
                // with a new random correlation id.
                service.playerDialogSubscribe(null, getCorrelationId(), getParsedDialogSubscription())
            }
        }
    }

    /**
     * Sends the request built by getPlayerInfoLambda and waits for either the player info response
     * or its error response through apiCall.
     */
    suspend fun getPlayerInfo(): GetPlayerInfoData {
        val hostResponse =
            network.getNetworkManager().apiCall(
                GetPlayerInfoResponse::class.java,
                GetPlayerInfoErrorResponse::class.java,
                getPlayerInfoLambda()
            )
        // A success response that carries no data throws NullPointerException here.
        return hostResponse.data!!
    }

    /**
     * Fetches a temporary authentication token from the single-sign-on service, first checking the
     * connection so that no request is sent while offline.
     */
    private suspend fun getTempToken(
        systemId: String?,
        serviceType: String?,
        sessionToken: String?,
        casinoName: String?,
        userName: String?,
        realMode: Int
    ): String = withContext(Dispatchers.IO) {
        val networkManager = network.getNetworkManager()
        if (!networkManager.hasConnection()) {
            throw UmsNoConnectionException()
        }

        val apiResponse = networkManager.apiCall(
            UMSGW_GetTemporaryAuthenticationTokenResponse::class.java,
            UMSGW_GetTemporaryAuthenticationTokenErrorResponse::class.java
        ) {
            val service =
                networkManager.getServiceImplementation(ISSOService::class.java)
            // A null system id is passed on as null; a non-numeric one throws
            // NumberFormatException when the request lambda runs.
            val id = systemId?.toLong()
            // The login name is converted by the credential policy using the licensee environment
            // config before it is sent.
            val convertedUserName = credentialPolicy.convertUsername(
                userName,
                repository.configs.licenseeEnvironmentConfig
            )
            service.PASAPI_GetTemporaryAuthenticationToken(
                id,
                serviceType,
                sessionToken,
                casinoName,
                convertedUserName,
                realMode
            )
        }
        apiResponse.data.token
    }

    /**
     * Uses the "Casino" token entry with no system id and takes the session token and login name
     * from the given credentials rather than from the repository; a missing "Casino" entry throws
     * NullPointerException.
     */
    private suspend fun getNonIdTempToken(credentials: LoginCredentials): String {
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

    suspend fun getNonIdToken(credentials: LoginCredentials): String {
        return getNonIdTempToken(credentials)
    }

    /**
     * Same as the casino token except that it uses the "Cashier" entry, including its system id,
     * and the credentials stored in the repository.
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
     * Asks the platform game service to convert server time for the licensee's configured server
     * time zone and resumes with the time and offset fields of the reply.
     */
    private suspend fun getServerTime(): ServerTimeOffsetInfo =
        withContext(Dispatchers.IO) {
            suspendCoroutine<ServerTimeOffsetInfo> { continuation ->
                val networkManager = network.getNetworkManager()
                if (!networkManager.hasConnection()) {
                    continuation.onError(UmsNoConnectionException())
                } else {
                    // The handler unregisters itself in a finally block, so it is removed even if
                    // resuming the continuation throws.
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
     * Returns how far apart the backend login time and the current server timestamp are, in
     * milliseconds, and also emits that value on the session timer offset flow.
     */
    suspend fun getServerTimeLoginOffset() =
        withContext(Dispatchers.IO) {
            val loginTimeData = getServerTime()
            // The login time from the stored credentials is preferred; the value kept in settings
            // is used only when that one is empty. If both are empty an IllegalArgumentException
            // is thrown.
            val loginTimeBackend =
                repository.userInfo.loginCredentials.loginTime.takeIf { !TextUtils.isEmpty(it) } ?: settings.getLoginTimer()

            loginTimeBackend.takeIf { !TextUtils.isEmpty(it) } ?: throw IllegalArgumentException("Login time should not be empty")

            var loginTimeOffset = 0L
            var serverTimeOffset = 0L
            try {
                // The login time string is read as UTC in the pattern yyyy-MM-dd HH:mm:ss; text
                // that does not fit raises ParseException, which is rethrown as
                // IllegalArgumentException.
                synchronized(TIME_FORMAT) {
                    TIME_FORMAT.timeZone = TimeZone.getTimeZone("UTC")
                    loginTimeOffset = TIME_FORMAT.parse(loginTimeBackend).time
                }
                serverTimeOffset = loginTimeData.serverTimestamp
            } catch (e: ParseException) {
                throw IllegalArgumentException("Login time has unexpected format", e)
            }
            // The difference is taken as an absolute value, so the order does not matter; for
            // example a parsed login time of 1000000 ms against a server timestamp of 1003000 ms
            // gives 3000, and the reverse gives 3000 too.
            val offset = abs(loginTimeOffset - serverTimeOffset)
            sessionTimerOffsetFlow.onNext(offset)
            offset
        }

    /**
     * Fetches server time and caches the result in serverTimeOffsetValue before returning it.
     */
    suspend fun getServerTimeOffset(): ServerTimeOffsetInfo =
        getServerTime().also {
            serverTimeOffsetValue = it
        }

    suspend fun logout(): UMSGW_LogoutResponse = logout(network.getNetworkManager())

    /**
     * Asks the player service to restore the username for the given date of birth and email, and
     * suspends until the restore response arrives.
     */
    suspend fun restoreUsername(dateOfBirth: String?, email: String?) {
        withContext(Dispatchers.IO) {
            withContext(Dispatchers.Unconfined) {
                suspendCoroutine<String> { continuation ->
                    val networkManager = network.getNetworkManager()
                    // With no connection the continuation is failed and no request is sent.
                    if (!networkManager.hasConnection()) {
                        continuation.onError(UmsNoConnectionException())
                        return@suspendCoroutine
                    }

                    val handler = object : IEventHandler<UserRestoreResponse> {
                        override fun onEvent(event: UserRestoreResponse, requestId: RequestId?) {
                            Logger.d("restoreUsername : onEvent: $event")
                            // A blank username is replaced by an empty string, so the continuation
                            // is resumed with either a non-blank name or "". That value is not
                            // returned, because the function returns Unit.
                            var username = event.userInfo.username
                            if (username.isNotBlank()) {
                                continuation.resume(username)
                            } else {
                                username = ""
                                continuation.resume(username)
                            }
                            // The handler removes itself after resuming, so a later restore
                            // response cannot resume this continuation a second time.
                            networkManager.unregisterEventHandler(this)
                        }
                    }
                    networkManager.registerEventHandler(handler, UserRestoreResponse::class.java)
                    networkManager.getServiceImplementation(IPlayerService::class.java)
                        .playerUsernameRestoreAction(dateOfBirth, email)
                }
            }
        }
    }

    /**
     * Accepts the given terms on the server and copies the session data from the reply into the
     * credentials object passed in.
     */
    suspend fun acceptTermsAndConditions(credentials: LoginCredentials, terms: String) {
        val newToken = acceptTermsAndConditions(network.getNetworkManager(), terms)
        saveSessionTokenData(credentials, newToken)
    }

    /**
     * Overwrites the user name, UMS token and currency id of the given credentials in place, so
     * every holder of that object sees the new session.
     */
    private fun saveSessionTokenData(credentials: LoginCredentials, token: SessionToken) {
        credentials.userName = token.userName
        credentials.umsToken = token.token
        credentials.currencyId = token.currencyId
    }

    /**
     * Logs in with the stored login name and UMS auth token, then replaces the session fields of
     * the same credentials object with those from the reply.
     */
    suspend fun loginWithTempToken(credentials: LoginCredentials) {
        val newToken =
            loginWithTempToken(
                network.getNetworkManager(),
                credentials.loginName,
                credentials.umsAuthToken
            )
        saveSessionTokenData(credentials, newToken)
    }

    /**
     * Requests extended game advisor data for a game; it resolves to null when the reply has no
     * result.
     */
    suspend fun getGameAdvisorData(gameId: String?) =
        withContext(Dispatchers.IO) {
            suspendCoroutine<GameAdvisorData?> { continuation ->
                val networkManager = network.getNetworkManager()

                if (!networkManager.hasConnection()) {
                    continuation.onError(UmsNoConnectionException())
                    return@suspendCoroutine
                }
                // A blank UMS token fails the call with UmsNotAuthorizedException before any
                // handler is registered, so the call requires a prior login.
                if (repository.userInfo.loginCredentials.umsToken.isBlank()) {
                    continuation.onError(UmsNotAuthorizedException())
                    return@suspendCoroutine
                }

                val gameAdvisorDataHandler = GameAdvisorDataHandler(networkManager, continuation)
                networkManager.registerEventHandler(
                    gameAdvisorDataHandler,
                    ExtendedGameAdvisorResponse::class.java
                )

                val service =
                    networkManager.getServiceImplementation(IGameService::class.java)
                // The stored UMS token is sent together with a fixed 0L and the game id, which may
                // be null.
                service.extendedGameAdvisor(
                    repository.userInfo.loginCredentials.umsToken,
                    0L,
                    gameId
                )
            }
        }

    /**
     * Sends the player's choice for a pending reality check dialog. It returns at once, and the
     * request runs in a non-cancelable IO scope, so cancelling the caller does not stop it.
     */
    fun sendAcceptPendingLimitsSubmitDialog(action: String) {
        ioScopeNonCancelable.launchCatching {
            val message = "{\"_type\": \"com.pt.ckeb.platform.playermessage.PendingRealityCheckUpdateAction\", \"action\":\"$action\"}"
            network.getNetworkManager().getServiceImplementation(
                PlatformGameService::class.java
            ).playerDialogSendAction(null, getCorrelationId(), message)
        }
    }

    /**
     * Sends the player's input for a bonus dialog in the same fire-and-forget way, using a new
     * correlation id.
     */
    fun sendBonusMessageResponse(dialogId: String, userInput: String) {
        ioScopeNonCancelable.launchCatching {
            // The dialog id is inserted into the JSON text as it is; the user input is quoted as a
            // JSON string, so quote characters in it cannot change the message structure.
            val message =
                "{\"_type\":\"com.pt.ckeb.granas.promo.GranasAction\", \"action\":\"${dialogId}\", \"userInput\":${JSONObject.quote(userInput)}}"
            network.getNetworkManager().getServiceImplementation(
                PlatformGameService::class.java
            ).playerDialogSendAction(null, getCorrelationId(), message)
        }
    }

    /**
     * Fetches waiting messages of the given types; the types are sent by their ids. Unlike the
     * other calls it does not switch to the IO dispatcher, so it runs on the caller's dispatcher.
     */
    suspend fun getWaitingMessages(types: Array<WaitingMessageType>) =
        suspendCancellableCoroutine<List<Message>?> { continuation ->
            val networkManager = network.getNetworkManager()

            // Handlers for both waiting message replies are cleared first, so a handler left by an
            // earlier call cannot resume this continuation.
            clearWaitingMessageHandlers(networkManager)

            // The call fails with no connection, and no handlers are registered.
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

            // If the caller is cancelled, both waiting message handler types are cleared, so a
            // late reply cannot reach a cancelled continuation.
            continuation.invokeOnCancellation(WaitingMessagesCancellationHandler(networkManager))
        }

    /**
     * Requests details for one bonus and resumes with the reply whose detail id matches. With no
     * connection it throws UmsNoConnectionException before any handler is registered.
     */
    suspend fun requestBonusDetails(remoteBonusId: String) =
        withContext(Dispatchers.IO) {
            suspendCoroutine<BonusDetailResponse?> { continuation ->
                val networkManager = network.getNetworkManager()

                if (!networkManager.hasConnection()) {
                    throw UmsNoConnectionException()
                }

                // The handler is given the bonus id so that it can ignore replies for other
                // bonuses arriving on the same response type.
                val handler = BonusDetailHandler(networkManager, continuation, remoteBonusId)
                networkManager.registerEventHandler(handler, BonusDetailResponse::class.java)

                val service = networkManager.getServiceImplementation(IGameService::class.java)
                service.getBonusDetails(remoteBonusId)
            }
        }

    /**
     * A new Random is created for each id; see the bounds above for the resulting range.
     */
    private fun getCorrelationId() = Random().nextInt(CORRELATION_ID_MAX).let { it + CORRELATION_ID_MIN }.toString()

    /**
     * Wraps the quoted type list in a PlayerDialogSubscribeRequest JSON object; an empty type list
     * gives an empty array.
     */
    private fun getParsedDialogSubscription(): String {
        val builder = StringBuilder()
        return builder.append("{\"_type\":\"com.pt.casino.platform.playermessage.PlayerDialogSubscribeRequest\",\"dialogSubscriptionTypes\":[").append(
            parseDialogSubscriptionToJson()
        ).append("]}").toString()
    }

    /**
     * Joins the configured types as quoted strings separated by a comma and a space; for example a
     * and b give "a", "b", and a single a gives "a". Null config gives an empty string.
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
     * Calls logout through apiCall on the IO dispatcher and returns the raw success response.
     */
    private suspend fun logout(networkManager: NCNetworkManager): UMSGW_LogoutResponse =
        withContext(Dispatchers.IO) {
            networkManager.apiCall(
                UMSGW_LogoutResponse::class.java,
                UMSGW_LogoutErrorResponse::class.java
            ) {
                networkManager.getServiceImplementation(IAuthenticationService::class.java).logout()
            }
        }

    /**
     * Sends the acceptance and maps the reply's username, session token and currency into a
     * SessionToken.
     */
    private suspend fun acceptTermsAndConditions(networkManager: NCNetworkManager, terms: String): SessionToken =
        withContext(Dispatchers.IO) {
            val response = networkManager.apiCall(
                UMSGW_AcceptTermsAndConditionsResponse::class.java,
                UMSGW_AcceptTermsAndConditionsErrorResponse::class.java
            ) {
                networkManager.getServiceImplementation(IAuthenticationService::class.java)
                    .acceptTermsAndConditions(terms)
            }
            SessionToken(
                userName = response.data.username,
                token = response.data.sessionToken,
                currencyId = response.data.currency
            )
        }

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
                // The login name goes through the same credential policy conversion as in
                // getTempToken before it is sent with the auth token.
                val userName = credentialPolicy.convertUsername(
                    loginName,
                    repository.configs.licenseeEnvironmentConfig
                )
                networkManager.getServiceImplementation(IAuthenticationService::class.java)
                    .loginWithToken(userName, authToken)
            }
            SessionToken(
                userName = response.data.username,
                token = response.data.sessionToken,
                currencyId = response.data.currency
            )
        }
}

/**
 * Handles the single extended game advisor reply for getGameAdvisorData.
 */
class GameAdvisorDataHandler constructor(
    private val networkManager: NCNetworkManager,
    private val continuation: Continuation<GameAdvisorData?>,
) : IEventHandler<ExtendedGameAdvisorResponse> {

    override fun onEvent(event: ExtendedGameAdvisorResponse, requestId: RequestId?) {
        Logger.d("getGameAdvisorData : onEvent")
        // A null result resumes with null; otherwise the result is wrapped in GameAdvisorData.
        continuation.resume(
            event.result?.let(::GameAdvisorData)
        )
        networkManager.unregisterEventHandler(this)
    }
}

/**
 * Handles the converted server time reply for getServerTime, copying the local time in
 * milliseconds, the zone id and the offset into ServerTimeOffsetInfo.
 */
class ServerTimeHandler constructor(
    private val networkManager: NCNetworkManager,
    private val umsService: UmsService,
    private val continuation: Continuation<ServerTimeOffsetInfo>,
) :
    IEventHandler<ConvertedServerTimeResponse> {
    override fun onEvent(event: ConvertedServerTimeResponse, requestId: RequestId?) {
        try {
            Logger.d("convertedServerTime : onEvent: $event")
            continuation.resume(
                ServerTimeOffsetInfo(
                    event.localeTimeMillis,
                    event.serverOffsetZoneId,
                    event.serverOffset
                )
            )
        } finally {
            networkManager.unregisterEventHandler(this)
        }
    }
}

/**
 * Resumes getWaitingMessages with the message list from the reply, which may be null, and then
 * unregisters only itself; the error handler stays until the next clear.
 */
class WaitingMessagesHandler constructor(
    private val continuation: CancellableContinuation<List<Message>?>,
    private val networkManager: NCNetworkManager,
) :
    IEventHandler<WaitingMessagesResponse> {
    override fun onEvent(event: WaitingMessagesResponse, requestId: RequestId?) {
        continuation.resume(event.messages)
        networkManager.unregisterEventHandler(this)
    }
}

/**
 * Fails getWaitingMessages with UmsUnexpectedNetworkException built from the reply's error code,
 * converted to Int, and its error text.
 */
class WaitingMessagesErrorHandler constructor(
    private val continuation: CancellableContinuation<List<Message>?>,
    private val networkManager: NCNetworkManager,
) :
    IEventHandler<WaitingMessagesErrorResponse> {
    override fun onEvent(event: WaitingMessagesErrorResponse, requestId: RequestId?) {
        continuation.resumeWithException(
            UmsUnexpectedNetworkException(event.errorCode.toInt(), event.errorString)
        )
        networkManager.unregisterEventHandler(this)
    }
}

/**
 * Completion handler attached to the waiting messages continuation; it runs on cancellation and
 * clears both handler types, whatever the cause.
 */
class WaitingMessagesCancellationHandler constructor(
    private val networkManager: NCNetworkManager
) : CompletionHandler {

    override fun invoke(cause: Throwable?) {
        clearWaitingMessageHandlers(networkManager)
    }
}

/**
 * Removes every handler for both waiting message reply types, not just the ones registered by one
 * call.
 */
fun clearWaitingMessageHandlers(networkManager: NCNetworkManager) {
    networkManager.clearMessageHandlers(WaitingMessagesResponse::class.java)
    networkManager.clearMessageHandlers(WaitingMessagesErrorResponse::class.java)
}

/**
 * Removes every handler for both push registration reply types, so after either reply no handler
 * from that request remains.
 */
fun clearPushApplicationMessageHandlers(networkManager: NCNetworkManager) {
    networkManager.clearMessageHandlers(UMSGW_RegisterPushApplicationResponse::class.java)
    networkManager.clearMessageHandlers(UMSGW_RegisterPushApplicationErrorResponse::class.java)
}

/**
 * Resumes registerPushApplication with the registration info from the success reply, which may be
 * null.
 */
class RegisterPushApplicationHandler constructor(
    private val continuation: Continuation<RegisterPushApplicationInfo?>,
    private val networkManager: NCNetworkManager
) :
    IEventHandler<UMSGW_RegisterPushApplicationResponse> {
    override fun onEvent(
        event: UMSGW_RegisterPushApplicationResponse,
        requestId: RequestId?
    ) {
        continuation.resume(event.data.registerPushApplicationInfo)
        clearPushApplicationMessageHandlers(networkManager)
    }
}

/**
 * Fails registerPushApplication with the exception that toException builds from the reply's error.
 */
class RegisterPushApplicationErrorHandler constructor(
    private val continuation: Continuation<RegisterPushApplicationInfo?>,
    private val networkManager: NCNetworkManager
) :
    IEventHandler<UMSGW_RegisterPushApplicationErrorResponse> {
    override fun onEvent(
        event: UMSGW_RegisterPushApplicationErrorResponse,
        requestId: RequestId?
    ) {
        continuation.resumeWithException(javaClass.toException(event.error))
        clearPushApplicationMessageHandlers(networkManager)
    }
}

/**
 * Resumes requestBonusDetails only for the bonus id it was created with.
 */
class BonusDetailHandler constructor(
    private val networkManager: NCNetworkManager,
    private val continuation: Continuation<BonusDetailResponse?>,
    private val bonusId: String
) : IEventHandler<BonusDetailResponse> {

    override fun onEvent(event: BonusDetailResponse, requestId: RequestId?) {
        try {
            Logger.d("requestBonusDetails : onEvent")
            // Responses for other bonus ids do not resume this call, and the handler stays
            // registered for the requested one.
            if (event.remoteBonusDetailId == bonusId) {
                continuation.resume(event)
            }
        } finally {
            // The same id check governs removal, so the handler leaves only after it has resumed
            // its continuation.
            if (event.remoteBonusDetailId == bonusId) {
                networkManager.unregisterEventHandler(this)
            }
        }
    }
}

/**
 * Builds the player info request with "marked", every player info code, null and false, and writes
 * it straight to the connector; apiCall in getPlayerInfo supplies the network manager when it runs
 * this lambda.
 */
private fun getPlayerInfoLambda(): (NCNetworkManager) -> Unit = { networkManager ->
    val request =
        GetPlayerInfoRequest("marked", PlayerInfo.allCodes(), null, false)
    networkManager.connector.write(request)
}

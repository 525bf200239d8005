/*
 * Turns server push messages into app-facing flows and starts a "window session" whenever the user
 * logs in. Each distinct login event first reports the logged-in state on userStateFlow. A
 * LoggedIn event then starts a session: a request built from config data is sent, and the code
 * suspends until the server answers with success or an error. Only after success is subscribe run,
 * which registers the notification handlers. Those handlers parse dialogs and bonus messages into
 * BonusNotification or AdvancedBonusNotification on bonusNotificationFlow, and inbox messages into
 * Message on inboxNotificationFlow. Later network re-subscribe events re-register the handlers
 * only once wasSubscribed has been set.
 */
package com.bralevo.middle.windowsession

import com.bralevo.casino.common.types.game.dialogs.AdvancedBonusDialogInfo
import com.bralevo.casino.common.types.game.response.DialogMessageInfo
import com.bralevo.casino.gateway.authentication.messages.AcceptDialogNotification
import com.bralevo.casino.gateway.game.messages.DialogMessageResponse
import com.bralevo.casino.gateway.game.messages.common.AdvancedBonusDialogNotification
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.inbox.gateway.messages.INBOX_ReceiveNotification
import com.bralevo.middle.bottomtoast.inbox.Message
import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.Network
import com.bralevo.middle.ums.UmsNoConnectionException
import com.bralevo.middle.ums.message.data.PlayerInfo
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.UserService
import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_NotifyActionOpenNotification
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ShowMessageNotification
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionResponse
import com.bralevo.unified.commons.fsb2.AdvancedBonusDialogInfoParcelable
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.flowJust
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.onSuccess

import java.util.ArrayList
import java.util.Objects
import java.util.UUID

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WindowSessionServiceImpl(
    private val network: Network,
    userService: UserService,
    private val repository: Repository
) :
    WindowSessionService {

    /**
     * Set only after a session start has succeeded, or by restartWindowSession. Until then,
     * network re-subscribe events are ignored.
     */
    private var wasSubscribed = false

    /**
     * These shared flows use the default settings, with no replay, so a collector sees only values
     * emitted after it starts collecting.
     */
    private val openNotificationSharedFlow = MutableSharedFlow<BonusNotification>()
    private val userStateSharedFlow = MutableSharedFlow<Boolean>()
    private val inboxNotificationSharedFlow = MutableSharedFlow<Message>()

    override val bonusNotificationFlow: Flow<BonusNotification>
        get() = openNotificationSharedFlow

    override val inboxNotificationFlow: Flow<Message>
        get() = inboxNotificationSharedFlow

    override val userStateFlow: Flow<Boolean>
        get() = userStateSharedFlow

    /**
     * Reads three optional parts of the notification independently and forwards each one only when
     * its whole nullable chain is present. The business phase is looked up in the playerData map
     * under the ACCOUNT_BUSINESS_PHASE info name.
     */
    private val actionOpenNotificationIEventHandle: IEventHandler<UMSGW_NotifyActionOpenNotification> =
        IEventHandler { notifyActionOpenNotification ->
            notifyActionOpenNotification.data?.action?.actionPlayerInfoChangeInfo?.playerData?.get(
                PlayerInfo.ACCOUNT_BUSINESS_PHASE.infoName
            )?.let {
                userService.accountBusinessPhaseStateFlow.onNext(
                    it
                )
            }
            notifyActionOpenNotification.data?.notification?.notificationPlayerTagChangeInfo?.let {
                userService.playerTagsChangeFlow.onNext(
                    it
                )
                // The changed tags are also stored in the repository's user info, in addition to
                // being emitted.
                repository.userInfo.updateTag(it)
            }
            notifyActionOpenNotification.data?.action?.actionAclRulesFailedInfo?.let { userService.aclRulesFailed.onNext(
                it
            ) }
        }

    /**
     * Each handler below delegates to the handleMessage overload chosen by the static type of its
     * notification.
     */
    private val actionINBOXNotificationEventHandler: IEventHandler<INBOX_ReceiveNotification> = IEventHandler { notification ->
        handleMessage(notification)
    }

    private val acceptDialogNotificationIEventHandler : IEventHandler<AcceptDialogNotification> =
        IEventHandler { notification ->
            Logger.d(notification.toString())
            handleMessage(notification)
        }

    private val showMessageNotificationEventHandler : IEventHandler<UMSGW_ShowMessageNotification> =
        IEventHandler { notification ->
            Logger.d(notification.toString())
            handleMessage(notification)
        }

    private val dialogMessageResponseIEventHandler : IEventHandler<DialogMessageResponse> =
        IEventHandler { notification ->
            Logger.d(notification.toString())
            handleMessage(notification)
        }

    private val advancedBonusDialogNotificationIEventHandler: IEventHandler<AdvancedBonusDialogNotification> =
        IEventHandler { notification ->
            Logger.d(notification.toString())
            handleMessage(notification)
        }


    init {
        // distinctUntilChanged drops a login event equal to the previous one. Every remaining
        // event, logout included, emits its Boolean here before the LoggedIn filter runs, so a
        // logout is reported as false.
        userService.loginEventFlow.distinctUntilChanged().onEach {
            userStateSharedFlow.onNext(it.loginState == LoginState.LoggedIn)
        }.filter {
            it.loginState == LoginState.LoggedIn
        }.flatMapConcat {
            // flatMapConcat starts one session per LoggedIn event, in order. The inner catch logs
            // a failed start and ends that inner flow without emitting, so no subscribe follows
            // and the outer collection keeps running.
            flowJust { startWindowSession() }.catch { Logger.e(it) }
        }.flowOn(Dispatchers.IO).onEach {
            wasSubscribed = true
            subscribe()
        }.catch {
            Logger.e(it)
        }.launchIn(ioScopeNonCancelable)

        // A re-subscribe event only re-registers the handlers. It does not start a new window
        // session.
        network.reSubscribeEventFlow.flowOn(Dispatchers.IO).onEach {
            if (wasSubscribed) {
                subscribe()
            }
        }.catch {
            Logger.e(it)
        }.launchIn(ioScopeNonCancelable)
    }

    private fun createWindowSessionData(): WindowSessionData {
        val dataBuilder = WindowSessionData.Builder()
        // A fresh random UUID is generated on every call, so each start request carries its own
        // session id. The game type and bonus events are never set by this builder.
        dataBuilder.setSessionId(UUID.randomUUID().toString())
        dataBuilder.setName("Lobby")
        dataBuilder.setSubActionTypes(repository.configs.licenseeSettings.subscriptions.windowSession.actionTypes)
        dataBuilder.setSubBalanceTypes(getBalanceTypes())
        dataBuilder.setSubRequestedPlayerData(repository.configs.licenseeSettings.subscriptions.windowSession.playerData)
        dataBuilder.setPlayerTagsData(getPlayerTags())
        return dataBuilder.createData()
    }

    /**
     * The default balance type comes first, followed by the configured balance keys, with no
     * de-duplication. For example, default "real" with keys {"real","bonus"} gives
     * ["real","real","bonus"].
     */
    private fun getBalanceTypes(): List<String> {
        val balanceTypes = mutableListOf<String>()
        balanceTypes.add(repository.configs.licenseeSettings.defaultBalanceType)
        balanceTypes.addAll(repository.configs.licenseeSettings.balances.keys)
        return balanceTypes
    }

    /**
     * Gathers tags from promotions with a non-empty opt-in tag, from the regulation config and
     * from the rate-app tag. For example, promotion tags "a", "" and null, regulation tags
     * ["b","a"] and rate-app tag "c" give ["a","b","c"] after distinct. Returns null instead of an
     * empty list.
     */
    private fun getPlayerTags(): List<String>? {
        val playerTags = mutableListOf<String>()
        playerTags.addAll(
            repository.configs.promotionsContent.promotions
                ?.filter { !it.optInPlayerTag.isNullOrEmpty() }
                ?.map { it.optInPlayerTag!! }
                ?: listOf()
        )
        playerTags.addAll(
            repository.regulationConfig.playerTags?.takeIf { it.isNotEmpty() } ?: listOf()
        )

        repository.configs.licenseeSettings.rateApp.rateAppTag?.let { playerTags.add(it) }
        return playerTags.distinct().takeIf { it.isNotEmpty() }
    }

    /**
     * Unlike the login path, a failure of startWindowSession propagates to the caller here. In
     * that case wasSubscribed and subscribe are not reached.
     */
    override suspend fun restartWindowSession() {
        startWindowSession()
        wasSubscribed = true
        subscribe()
    }

    /**
     * Suspends until the server answers with a start response or an error response. Without a
     * connection it fails at once with UmsNoConnectionException, so no subscription follows.
     */
    private suspend fun startWindowSession(): WindowSessionData = suspendCoroutine { continuation ->
        if (network.networkManager.hasConnection()) {
            val service = network.networkManager.getServiceImplementation(WindowSessionAuthService::class.java)
            val sessionData = createWindowSessionData()

            // Both response handlers are registered before the request is sent, so a fast reply
            // cannot arrive unhandled.
            network.networkManager.registerEventHandler(
                IEventHandler<UMSGW_StartWindowSessionResponse> {
                    // Whichever response arrives first clears the handlers for both message types,
                    // so the other response type cannot resume the same continuation again.
                    clearStartWindowSessionHandlers()
                    continuation.onSuccess(sessionData)
                },
                UMSGW_StartWindowSessionResponse::class.java
            )
            network.networkManager.registerEventHandler(
                IEventHandler<UMSGW_StartWindowSessionErrorResponse> {
                    clearStartWindowSessionHandlers()
                    // The error message is the toString of the error response's data.
                    continuation.onError(WindowSessionService.WindowSessionException(it.data.toString()))
                },
                UMSGW_StartWindowSessionErrorResponse::class.java
            )

            // The values sent are the ones from sessionData, and that same object is returned on
            // success.
            service.startWindowSession(
                sessionData.sessionId,
                sessionData.name,
                sessionData.gameType,
                sessionData.subBalanceTypes,
                sessionData.subActionTypes,
                sessionData.subRequestedPlayerData,
                sessionData.subBonusEvents,
                sessionData.subPlayerTagsData
            )
        } else {
            continuation.onError(UmsNoConnectionException())
        }
    }

    private fun clearStartWindowSessionHandlers() {
        network.networkManager.clearMessageHandlers(UMSGW_StartWindowSessionResponse::class.java)
        network.networkManager.clearMessageHandlers(UMSGW_StartWindowSessionErrorResponse::class.java)
    }

    /**
     * Each handler is passed to removeHandler before registerEventHandler. Repeated calls from
     * login, restart and re-subscribe therefore re-register the same six handler instances each
     * time.
     */
    override fun subscribe() {
        network.networkManager.removeHandler(
            actionINBOXNotificationEventHandler,
            INBOX_ReceiveNotification::class.java
        )
        network.networkManager.removeHandler(
            actionOpenNotificationIEventHandle,
            UMSGW_NotifyActionOpenNotification::class.java
        )
        network.networkManager.removeHandler(
            acceptDialogNotificationIEventHandler,
            AcceptDialogNotification::class.java
        )
        network.networkManager.removeHandler(
            dialogMessageResponseIEventHandler,
            DialogMessageResponse::class.java
        )
        network.networkManager.removeHandler(
            showMessageNotificationEventHandler,
            UMSGW_ShowMessageNotification::class.java
        )
        network.networkManager.removeHandler(
            advancedBonusDialogNotificationIEventHandler,
            AdvancedBonusDialogNotification::class.java
        )

        network.networkManager.registerEventHandler(
            actionINBOXNotificationEventHandler,
            INBOX_ReceiveNotification::class.java
        )
        network.networkManager.registerEventHandler(
            actionOpenNotificationIEventHandle,
            UMSGW_NotifyActionOpenNotification::class.java
        )
        network.networkManager.registerEventHandler(
            acceptDialogNotificationIEventHandler,
            AcceptDialogNotification::class.java
        )
        network.networkManager.registerEventHandler(
            dialogMessageResponseIEventHandler,
            DialogMessageResponse::class.java
        )
        network.networkManager.registerEventHandler(
            showMessageNotificationEventHandler,
            UMSGW_ShowMessageNotification::class.java
        )
        network.networkManager.registerEventHandler(
            advancedBonusDialogNotificationIEventHandler,
            AdvancedBonusDialogNotification::class.java
        )

    }

    /**
     * Without a connection the answer is dropped with no error and no retry.
     */
    override fun acceptDialog(accept: Boolean, dialog: WindowSessionNotification) {
        if (network.networkManager.hasConnection()) {
            network.networkManager.getServiceImplementation(IAuthenticationService::class.java).submitDialog(accept, dialog.dialogId)
        }
    }

    /**
     * Needs at least four parameters, otherwise nothing is emitted. Index 0 holds the message,
     * index 2 the confirmation flag and index 3 the games flag. For example, ["Hi","x","0","1"]
     * gives hasConfirmation true, because the value equals MESSAGE_CONFIRMATION, which is 0, and
     * hasGames true.
     */
    private fun handleMessage(notification: AcceptDialogNotification?) {
        val data = notification?.data
        if (notification != null
            && data != null
            && data.parameters != null
            && data.parameters.size >= MESSAGE_WITH_GAMES_PARAMS_SIZE
        ) {
            val message = notification.data.parameters[MESSAGE_POSITION]
            var hasConfirmation = false
            var hasGames = false
            // If index 2 cannot be parsed as an Int, both flags stay false, because index 3 is
            // never reached. If only index 3 fails, the confirmation result is kept. In either
            // case the notification is still emitted.
            try {
                hasConfirmation =
                    Objects.equals(notification.data.parameters[MESSAGE_CONFIRMATION_POSITION].toInt(), MESSAGE_CONFIRMATION)
                hasGames =
                    Objects.equals(notification.data.parameters[MESSAGE_WITH_GAMES_POSITION].toInt(), MESSAGE_HAS_GAMES)
            } catch (e: Exception) {
                Logger.e(e)
            }
            // The dialog id becomes the notification type.
            val type = notification.data.dialogID
            openNotificationSharedFlow.onNext(
                BonusNotification(
                    type,
                    hasConfirmation,
                    isPersistentType(notification.data.parameters),
                    message,
                    false,
                    notification.data.parameters
                ).apply { this.hasGames = hasGames }
            )
        }
    }

    private fun handleMessage(notification: DialogMessageResponse?) {
        Logger.d(notification.toString())
        if (notification != null && notification.data != null) {
            val message = notification.data.message
            val dialogId = notification.data.dialogId
            // data is cast to DialogMessageInfo and its params must be non-null, because the !!
            // below throws on null. Confirmation is always false here, and the fifth argument is
            // true, unlike in the other overloads.
            val info = (notification.data as DialogMessageInfo).params
            openNotificationSharedFlow.onNext(
                BonusNotification(
                    dialogId,
                    false,
                    isPersistentType(info!!),
                    message,
                    true,
                    info
                )
            )
        }
    }

    private fun handleMessage(notification: UMSGW_ShowMessageNotification?) {
        // A notification whose message is empty is skipped. The template id becomes the type.
        if (notification != null && notification.data != null && notification.data.message.length > 0) {
            val message = notification.data.message
            openNotificationSharedFlow.onNext(
                BonusNotification(
                    notification.data.templateId,
                    false,
                    isPersistentType(ArrayList()),
                    message,
                    false,
                    ArrayList()
                )
            )
        }
    }

    private fun handleMessage(notification: AdvancedBonusDialogNotification) {
        // The dialog data is cast to AdvancedBonusDialogInfo and converted to its parcelable form.
        val data = with(AdvancedBonusDialogInfoParcelable) { (notification.data as AdvancedBonusDialogInfo).toParcelable() }
        // Fixed-window mode is the inverse of the in-game popup flag in the free-spin bonus
        // config.
        val isFixedWindow = !repository.configs.licenseeSettings.freeSpinBonusConfig.fsb2ShowPopupInGame
        openNotificationSharedFlow.onNext(
            AdvancedBonusNotification(
                data,
                isFixedWindow
            )
        )
    }

    private fun handleMessage(notification: INBOX_ReceiveNotification) {
        Logger.d(notification.toString())
        // Every inbox notification is forwarded with no filtering.
        inboxNotificationSharedFlow.onNext(
            Message.create(
                notification
            )
        )
    }

    /**
     * Returns true as soon as any configured persistent value is an exact element of info. For
     * example, persistent ["WELCOME"] with info ["x","WELCOME"] gives true, and an empty info
     * gives false.
     */
    private fun isPersistentType(info: List<String>): Boolean {
        repository.configs.licenseeSettings.subscriptions.waitingMessages.persistent.forEach { persistent ->
            if (info.contains(persistent)) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Minimum parameter count for an accept-dialog notification. It is one more than the
         * highest index read, MESSAGE_WITH_GAMES_POSITION.
         */
        const val MESSAGE_WITH_GAMES_PARAMS_SIZE = 4

        const val MESSAGE_POSITION = 0
        const val MESSAGE_CONFIRMATION_POSITION = 2
        const val MESSAGE_WITH_GAMES_POSITION = 3

        /**
         * A parsed value of 0 at the confirmation position means the dialog has a confirmation.
         */
        const val MESSAGE_CONFIRMATION = 0
        const val MESSAGE_HAS_GAMES = 1
    }
}

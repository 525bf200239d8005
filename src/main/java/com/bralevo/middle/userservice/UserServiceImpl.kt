/*
 * Drives the player's session: it runs the login variants (password, temp token, external token,
 * cookies, Facebook, terms acceptance), the re-logins after a reconnection or language change, and
 * logout, and reports the outcome through loginEventFlow and userStateEventStateFlow. The login
 * entry points write into the shared LoginCredentials held in repository.userInfo, emit a Loading
 * event and launch the work on a non-cancelable IO scope, where the sequence is: PAS, auth tokens,
 * casino gateway login, UMS temp-token login, then player data. Failures from these paths are
 * routed through handleException, which maps exception types to LoginEvent states or to a resumed
 * login. latestLoginEvent mirrors the last emitted event and backs the isUserIn... checks that
 * decide which logout events are sent. subscribe() must run on a network connect to obtain
 * authService before a casino login can succeed.
 */
package com.bralevo.middle.userservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import com.facebook.FacebookSdk
import com.bralevo.casino.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.R
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.analytics.statistics.Statistics
import com.bralevo.middle.biometrics.BiometricsLogin
import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.data.Repository
import com.bralevo.middle.deviceprint.DevicePrint
import com.bralevo.middle.features.fragmentname.ScreenNameHelper
import com.bralevo.middle.features.fragmentscope.FragmentScopeHelper
import com.bralevo.middle.features.krise.SuiteHelper
import com.bralevo.middle.features.landingpage.LandingPageHelper
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.network.Network
import com.bralevo.middle.regulation.LobbyRegulationManager
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.ums.UmsNoConnectionException
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.update.UpdateManager
import com.bralevo.middle.userservice.external.ExternalAuthService
import com.bralevo.middle.userservice.external.GamStopSelfExcludedException
import com.bralevo.middle.userservice.facebook.Facebook
import com.bralevo.middle.userservice.login.ChangePasswordException
import com.bralevo.middle.userservice.login.PasMessagesException
import com.bralevo.middle.userservice.login.TermsAndConditionsException
import com.bralevo.middle.userservice.login.UserAuthService
import com.bralevo.middle.userservice.nickname.NicknameManager
import com.bralevo.middle.userservice.nickname.NicknameManagerImpl
import com.bralevo.middle.userservice.pas.Pas
import com.bralevo.middle.userservice.pas.messages.VelvetecResponseMessage
import com.bralevo.system.common.types.api.game.GameMode
import com.bralevo.system.common.types.galaxy.ActionAclRulesFailedInfo
import com.bralevo.system.gateway.security.authentication.messages.LoginErrorResponse
import com.bralevo.system.gateway.security.authentication.messages.LoginResponse
import com.bralevo.system.gateway.security.authentication.messages.LogoutNotification
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationPlayerTagChangeInfo
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLogoutNotification
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.BalanceState
import com.bralevo.unified.commons.model.LoginCredentials
import com.bralevo.unified.commons.model.NetPosition
import com.bralevo.unified.commons.model.UserInfo
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.getIoScopeNonCancelable
import com.bralevo.unified.utils.coroutines.getUiScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.waitingmessages.WaitingMessagesManager
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * multiDomain is not stored as a property; it is only handed to the Pas instance built in init.
 */
class UserServiceImpl(
    internal val context: Context,
    internal val network: Network,
    internal val umsService: UmsService,
    private val cookies: Cookies,
    multiDomain: MultiDomain,
    internal val repository: Repository,
    private val settings: Settings,
    internal val analytics: Analytics,
    private val statistics: Statistics,
    internal val getUrls: GetUrls,
    private val updateManager: UpdateManager,
    private val regulationManager: LobbyRegulationManager,
    internal val userGameService: UserGameService,
    private val beforeLogoutCallback: WaitingMessagesManager.OnBeforeLogoutCallback?,
    private val biometricsLogin: BiometricsLogin,
    internal val middleLayer: IMiddleLayer,
) : UserService {
    /**
     * Owns the balances: its balanceStateSharedFlow drives republication of the user state from
     * init, and createUserState reads its button and pop-up header balances each time it builds a
     * state.
     */
    override var balanceManager: BalanceManager
    override val nicknameManager: NicknameManager

    /**
     * Nullable as returned by Facebook.getInstance; init only calls init() on it when it is
     * non-null.
     */
    internal val facebook: Facebook?
    internal val externalAuthService: ExternalAuthService
    /**
     * PAS client built in init from the cookies, network configuration, multiDomain, repository
     * and credentialPolicy; the login, re-login, logout and token getters all go through it.
     */
    internal val pas: UserAuthService
    private val devicePrint: DevicePrint
    private val credentialPolicy: CredentialPolicy

    internal val landingPageHelper: LandingPageHelper
    /**
     * Current UserState snapshot; as a StateFlow it gives getUserState() the latest value and
     * replays it to new collectors. It is rebuilt with createUserState after each balance change,
     * subscribe, login and logout.
     */
    internal val userStateEventStateFlow = MutableStateFlow(UserState())
    /**
     * Starts as an empty string, is set to the player's accountBusinessPhase by updatePlayerInfo
     * and is reset to empty by switchStateToLoggedOut.
     */
    override val accountBusinessPhaseStateFlow = MutableStateFlow<String?>("")
    override val playerTagsChangeFlow = MutableSharedFlow<NotificationPlayerTagChangeInfo>()

    /**
     * Job of the running login; login, loginWithCookies, loginByExternalToken, loginByTempToken
     * and resumeLogin cancel it before replacing it so only the newest attempt goes on, and
     * stopLogin cancels it.
     */
    private var loginJob: Job? = null
    /**
     * Job launched by loginResponseAction for the LoggedIn event, sign-in analytics and session
     * start; stopLogin cancels it.
     */
    private var endOfLoginJob: Job? = null
    /**
     * Set by subscribe() from the network manager; loginToCasinoWithToken(credentials) requires it
     * to be set, so subscribe must have run before any login reaches the casino step.
     */
    internal var authService: IAuthenticationService? = null

    override val currentState: LoginState? = null
    /**
     * Mirror of the last value emitted on loginEventFlow, written by a collector in init rather
     * than at emit time; isUserInLoginProcess and the related predicates read it.
     */
    override var latestLoginEvent: LoginEvent = LoginEvent(LoginState.NONE)
    /**
     * Monotonic time since boot, unaffected by wall-clock changes; set at construction and reset
     * by loginResponseAction when it is told the login is the first after app launch.
     */
    override var lastUserSessionStartTime: Long = SystemClock.elapsedRealtime()

    override var lastUserLogin: String? = null
    override var lastAfterLoginAction: AfterLoginAction? = null

    /**
     * The JvmName on the getter keeps this property from sharing the JVM name isLoginPopupsShown()
     * with the function of the same name below.
     */
    @get:JvmName("loginPopupsShownFlow")
    val isLoginPopupsShown = MutableStateFlow(false)

    /**
     * Exposes the same flow as a read-only Flow; switchStateToLoggedOut resets it to false on
     * every logout.
     */
    override fun isLoginPopupsShown(): Flow<Boolean> = isLoginPopupsShown
    /**
     * Set true by switchStateToLoggedOut when the lobby reports the app backgrounded;
     * resetUserLoggedOutInBackground sets it back to false.
     */
    override val userLoggedOutInBackground = MutableStateFlow(false)
    override val notificationLogoutFlow = MutableSharedFlow<Boolean>()
    /**
     * A SharedFlow with no replay: subscribers only see events emitted after they start
     * collecting, so latestLoginEvent keeps the last one for later reads.
     */
    override val loginEventFlow = MutableSharedFlow<LoginEvent>()
    override val playerInfoFlow = MutableSharedFlow<GetPlayerInfoData>()
    override val unreadChatMessagesCountFlow = MutableStateFlow(0)
    override val aclRulesFailed = MutableSharedFlow<ActionAclRulesFailedInfo>()

    /**
     * The order of assignments matters: pas needs credentialPolicy, and balanceManager must exist
     * before the collectors below, since the balance collector and createUserState read it.
     */
    init {
        facebook = Facebook.getInstance(
            context.getString(R.string.facebook),
            analytics,
            middleLayer
        )
        externalAuthService = ExternalAuthService(getUrls)
        devicePrint = middleLayer.devicePrint
        credentialPolicy = CredentialPolicy()
        pas = Pas(
            cookies,
            network.networkConfiguration,
            multiDomain,
            repository,
            credentialPolicy,
            middleLayer.analytics
        )
        landingPageHelper = middleLayer.landingPageHelper
        balanceManager = BalanceManager(repository, analytics, middleLayer.loyaltyImpl)

        nicknameManager = NicknameManagerImpl(network)

        facebook?.init()

        // collection errors are swallowed so that the subscriptions stay alive
        network.connectEventFlow
            .flowOn(Dispatchers.IO)
            .onEach { subscribe() }
            .catch { }
            .launchIn(getUiScopeNonCancelable())

        // A resubscribe signal repeats the same registration as a connect, so authService and the
        // notification handlers follow the current network manager.
        network.reSubscribeEventFlow
            .flowOn(Dispatchers.IO)
            .onEach { subscribe() }
            .catch { }
            .launchIn(getUiScopeNonCancelable())

        // Each balance change rebuilds the whole UserState so the balances carried in it stay
        // current; the emitted balance value itself is not used.
        balanceManager.balanceStateSharedFlow
            .onEach {
                onNext(userStateEventStateFlow, createUserState(repository.userInfo))
            }
            .catch { }
            .launchIn(getIoScopeNonCancelable())

        loginEventFlow
            .onEach {
                latestLoginEvent = it
            }
            .catch { }
            .launchIn(getIoScopeNonCancelable())

        umsService.lastLoginFlow
            .onEach { collectLastLogin(it) }
            .catch { }
            .launchIn(getIoScopeNonCancelable())

        // An offset of zero or below starts logout(); repeated values cause no second logout
        // because logout returns early when the user is not logged in or is already logging out.
        umsService.sessionTimerOffsetFlow
            .onEach { offset ->
                if (offset <= 0) {
                    logout()
                }
            }
            .catch { }
            .launchIn(getIoScopeNonCancelable())
    }

    /**
     * True only when PAS reports exactly the parameter name "externalToken"; reLoginWith uses it
     * to decide whether an external-token re-login is possible.
     */
    override fun tokensAllowed() = pas.externalTokenParameter == "externalToken"

    /**
     * Fire-and-forget logout with a LoggingOut event; unlike logout() it skips the logged-in
     * check, the offline shortcut and the before-logout callback.
     */
    override fun forceLogout() {
        getUiScopeNonCancelable().launch {
            try {
                backendLogout(true)
            } catch (e: Throwable) {
                // a failed logout leaves the state unchanged
            }
        }
    }

    /**
     * Because withContext waits for its children, the call suspends until the launched logout job,
     * including switchStateToLoggedOut, has finished; the Job it returns is already complete. The
     * LoggingOut event is only emitted when withLoading is true.
     */
    override suspend fun backendLogout(withLoading: Boolean): Job = withContext(Dispatchers.IO) {
        launch {
            try {
                if (withLoading) {
                    onNext(loginEventFlow, LoginEvent(LoginState.LoggingOut))
                }
                // A running login and its end-of-login job are cancelled before the logout
                // request, so they don't go on to mark the user logged in after the logout.
                stopLogin()
                // Asks the backend to close only this session (type 0), identified by the user
                // name and the casino-auth session token.
                pas.sendLogoutRequest(repository.userInfo.loginCredentials.userName, pas.getSessionTokenCasinoAuth(), LOGOUT_CLOSE_THIS_SESSION_TYPE.toString())
            } catch (e: Throwable) {
                // the local state is reset below even if the backend call failed
            }
            switchStateToLoggedOut()
        }
    }

    /**
     * Uses the game service's broken games when it returns a BrokenGames with a non-empty list; an
     * empty list or any other BrokenGamesInfo falls back to SuiteHelper's KRise pending games.
     */
    suspend fun getBrokenGamesStatus(): BrokenGamesInfo {
        return userGameService.getBrokenGames(true).takeIf {
            it is BrokenGames && it.games.isNotEmpty()
        } ?: SuiteHelper.getKRisePendingGames(middleLayer)
    }

    override fun formatMoney(value: Long): String {
        return balanceManager.formatMoney(value)
    }

    fun switchStateToLoggedOut() {
        val userInfo = repository.userInfo
        // Both flags are read before anything is reset: from LoggedIn or LoggingOut the on_logout
        // analytics and a plain LoggedOut event are sent, from Loading a LoggedOut event with
        // "login_canceled" is sent, and from any other state no login event is emitted.
        val isLogoutEventSent = isUserInLoggedInState() || isUserInLogoutProcess()
        val isLoginCanceledEventSent = isUserInLoginProcess()
        if (isLogoutEventSent) {
            analytics.sendEvent(Events.just("on_logout"))
        }
        // The logged-in flag and the shared credentials are cleared before the user state is
        // rebuilt, so the published state shows logged out.
        userInfo.setLoggedOut()
        loginCredentials.reset()

        statistics.onSessionEnd()
        // Clears the app cookie store and both PAS cookie sets, root and regular.
        cookies.clear()
        pas.clearRootCookies()
        pas.clearCookies()

        regulationManager.onLogout()

        // The state flow is updated before the LoggedOut event, so listeners reacting to the event
        // already read a logged-out UserState.
        onNext(userStateEventStateFlow, createUserState(userInfo))
        onNext(isLoginPopupsShown, false)
        if (isLogoutEventSent) {
            onNext(loginEventFlow, LoginEvent(LoginState.LoggedOut))
        } else if (isLoginCanceledEventSent) {
            onNext(loginEventFlow, LoginEvent(LoginState.LoggedOut, "login_canceled"))
        }

        balanceManager.onLogout()
        biometricsLogin.resetBiometricsState()
        // loginResponseAction stores the login time here; logout blanks it.
        settings.loginTimer = ""
        middleLayer.onLogout()
        onNext(accountBusinessPhaseStateFlow, "")
        FragmentScopeHelper.clear()
        ScreenNameHelper.clear()
        landingPageHelper.reset()
        // Lets observers learn that the logout happened while the lobby was in the background.
        if (middleLayer.lobby.isAppBackgrounded) {
            onNext(userLoggedOutInBackground, true)
        }
        // Every logout through this method leaves the game service out of real mode.
        middleLayer.userGameService.isRealMode = false
    }

    /**
     * Continues a login stopped by TermsAndConditionsException, using the credentials still held
     * in the repository; it does not cancel or replace loginJob.
     */
    override fun acceptTermsAndConditions() {
        onNext(loginEventFlow, LoginEvent(LoginState.Loading))
        // Read once, so the coroutine keeps this credentials object even if repository.userInfo's
        // credentials are replaced while it runs.
        val credentials = loginCredentials
        getIoScopeNonCancelable().launch {
            try {
                acceptTermsAndConditionsWithPAS(credentials)
                checkForceUpdate()
                getUrls.loadLoginUrls()
                val brokenGamesInfo = getBrokenGamesStatus()
                // true resets the session start time, as for a first login after app launch.
                loginResponseAction(brokenGamesInfo, true)
            } catch (e: Throwable) {
                handleException(e)
            }
        }
    }

    /**
     * Same tail as loginWithPAS, but it starts with the terms acceptance instead of a PAS login
     * request; the auth tokens must be fetched before the casino login that follows.
     */
    suspend fun acceptTermsAndConditionsWithPAS(credentials: LoginCredentials) {
        pas.acceptTermsAndConditions()
        pas.getAuthTokens(credentials)
        loginToCasinoWithToken(credentials)
        umsService.loginWithTempToken(credentials)
        updatePlayerInfo()
        updateDialogSubscription()
        middleLayer.reloadExternalJsonSuspended()
    }

    /**
     * The new password is written into the shared credentials before the request is sent;
     * changePasswordLaunch receives both the old and the new value.
     */
    override fun changePassword(oldPassword: String, newPassword: String) {
        val login = loginCredentials
        login.password = newPassword
        onNext(loginEventFlow, LoginEvent(LoginState.Loading))
        getIoScopeNonCancelable().launch { changePasswordLaunch(login, oldPassword, newPassword) }
    }

    /**
     * Only the login name is kept in the credentials; the date of birth and email go straight to
     * forgotPasswordLaunch.
     */
    override fun forgotPassword(userName: String, dateOfBirth: String, email: String) {
        loginCredentials.loginName = userName
        onNext(loginEventFlow, LoginEvent(LoginState.Loading))
        getIoScopeNonCancelable().launch { forgotPasswordLaunch(userName, dateOfBirth, email) }
    }

    override suspend fun restoreUsername(userName: String, email: String) {
        umsService.restoreUsername(userName, email)
    }

    /**
     * Login through PAS root cookies instead of a password; the custom tokens are added to the
     * shared credentials before the job starts.
     */
    override fun loginWithCookies(userName: String, customTokens: Map<String, String>) {
        val credentials = loginCredentials
        credentials.loginName = userName
        credentials.addCustomTokens(customTokens)
        onNext(loginEventFlow, LoginEvent(LoginState.Loading))
        // Cancels an earlier login job so only this attempt reaches loginResponseAction.
        loginJob.cancelSafely()
        loginJob = getIoScopeNonCancelable().launch {
            try {
                loginWithCookies(credentials)
                checkForceUpdate()
                getUrls.loadLoginUrls()
                val brokenGamesInfo = getBrokenGamesStatus()
                loginResponseAction(brokenGamesInfo, true)
                pas.handlePendingLoginCookies()
            } catch (e: Throwable) {
                handleException(e)
            }
        }
    }

    override fun login(userName: String, password: String, customTokens: Map<String, String>) {
        loginCredentials.loginName = userName
        loginCredentials.password = password
        loginCredentials.passToken = ""
        loginCredentials.addCustomTokens(customTokens)
        onNext(loginEventFlow, LoginEvent(LoginState.Loading))
        loginJob.cancelSafely()
        loginJob = getIoScopeNonCancelable().launch {
            try {
                // false means a full PAS login request is sent, unlike the resumed flow that skips
                // it.
                loginProcess(false)
            } catch (e: Throwable) {
                handleException(e)
            }
        }
    }

    override fun loginByExternalToken(
        userName: String,
        externalToken: String,
        customTokens: Map<String, String>
    ) {
        loginCredentials.apply {
            loginName = userName
            this.externalToken = externalToken
            addCustomTokens(customTokens)
        }
        onNext(loginEventFlow, LoginEvent(LoginState.Loading))
        loginJob.cancelSafely()
        // LoginByExternalTokenBlock gets this instance for both of its constructor arguments and
        // runs inside the new loginJob.
        loginJob = getIoScopeNonCancelable().launch { LoginByExternalTokenBlock(this@UserServiceImpl, this@UserServiceImpl).run() }
    }

    override fun loginByTempToken(
        userName: String,
        token: String,
        customTokens: Map<String, String>
    ) {
        // A temp-token login empties the password and puts the token in umsAuthToken, which
        // pas.login then receives together with the name.
        loginCredentials.apply {
            loginName = userName
            password = ""
            umsAuthToken = token
            addCustomTokens(customTokens)
        }
        onNext(loginEventFlow, LoginEvent(LoginState.Loading))
        loginJob.cancelSafely()
        loginJob = getIoScopeNonCancelable().launch {
            try {
                loginProcess(false)
            } catch (e: Throwable) {
                handleException(e)
            }
        }
    }

    /**
     * This login does not use loginJob, so neither a new login nor stopLogin cancels it; the fresh
     * Job() also detaches it from the scope's own job.
     */
    override fun loginViaFacebook(activity: Activity) {
        onNext(loginEventFlow, LoginEvent(LoginState.Loading))
        getIoScopeNonCancelable().launch(Dispatchers.IO + Job()) {
            try {
                // With no connection the login is stopped through the reconnection manager and no
                // Error event is emitted here.
                if (!AndroidUtils.hasConnection(context)) {
                    middleLayer.reconnectionManager.stopProcessLogin()
                    return@launch
                }
                runFacebookLogin(activity, Dispatchers.Main)
            } catch (e: Throwable) {
                handleException(e)
            }
        }
    }

    /**
     * isExternalToken true skips the PAS login request; resumeLoginProcess uses that after PAS
     * messages have been shown.
     */
    suspend fun loginProcess(isExternalToken: Boolean) {
        if (!AndroidUtils.hasConnection(context)) {
            middleLayer.reconnectionManager.stopProcessLogin()
            return
        }
        loginWithPAS(loginCredentials, false, isExternalToken)
        checkForceUpdate()
        getUrls.loadLoginUrls()
        // Of the login paths in this class, only this one fetches the server time offset and
        // closes leftover window sessions.
        umsService.getServerTimeOffset()

        // Leftover game window sessions are closed before broken games are queried.
        userGameService.killAllWindowSessions()
        val brokenGamesInfo = getBrokenGamesStatus()
        loginResponseAction(brokenGamesInfo, true)

        pas.handlePendingLoginCookies()
    }

    suspend fun resumeLoginProcess() = loginProcess(true)

    /**
     * handleException calls this after publishing PAS messages; it restarts the login without
     * repeating the PAS login request.
     */
    fun resumeLogin() {
        loginJob.cancelSafely()
        loginJob = getIoScopeNonCancelable().launch {
            try {
                resumeLoginProcess()
            } catch (e: Throwable) {
                handleException(e)
            }
        }
    }

    /**
     * Any update-check failure other than ForceUpdateAvailableException is swallowed, so only a
     * forced update can abort a login; handleException turns that exception into a ForceUpdate
     * event.
     */
    suspend fun checkForceUpdate() {
        try {
            updateManager.checkAppVersion()
        } catch (e: Throwable) {
            if (e is UpdateManager.ForceUpdateAvailableException) {
                throw e
            }
        }
    }

    override fun resetUserLoggedOutInBackground() {
        onNext(userLoggedOutInBackground, false)
    }

    /**
     * Example: a menu item with isRequireLogin true while the state shows logged out gives true; a
     * logged-in user, or an item without the flag, gives false.
     */
    override fun isLoginRequiredFor(menuItemStyle: MenuItemWrapperStyle): Boolean {
        return menuItemStyle.isRequireLogin && !userState.isLoggedIn
    }

    override suspend fun logout() {
        withContext(Dispatchers.IO) {
            // Returns early when not logged in or already logging out, so repeated calls, such as
            // those from the session timer collector, emit no second LoggingOut.
            if (!repository.userInfo.isLoggedIn || isUserInLogoutProcess()) return@withContext
            onNext(loginEventFlow, LoginEvent(LoginState.LoggingOut))
            middleLayer.analytics.tracker.onLogout()
            // Without a connection the backend is skipped and the local state is reset at once; a
            // null connectivity value counts as offline too.
            if (network.isConnectedFlow().value != true) {
                switchStateToLoggedOut()
                return@withContext
            }
            // A failing before-logout callback is only printed and does not stop the logout.
            runCatching { beforeLogoutCallback?.onBeforeLogout() }.onFailure { it.printStackTrace() }
            // backendLogout ends by resetting the local state to logged out.
            backendLogout()
        }
    }

    /**
     * The flag is passed on as backendLogout's withLoading argument, so it only decides whether a
     * LoggingOut event is emitted.
     */
    override fun tryLogout(backendLogoutOnly: Boolean) {
        getIoScopeNonCancelable().launch {
            try {
                backendLogout(backendLogoutOnly)
            } catch (e: Throwable) {
                // a failed logout leaves the state unchanged
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebook!!.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Renews the tokens and both gateway logins after a reconnection without a new PAS login
     * request; regular, non-root cookies are selected first, and window sessions are restarted
     * afterwards.
     */
    override suspend fun reconnect(isReconnection: Boolean) {
        try {
            val credentials = loginCredentials
            pas.setUseRootLoginCookies(false)
            pas.getAuthTokens(credentials)
            loginToCasinoWithToken(credentials)
            umsService.loginWithTempToken(credentials)
            middleLayer.windowSessionManager.restartWindowSession()
        } catch (e: Throwable) {
            // With isReconnection true, handleException throws PAS message, GamStopSelfExcluded
            // and unclassified errors back to this method's caller instead of handling them.
            handleException(e, isReconnection)
        }
    }

    /**
     * Chooses the re-login that matches how the user signed in. Example: after loginWithCookies
     * the cookie path wins; otherwise a non-blank stored external token is used when
     * tokensAllowed() is true; otherwise the password PAS login runs.
     */
    override suspend fun reLoginWith(
        isLanguageChange: Boolean,
        isReconnection: Boolean
    ) {
        if (pas.isLoginWithCookies) {
            reLoginWithCookies(isLanguageChange, isReconnection)
        } else if (tokensAllowed() && !loginCredentials.externalToken.isBlank()) {
            reLoginWithExternalToken(isLanguageChange, isReconnection)
        } else {
            reLoginWithPAS(isLanguageChange, isReconnection)
        }
    }

    suspend fun reLoginWithCookies(isLanguageChange: Boolean, isReconnection: Boolean) {
        try {
            reLoginWithCookiesPAS(loginCredentials, isReconnection)
            checkForceUpdate()

            getUrls.loadLoginUrls()
            val brokenGamesInfo = getBrokenGamesStatus()
            loginResponseAction(brokenGamesInfo, isLanguageChange)
            pas.handlePendingLoginCookies()
        } catch (e: Throwable) {
            handleException(e, isReconnection)
        }
    }

    /**
     * Ends the current session hierarchically, then logs in again under root cookies, and switches
     * back to regular cookies to fetch fresh tokens for the casino and UMS logins.
     */
    suspend fun reLoginWithCookiesPAS(credentials: LoginCredentials, isReconnection: Boolean) {
        pas.sendLogoutRequestHierarchical(credentials.userName, pas.getSessionTokenCasinoAuth())
        pas.setUseRootLoginCookies(true)
        // Auth tokens are fetched twice: once under root cookies for the PAS login, and again
        // after switching back to regular cookies for the gateway logins.
        pas.getAuthTokens(credentials)

        pas.login(
            credentials.loginName,
            credentials.password,
            credentials.umsAuthToken,
            credentials.externalToken,
            devicePrint.blackBox,
            isReconnection
        )
        pas.setUseRootLoginCookies(false)
        pas.getAuthTokens(credentials)
        loginToCasinoWithToken(credentials)
        umsService.loginWithTempToken(credentials)
        middleLayer.windowSessionManager.restartWindowSession()
        updatePlayerInfo()
        updateDialogSubscription()
        middleLayer.reloadExternalJsonSuspended()
    }

    /**
     * Unlike the cookie and PAS re-logins, no logout request is sent first and
     * pas.handlePendingLoginCookies is not called.
     */
    suspend fun reLoginWithExternalToken(isLanguageChange: Boolean, isReconnection: Boolean) {
        try {
            loginWithPAS(loginCredentials, isReconnection, false)
            checkForceUpdate()
            getUrls.loadLoginUrls()
            val brokenGamesInfo = getBrokenGamesStatus()
            loginResponseAction(brokenGamesInfo, isLanguageChange)
        } catch (e: Throwable) {
            handleException(e, isReconnection)
        }
    }

    suspend fun reLoginWithPAS(isLanguageChange: Boolean, isReconnection: Boolean) {
        try {
            val credentials = loginCredentials
            // The old session is closed before logging in again with the same credentials.
            pas.sendLogoutRequestHierarchical(credentials.userName, pas.getSessionTokenCasinoAuth())
            loginWithPAS(credentials, isReconnection, false)
            checkForceUpdate()

            getUrls.loadLoginUrls()
            val brokenGamesInfo = getBrokenGamesStatus()
            loginResponseAction(brokenGamesInfo, isLanguageChange)
            pas.handlePendingLoginCookies()
        } catch (e: Throwable) {
            handleException(e, isReconnection)
        }
    }

    /**
     * Emits no event and leaves the user state as it is; backendLogout calls this so a running
     * login job is cancelled before the logout request.
     */
    override fun stopLogin() {
        landingPageHelper.reset()
        endOfLoginJob.cancelSafely()
        loginJob.cancelSafely()
    }

    /**
     * The terms version is stored at once so acceptTermsAndConditions can use it; the terms text is
     * loaded in the background.
     */
    fun handleTermsAndConditionsExceptions(tcException: TermsAndConditionsException) {
        repository.userInfo.tcVersionReference = tcException.versionReference
        getIoScopeNonCancelable().launch { handleTermsAndConditionsExceptionsLaunch(tcException) }
    }

    /**
     * Fetches tokens with regular cookies; a failure goes through handleException with the
     * reconnection flag.
     */
    override suspend fun getAuthTokens(isReconnection: Boolean) {
        try {
            pas.setUseRootLoginCookies(false)
            pas.getAuthTokens(loginCredentials)
        } catch (e: Throwable) {
            handleException(e, isReconnection)
        }
    }

    /**
     * Turns the callback API into a suspend call. The success and error handlers are registered
     * before the request is sent, so a fast reply is not missed, and the first one to fire resumes
     * the continuation. The lateinit locals let removeHandlers reach both handlers, which are
     * removed after either reply or on cancellation.
     */
    private suspend fun loginToCasinoWithToken(
        networkManager: NCNetworkManager,
        authService: IAuthenticationService,
        loginName: String,
        casinoAuthToken: String
    ) = suspendCancellableCoroutine<LoginResponse> { continuation ->
        lateinit var loginResponseHandler: IEventHandler<LoginResponse>
        lateinit var loginErrorHandler: IEventHandler<LoginErrorResponse>

        fun removeHandlers() {
            networkManager.removeHandler(loginResponseHandler, LoginResponse::class.java)
            networkManager.removeHandler(loginErrorHandler, LoginErrorResponse::class.java)
        }

        loginResponseHandler = IEventHandler {
            sendStats(authService)
            // isActive guards against resuming twice, or resuming after cancellation; sendStats
            // runs only on a successful casino login.
            if (continuation.isActive) continuation.resume(it)
            removeHandlers()
        }

        loginErrorHandler = IEventHandler {
            // The error reply becomes a plain Exception carrying getErrorMessage's text, so
            // handleException's generic branch shows that text to the user.
            if (continuation.isActive) continuation.resumeWithException(Exception(getErrorMessage(it.errorCode, it.errorMessage)))
            removeHandlers()
        }

        networkManager.apply {
            registerEventHandler(loginResponseHandler, LoginResponse::class.java)
            registerEventHandler(loginErrorHandler, LoginErrorResponse::class.java)
            // The network manager is set online before the request is sent.
            setOffline(false)
        }

        // Always requests REAL_MONEY mode; the client details come from the network configuration,
        // and the broken-game and free-spin versions come from the licensee settings, with the
        // broken-game version null when no config exists.
        authService.loginWithToken(
            loginName,
            casinoAuthToken,
            repository.configs.licenseeEnvironmentConfig.casinoName,
            GameMode.REAL_MONEY,
            network.networkConfiguration.clientVersion,
            network.networkConfiguration.language,
            network.networkConfiguration.deviceId,
            network.networkConfiguration.clientPlatform,
            network.networkConfiguration.clientType,
            network.networkConfiguration.multiDialogSupport,
            network.networkConfiguration.deliveryPlatform,
            network.networkConfiguration.deviceFamily,
            network.networkConfiguration.osName,
            null,
            "",
            repository.configs.licenseeSettings.brokenGameConfig?.brokenGameVersion,
            repository.configs.licenseeSettings.freeSpinBonusConfig.supportedVersion
        )

        continuation.invokeOnCancellation {
            removeHandlers()
        }
    }

    /**
     * Each step waits for the one before and any exception stops the chain: PAS login (skipped for
     * isExternalToken), auth tokens, casino login, UMS temp-token login, player data, dialog
     * subscription and the external JSON reload.
     */
    suspend fun loginWithPAS(credentials: LoginCredentials, isReconnection: Boolean, isExternalToken: Boolean) {
        if (!isExternalToken) {
            pas.login(
                credentials.loginName,
                credentials.password,
                credentials.umsAuthToken,
                credentials.externalToken,
                devicePrint.blackBox,
                isReconnection
            )
        }
        pas.getAuthTokens(credentials)
        loginToCasinoWithToken(credentials)
        umsService.loginWithTempToken(credentials)
        updatePlayerInfo()
        updateDialogSubscription()
        middleLayer.reloadExternalJsonSuspended()
    }

    /**
     * Maps a login failure to a LoginEvent or a recovery step; root cookies are switched off first
     * for every error. afterConnectionRestored makes PAS message, GamStopSelfExcluded and
     * unclassified errors go back to the caller as exceptions.
     */
    fun handleException(e: Throwable, afterConnectionRestored: Boolean = false) {
        pas.setUseRootLoginCookies(false)
        when (e) {
            is TermsAndConditionsException -> handleTermsAndConditionsExceptions(e)
            is PasMessagesException -> {
                if (afterConnectionRestored) {
                    throw e
                }
                // Each PAS message is published for the UI, then the login resumes without
                // repeating the PAS login request.
                e.messages.forEach { message ->
                    onNext(umsService.pasLoginMessagesFlow, message)
                }
                resumeLogin()
            }

            is ChangePasswordException -> onNext(
                loginEventFlow,
                LoginEvent(LoginState.NeedToResetPassword, "User need to reset password")
            )

            is IOException, is UmsNoConnectionException -> {
                // While the last event is still Loading no Error event is sent; otherwise the user
                // gets the localized no-internet message. The failed_login analytics are sent in
                // both cases.
                if (!isUserInLoginProcess()) {
                    onNext(
                        loginEventFlow,
                        LoginEvent(LoginState.Error, I18N.get("LOBBY_NO_INTERNET_MESSAGE"))
                    )
                }
                analytics.sendEvent(Events.just("failed_login"))
                if (afterConnectionRestored) {
                    analytics.sendEvent(Events.just("reconnection_error"))
                }
            }
            is UpdateManager.ForceUpdateAvailableException -> {
                onNext(
                    loginEventFlow,
                    LoginEvent(
                        LoginState.ForceUpdate,
                        e.message ?: "UpdateManager.ForceUpdateAvailableException"
                    )
                )
            }
            is GamStopSelfExcludedException -> {
                if (afterConnectionRestored) {
                    throw e
                }
                onNext(
                    loginEventFlow,
                    LoginEvent(
                        LoginState.GamStopSelfExcluded,
                        e.message ?: "GamStopSelfExcludedException"
                    )
                )
            }
            is CancellationException -> return

            else -> {
                // Example: an Exception with a null or empty message shows the localized generic
                // message; one whose message is "Timeout" shows "Timeout" unchanged.
                val message = if (TextUtils.isEmpty(e.message)) {
                    I18N.get("LOBBY_SOMETHING_WENT_WRONG_MESSAGE")
                } else {
                    e.message ?: "error"
                }
                onNext(loginEventFlow, LoginEvent(LoginState.Error, message))
                analytics.sendEvent(Events.just("failed_login"))
                if (afterConnectionRestored) {
                    analytics.sendEvent(Events.just("reconnection_error"))
                    // Only a reconnection rethrows here, after the analytics events have been
                    // sent.
                    throw e
                }
            }
        }
    }

    /**
     * Copies the currency, login time and jurisdictions from the casino login response into the
     * shared credentials; loginResponseAction later reads currencyId and loginTime from them.
     */
    suspend fun loginToCasinoWithToken(credentials: LoginCredentials) {
        val response = loginToCasinoWithToken(
            network.networkManager, authService!!, credentials.loginName, credentials.casinoAuthToken
        )
        credentials.currencyId = response.data.currency
        credentials.loginTime = response.data.loginTime
        credentials.playerJurisdictions = response.data.playerJurisdictions
    }

    suspend fun loginWithCookies(credentials: LoginCredentials) {
        // Sets the flag that makes later re-logins take the cookie path in reLoginWith; the rest
        // follows reLoginWithCookiesPAS without a logout request first and with reconnection
        // false.
        pas.isLoginWithCookies = true
        pas.setUseRootLoginCookies(true)
        pas.getAuthTokens(credentials)

        pas.login(
            credentials.loginName,
            credentials.password,
            credentials.umsAuthToken,
            credentials.externalToken,
            devicePrint.blackBox,
            false
        )
        pas.setUseRootLoginCookies(false)
        pas.getAuthTokens(credentials)
        loginToCasinoWithToken(credentials)
        umsService.loginWithTempToken(credentials)
        updatePlayerInfo()
        updateDialogSubscription()
        middleLayer.reloadExternalJsonSuspended()
    }

    /**
     * Runs for each connect and resubscribe event, so the casino auth service handle and both
     * logout notification handlers follow the current network manager; the balance and regulation
     * managers subscribe to the same manager.
     */
    fun subscribe() {
        val networkManager = network.networkManager
        authService = networkManager.getServiceImplementation(IAuthenticationService::class.java)
        networkManager.apply {
            registerEventHandler(logoutNotificationHandler, LogoutNotification::class.java)
            registerEventHandler(umsLogoutNotificationIEventHandler, UMSGW_UMSLogoutNotification::class.java)
        }
        onNext(userStateEventStateFlow, createUserState(repository.userInfo))
        balanceManager.subscribe(networkManager)
        regulationManager.subscribe(networkManager)
        // SuiteHelper gets the live state flow rather than a snapshot.
        SuiteHelper.setUserStateFlow(userStateEventStateFlow)
    }

    /**
     * These checks compare the last mirrored login event, not the user state; after a LoggedOut
     * event, for example, all four return false.
     */
    override fun isUserInLoginProcess(): Boolean = latestLoginEvent.loginState == LoginState.Loading

    override fun isUserInLoggedInState(): Boolean = latestLoginEvent.loginState == LoginState.LoggedIn

    override fun isUserInLogoutProcess(): Boolean = latestLoginEvent.loginState == LoginState.LoggingOut

    override fun isUserInCancelProcess(): Boolean = latestLoginEvent.loginState == LoginState.Cancel

    override fun getUserStateFlow(): Flow<UserState> = userStateEventStateFlow

    override fun getUserState(): UserState = userStateEventStateFlow.value

    /**
     * Not a stored copy: each read goes to repository.userInfo, so the login code always writes to
     * the credentials currently held there.
     */
    internal val loginCredentials: LoginCredentials get() = repository.userInfo.loginCredentials

    override val totalBalanceFlow: Flow<Long>
        get() = balanceManager.totalBalanceSharedFlow

    override val netPositionFlow: Flow<NetPosition>
        get() = balanceManager.netPositionFlow

    override val gameBalanceStateFlow: Flow<BalanceState>
        get() = balanceManager.gameBalanceStateSharedFlow

    override fun getExternalTokenParameter(): String = pas.externalTokenParameter

    /**
     * A token failure logs the user out before the exception is passed on to the caller.
     */
    override suspend fun getToken(): String {
        try {
            return pas.getToken()
        } catch (e: Exception) {
            logout()
            throw e
        }
    }

    override suspend fun getCashierPassToken(): String? = pas.getCashierTempToken()

    override suspend fun getHtmlTempToken(): String? = pas.getHtmlTempToken()

    override suspend fun getLiveTempToken(): String = pas.getLiveToken()

    override suspend fun getLive2TempToken(): String = pas.getSessionTokenLive2()

    override suspend fun getCasinoAuthPassToken(): String = pas.getSessionTokenCasinoAuth()

    /**
     * A logged-out user gets an empty string without any UMS call.
     */
    override suspend fun getNonIdToken(): String {
        return if (userState.isLoggedIn) {
            umsService.getNonIdTempToken(loginCredentials)
        } else {
            ""
        }
    }

    /**
     * Same PAS token as getToken, but a failure does not trigger a logout.
     */
    override suspend fun getCasinoPopPassToken(): String = pas.getToken()

    override suspend fun facebookRegistration(activity: Activity) = facebook!!.doRegistration(activity)

    override fun getFlowId() = pas.flowId

    override suspend fun sendValidateLocation(
        latitude: Double?,
        longitude: Double?,
        accuracy: Int?,
        geoToken: String?,
        flowId: String?
    ): VelvetecResponseMessage = pas.sendValidateLocation(latitude, longitude, accuracy, geoToken, flowId)!!

    /**
     * Only runs when logged in, and only for the licensee's default balance type; it uses the UMS
     * authentication proxy, a different interface from the casino one held in authService, and
     * returns nothing here.
     */
    override fun getRealGameBalance() {
        if (userState.isLoggedIn) {
            val currencies = listOf(
                repository.configs.licenseeSettings.defaultBalanceType
            )
            network.networkManager
                .getServiceImplementation(com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService::class.java)
                .getDynamicBalances(ArrayList(currencies))
        }
    }

    override fun requestKRiseBalanceUpdate() {
        if(repository.configs.licenseeSettings.isKriseEnabled) {
            SuiteHelper.makeBalanceRequest(network)
        }
    }

    override suspend fun getWebChatTempToken() = pas.getWebChatTempToken()

    /**
     * Only an entry named Facebook, in any letter case, is acted on; its id, when present, is set
     * as the application id before the SDK is initialized with the application context.
     */
    override fun initSdks(sdkConfig: Map<String, SdkInfo>) {
        sdkConfig.values.forEach {
            when {
                FACEBOOK_SDK.equals(it.name, ignoreCase = true) -> {
                    it.id?.let { id -> FacebookSdk.setApplicationId(id) }
                    FacebookSdk.sdkInitialize(context.applicationContext)
                }
            }
        }
    }

    /**
     * The gateway logout notification and the UMS one both lead to the same notificationLogout.
     */
    internal val logoutNotificationHandler: IEventHandler<LogoutNotification> =
        IEventHandler { notificationLogout() }

    internal val umsLogoutNotificationIEventHandler: IEventHandler<UMSGW_UMSLogoutNotification> =
        IEventHandler { notificationLogout() }

    /**
     * A server-side logout marks LoggingOut and notifies the UI through notificationLogoutFlow,
     * then clears the local state (finishNotificationLogout); the same early return as logout()
     * drops duplicate notifications.
     */
    fun notificationLogout() {
        getIoScopeNonCancelable().launch {
            try {
                if (!repository.userInfo.isLoggedIn || isUserInLogoutProcess()) return@launch
                onNext(loginEventFlow, LoginEvent(LoginState.LoggingOut))
                onNext(notificationLogoutFlow, true)
                finishNotificationLogout()
            } catch (e: Throwable) {
                // nothing to recover, the notification is dropped
            }
        }
    }

    /**
     * Sends device statistics after a successful casino login: processor count, total and free
     * memory in MB, screen resolution, app version name, OS release and the current time in
     * Date.toString() form; the remaining arguments are fixed constants.
     */
    internal fun sendStats(authService: IAuthenticationService) {
        val mem = AndroidUtils.getTotalMemoryInMb()
        val freeMem = AndroidUtils.getFreeMemoryInMb()
        val resolution = AndroidUtils.getResolution(context)
        val version = AndroidUtils.getVersionInfo(context).versionName
        val time = Date().toString()
        authService.statCollect(
            "none",
            Runtime.getRuntime().availableProcessors(),
            "",
            "",
            "Mobile Native Android",
            0,
            mem,
            freeMem,
            "",
            "",
            "Android Webview",
            "",
            0,
            Build.VERSION.RELEASE,
            resolution,
            version,
            time,
            "",
            0,
            ""
        )
    }

    /**
     * Balances are read from balanceManager at call time, so a state built here goes stale when
     * balances change; the init collector rebuilds it for that reason.
     */
    internal fun createUserState(userInfo: UserInfo): UserState {
        return UserState(
            isLoggedIn = userInfo.isLoggedIn,
            userName = userInfo.loginCredentials.userName,
            userId = userInfo.userId,
            buttonBalances = balanceManager.getButtonBalances(),
            popUpHeaderBalances = balanceManager.getPopUpHeaderBalances()
        )
    }

    /**
     * Marks the user logged in and publishes the user state at once; the LoggedIn event, sign-in
     * analytics and session start run in a separate job kept in endOfLoginJob so stopLogin can
     * cancel them. The session start time is only reset when isFirstLoginAfterAppLaunch is true,
     * so a reconnection's re-login (reLoginWith without clearSession) keeps the running session time.
     */
    fun loginResponseAction(brokenGamesInfo: BrokenGamesInfo, isFirstLoginAfterAppLaunch: Boolean) {
        // The login timer takes the loginTime that the casino login stored in the credentials.
        val credentials = loginCredentials
        settings.loginTimer = credentials.loginTime
        val userInfo = repository.userInfo
        if (isFirstLoginAfterAppLaunch) {
            lastUserSessionStartTime = SystemClock.elapsedRealtime()
        }
        // The logged-in flag and currency are set before the state is built, so the published
        // UserState reports logged in.
        userInfo.setLoggedIn()
        userInfo.balanceInfo.currencyId = credentials.currencyId
        onNext(userStateEventStateFlow, createUserState(userInfo))

        // The extra Job() gives this launch its own parent, so cancelling the scope does not stop
        // it; stopLogin cancels it through endOfLoginJob.
        endOfLoginJob = getIoScopeNonCancelable().launch(Dispatchers.IO + Job()) {
            onEndOfLogin(
                brokenGamesInfo,
                credentials
            )
        }
    }

    /**
     * The LoggedIn event carries the game service's filtered broken games and the shared
     * credentials read again through loginCredentials; the sign-in analytics fill {username} with
     * userName, while the session statistics use loginName.
     */
    internal fun onEndOfLogin(
        brokenGamesInfo: BrokenGamesInfo,
        credentials: LoginCredentials
    ) {
        onNext(
            loginEventFlow,
            LoginEvent(LoginState.LoggedIn, userGameService.getFilteredBrokenGames(brokenGamesInfo), loginCredentials)
        )
        analytics.sendEvent(
            Events.just("on_sign_in")
                .withPlaceholder("{username}", credentials.userName)
        )

        statistics.onSessionStart(credentials.loginName)
    }

    /**
     * The player's tags load first, so that any user state published as logged in from here on
     * (the balances the gateway pushes republish it) carries them for the login's tag checks;
     * isLoggedIn is set before the other UMS calls, which may depend on it; the player data is
     * stored before being published so subscribers reading the repository see the new values.
     */
    suspend fun updatePlayerInfo() = withContext(Dispatchers.IO) {
        umsService.updatePlayerTags()
        repository.userInfo.setLoggedIn()
        val data = umsService.getPlayerInfo()
        umsService.updatePlayerLifetimeStatistics()
        repository.userInfo.advertiser = data.advertiser
        repository.userInfo.playerInfoData = data
        onNext(playerInfoFlow, data)
        onNext(accountBusinessPhaseStateFlow, data.accountBusinessPhase)
        sendPlayerInfoDataBasedEvents(data)
    }

    /**
     * Any failure is wrapped in the Result instead of thrown, so a dialog subscription error never
     * aborts the login sequences that call this.
     */
    internal suspend fun updateDialogSubscription(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching<Unit> {
            umsService.updateDialogSubscription()
        }
    }

    /**
     * Example: a null value sends nothing; a value "EN" with placeholder "{language}" sends the
     * event with that placeholder set to "EN".
     */
    fun sendEventIfValueNotNull(eventName: String, placeholder: String, value: String?) {
        value?.let {
            analytics.sendEvent(
                Events.just(eventName)
                    .withPlaceholder(placeholder, value))
        }
    }

    /**
     * Sends one event for each non-null player field; a failure converting isInternalPlayer or
     * parsing signupDate skips only that one event.
     */
    private fun sendPlayerInfoDataBasedEvents(playerInfoData: GetPlayerInfoData) {
        with(playerInfoData) {
            sendEventIfValueNotNull("player_info_advertiser", "{advertiser}", advertiser)
            sendEventIfValueNotNull("player_info_banner_id", "{bannerId}", bannerId)
            sendEventIfValueNotNull("player_info_client_type", "{clientType}", clientType)
            sendEventIfValueNotNull("player_info_currency", "{currency}", currency)
            sendEventIfValueNotNull("player_info_frozen", "{frozen}", frozen)
            try {
                sendEventIfValueNotNull("player_info_is_internal_player", "{isInternalPlayer}", isInternalPlayer.toString())
            } catch (e: Exception) {
                // the event is skipped
            }
            sendEventIfValueNotNull("player_info_language", "{language}", language)
            sendEventIfValueNotNull("player_info_mark_email_verified", "{markEmailVerified}", markEmailVerified)
            sendEventIfValueNotNull("player_info_no_bonus", "{noBonus}", noBonus)
            sendEventIfValueNotNull("player_info_sex", "{sex}", sex)
            try {
                // The pattern reads the fraction as milliseconds (SSS);
                // the parsed value is sent as epoch milliseconds, and a parse failure skips only
                // this event.
                sendEventIfValueNotNull("player_info_signup_date", "{signupDate}", SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).parse(signupDate)?.time?.toString())
            } catch (e: Exception) {
                // the event is skipped when the date can't be parsed
            }
            sendEventIfValueNotNull("player_info_suspended", "{suspended}", suspended)
            sendEventIfValueNotNull("player_info_tc_version", "{tcVersion}", tcVersion)
            sendEventIfValueNotNull("player_info_vip_level", "{vipLevel}", vipLevel)
            sendEventIfValueNotNull("player_info_want_mail", "{wantMail}", wantMail)
            sendEventIfValueNotNull("player_info_custom_01", "{custom01}", custom01)
            sendEventIfValueNotNull("player_info_custom_02", "{custom02}", custom02)
            sendEventIfValueNotNull("player_info_custom_03", "{custom03}", custom03)
            sendEventIfValueNotNull("player_info_custom_04", "{custom04}", custom04)
            sendEventIfValueNotNull("player_info_custom_05", "{custom05}", custom05)
            sendEventIfValueNotNull("player_info_custom_06", "{custom06}", custom06)
            sendEventIfValueNotNull("player_info_custom_07", "{custom07}", custom07)
            sendEventIfValueNotNull("player_info_custom_08", "{custom08}", custom08)
        }
    }

    companion object {
        const val LOGOUT_CLOSE_THIS_SESSION_TYPE = 0
        const val LOGOUT_CLOSE_ALL_SESSIONS_TYPE = 1

        /**
         * getErrorMessage compares the casino login error message with this value.
         */
        const val ERROR_ALREADY_LOGIN = "ERR_ALREADY_LOGIN"
        const val ERROR_INVALID_USERSESSIONID = "Invalid usersessionid."
        const val ERROR_WRONG_AUTHENTICATION_TOKEN = "Wrong authentication token."
        const val ERROR_YOUR_SESSION_IS_INVALID = "Your session is invalid."

        const val FACEBOOK_SDK = "Facebook"
    }

    /**
     * Example: code 20001 with the message ERR_ALREADY_LOGIN gives the localized generic message;
     * code 20001 with any other text, or another code with ERR_ALREADY_LOGIN, returns the server
     * message unchanged.
     */
    internal fun getErrorMessage(errorCode: Int, errorMessage: String): String =
        if (errorCode == 20001 && ERROR_ALREADY_LOGIN == errorMessage) {
            I18N.get("LOBBY_SOMETHING_WENT_WRONG_MESSAGE")
        } else {
            errorMessage
        }

}

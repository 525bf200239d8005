/*
 * Hosts a single HTML game screen, as a fragment inside one activity, and routes everything around
 * it to a presenter and to the shared lobby. onCreate takes the lobby from MultipleGamesPlatform,
 * builds the model from the LaunchGameParams in the intent and creates the presenter, which then
 * calls back through the view methods such as openGame and closeSoft. Results from login, game
 * details, game advisor and pager screens come back through onActivityResult and are turned into
 * presenter calls or new launches. Alert clicks go to four delegates first and then to per-id
 * handling, and any other id goes to the current game fragment. Waiting messages are disabled
 * while the activity lives and enabled again in onDestroy, and busyManager is one static instance
 * shared by every activity instance.
 */
package com.bralevo.unified.multiple

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bralevo.app.AppStateAwareActivity
import com.bralevo.gameplatform.component.GameContextProvider
import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.unified.AlertActivityDelegate
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.ServerMessagesListener
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertCheckBoxListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.AlertUrlListener
import com.bralevo.unified.commons.dialogs.ConnectManagerSnackbar
import com.bralevo.unified.commons.dialogs.PopupContainerProvider
import com.bralevo.unified.commons.game.GameContract
import com.bralevo.unified.commons.game.GameLauncher
import com.bralevo.unified.commons.game.GameResultCodes
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.game.download.GameDownloadConstants
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.transit.TransitAction
import com.bralevo.unified.commons.webkit.DepositNavigator
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.html.R
import com.bralevo.unified.html.game.HtmlGameBingoFragment
import com.bralevo.unified.html.game.HtmlGameFragment
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.reconnection.ReconnectionDelegate
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.collectWhenResumed
import com.bralevo.unified.utils.coroutines.execute
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.waitingmessages.WaitingMessagesDelegate
import com.bralevo.unified.waitingmessages.WaitingMessagesManager
import com.bralevo.unified.windowsession.delegate.WindowSessionDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implements many callback interfaces so that dialogs, the reconnection manager, web pages and the
 * game fragment can all call into this activity; most overrides forward to the presenter, the
 * lobby or getGameFragment(), and do nothing when no game fragment is attached.
 */
class MultipleGamesActivity : AppStateAwareActivity(), GameWrapper, GameContract.Navigator, MultipleGamesContract.View,
        AlertButtonListener, AlertCheckBoxListener, AlertUrlListener, ServerMessagesListener,
        GameLauncher, ReconnectionManager.ReconnectionListener,
        ExternalPageNavigator, DepositNavigator,
        PopupContainerProvider, ConnectManagerSnackbar {

    companion object {

        @JvmField
        val busyManager = BusyManager()

        /**
         * Request codes passed to other screens; onActivityResult matches on them, next to the
         * literal codes 257 and 513.
         */
        const val REQUEST_CODE_GAME_DETAILS = 1000
        const val REQUEST_CODE_PAGER_GAME_DETAILS = 5674589
        const val GAME_FRAGMENT = "gameFragment"
        const val LOGIN_REQUEST_CODE = 1
        const val GAME_ADVISOR_REQUEST_CODE = 2
        const val REAL_MODE = "REAL_MODE"
        const val GAME_INFO = "GAME_INFO"
        /**
         * Extra keys read from result intents in onActivityResult and set in openGameAdvisor.
         */
        const val KEY_GA_CLOSE_ON_RETURN = "ga_close_on_return"
        const val KEY_DATA = "data_info"
        const val KEY_DATA_TRANSIT_ACTION = "data_toaster_transit_action"
        const val KEY_DATA_IS_BROKEN_GAME = "is_broken_game"
        const val AFTER_RELOGIN = "after_relogin"

        /**
         * SINGLE_TOP together with CLEAR_TOP removes the activities above an existing instance and
         * delivers this intent to it through onNewIntent, where AFTER_RELOGIN leads to
         * onReconnected(true).
         */
        fun createAfterReLoginIntent(context: Activity): Intent {
            return Intent(context, MultipleGamesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra(AFTER_RELOGIN, true)
        }

        /**
         * Uses the same flags; the params go under "gameParamsResult", which onCreate requires and
         * onNewIntent reads only when present.
         */
        fun createIntent(context: Activity, params: LaunchGameParams): Intent {
            return Intent(context, MultipleGamesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("gameParamsResult", params)
        }
    }

    /**
     * Assigned only in onCreate, and only if MultipleGamesPlatform is initialized; otherwise the
     * first read throws UninitializedPropertyAccessException.
     */
    override lateinit var lobby: GamesLobbyInterface

    override val busyManager: BusyManager
        get() = MultipleGamesActivity.busyManager

    lateinit var presenter: MultipleGamesContract.Presenter
    lateinit var model: MultipleGamesContract.Model
    lateinit var gameLayout: LayoutWrapper
    /**
     * Set only by openGame; onReconnected uses it to choose between restarting the activity and
     * forwarding to the fragment.
     */
    private var isAnyGameOpened: Boolean = false
    /**
     * Starts false and is set to true by openGame; gameOpenedFlow() hands out this same mutable
     * flow.
     */
    var onGameOpenedStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The lazy delegates are built on first use, which comes after lobby is assigned; the
     * reconnection delegate is first touched by addObserver in onCreate, the waiting-messages and
     * window-session delegates only when an alert button is clicked.
     */
    private val reconnectionDelegate: ReconnectionDelegate by lazy {
        ReconnectionDelegate(lobby.getReconnectionManager(), this)
    }
    private val waitingMessagesDelegate: WaitingMessagesDelegate by lazy {
        WaitingMessagesDelegate(lobby.getWaitingMessagesManager(), lobby.getBonusManager(), supportFragmentManager)
    }
    private val windowSessionDelegate: WindowSessionDelegate by lazy {
        WindowSessionDelegate(lobby.getWindowSessionManager())
    }
    /**
     * Registered as a lifecycle observer in onCreate and also given every alert click.
     */
    val gameDownloadConnectivityDelegate: AlertActivityDelegate by lazy {
        lobby.getGameDownloadConnectivityDelegate(this)
    }


    // region lifecycle

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate and before any lazy delegate is touched, because
        // everything below reads lobby.
        if (MultipleGamesPlatform.isInitialized()) {
            lobby = MultipleGamesPlatform.lobby
        }

        super.onCreate(savedInstanceState)
        // Disabled here through lifecycleScope.execute and set back to Enabled directly in
        // onDestroy.
        lifecycleScope.execute({
            lobby.getWaitingMessagesManager().state = WaitingMessagesManager.WaitingMessagesState.Disabled
        })

        setContentView(R.layout.activity_multiple_games)
        lifecycle.addObserver(reconnectionDelegate)
        lifecycle.addObserver(gameDownloadConnectivityDelegate)

        // The launch params are mandatory: an intent without "gameParamsResult" makes the !!
        // throw.
        val params = intent.getParcelableExtra<LaunchGameParams>("gameParamsResult")!!
        initViews()
        model = MultipleGamesModel(
                isRealMode = params.isRealMode,
                gameInfo = params.gameInfo,
                isSkipBrokenGameCheck = params.skipBrokenGameCheck,
                isSkipKRiseCheck = params.skipKriseCheck
        )
        presenter = MultipleGamesPresenter(this, model, lobby, lifecycleScope)
        // A null bundle means a fresh start, so presenter.onCreate runs only then; after a
        // recreation the FragmentManager restores the previously added fragments instead.
        val isGameNew = (savedInstanceState == null)

        if (isGameNew) {
            presenter.onCreate()
        }
        // Runs after the presenter exists, because the collector calls into it.
        initSubscribers()
    }

    override fun onDestroy() {
        super.onDestroy()
        lobby.getWaitingMessagesManager().state = WaitingMessagesManager.WaitingMessagesState.Enabled
    }

    private fun initViews() {
        // The empty click listener makes this overlay consume taps while blockUI shows it.
        val blockUiView: View = findViewById(R.id.block_ui_view)
        blockUiView.setOnClickListener {
            // empty listener consumes clicks so the views below are disabled
        }
        val gameContainer: View = findViewById(R.id.game_container)
        // The tag becomes the fragment tag in showGameFragment; the container view's id is the
        // replace target.
        gameLayout = LayoutWrapper(gameContainer, GAME_FRAGMENT)
        lobby.applyGameSplashScreenBackgroundStyle(gameLayout.gameView)
        val topPanelParent = findViewById<LinearLayout>(R.id.regulation_top_panel_parent)
        topPanelParent.removeAllViews()
    }

    private fun initSubscribers() {
        // Each error from the lobby's download-errors flow goes to
        // presenter.processNativeGameError; the collection is bound to the activity through
        // collectWhenResumed.
        collectWhenResumed(lobby.getGameDownloadErrorsFlow()) { presenter.processNativeGameError(it) }
    }


    /**
     * Each lifecycle callback calls super first and then the matching presenter method.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    /**
     * Reached when an intent from the companion factories hits an existing instance. The
     * activity's intent property is not replaced here, so a later restart in onReconnected reuses
     * the intent the activity was created with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val isAfterReLogin = intent.getBooleanExtra(AFTER_RELOGIN, false)
        if (isAfterReLogin) {
            onReconnected(true)
        } else {
            // Unlike onCreate, a missing launch extra is tolerated here and simply ignored.
            val launchParams = intent.getParcelableExtra<LaunchGameParams>("gameParamsResult")
            launchParams?.let {
                launchGameInNewActivity(it)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lobby.onConfigurationChanged(newConfig, this)
    }

    // endregion

    fun createGameFragment(gameInfo: LobbyGameInfo, isRealMode: Boolean): Fragment {
        // Identity comparison on the enum value: only BINGO gets the bingo fragment, every other
        // integration type the plain HTML fragment.
        return if (gameInfo.integrationType === GameInfo.IntegrationType.BINGO) {
            HtmlGameBingoFragment.newInstance(gameInfo, isRealMode)
        } else {
            HtmlGameFragment.newInstance(gameInfo, isRealMode)
        }
    }

    fun gameOpenedFlow() = onGameOpenedStateFlow

    /**
     * Throws IllegalStateException when no game fragment is attached or the attached one is not a
     * GameContextProvider, since null fails the is check too.
     */
    val gameContextProvider: GameContextProvider
        get() {
            val fragment = getGameFragment()
            check(fragment is GameContextProvider) { "Fragment is not attached" }
            return fragment
        }


    /**
     * Dispatches on request code; the SDK_INT checks in the branches use the typed getParcelable
     * overload from API 33 (TIRAMISU) and the untyped one below it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // RESULT_OK while logged in and verified resumes through presenter.onLoggedIn; logged
            // in but unverified shows the restriction dialog and closes; RESULT_OK without a login
            // goes to onLoginResult; any other result tells the fragment the login failed.
            LOGIN_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (lobby.getUserInfo().isLoggedIn) {
                        if (lobby.isUserVerified()) {
                            presenter.onLoggedIn()
                        } else {
                            lobby.showGameRestrictionDialog()
                            closeForce()
                        }
                    } else {
                        onLoginResult(data)
                    }
                } else {
                    getGameFragment()?.onLoginFailed()
                }
            }
            GAME_ADVISOR_REQUEST_CODE -> {
                // This branch needs a result intent; missing extras read as closeOnReturn = false.
                val closeOnReturn = data!!.extras?.getBoolean(KEY_GA_CLOSE_ON_RETURN) ?: false
                getGameFragment()?.onGameAdvisorResult(resultCode, data, closeOnReturn)
            }
            // Both request codes share this branch, but for 257 the returned params take the
            // activity's current real mode. Without usable params, pending games are checked only
            // when no game fragment is shown.
            REQUEST_CODE_GAME_DETAILS, 257 -> {
                val extras = data?.extras
                val launchParams: LaunchGameParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras?.getParcelable("gameParamsResult", LaunchGameParams::class.java)
                } else {
                    extras?.getParcelable("gameParamsResult") as LaunchGameParams?
                }
                if (resultCode == Activity.RESULT_OK && launchParams != null) {
                    if (requestCode == 257) {
                        launchParams.isRealMode = model.isRealMode
                    }
                    lifecycleScope.execute({ presenter.onNewParams(launchParams) })
                } else {
                    if (getGameFragment() == null)
                        presenter.checkPendingGames()
                }
            }
            513 -> {
                // Clears the blocker flag whatever the result code is.
                ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked = false
            }
            // KEY_DATA wins when both keys are present. Real-mode params while logged out open the
            // login screen first, so the flow continues in the LOGIN_REQUEST_CODE branch;
            // otherwise the presenter gets onRegulationAgree.
            REQUEST_CODE_PAGER_GAME_DETAILS -> if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.extras != null) {
                    if (data.extras!!.containsKey(KEY_DATA)) {
                        data.extras?.let {
                            val launchParams: LaunchGameParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getParcelable(KEY_DATA, LaunchGameParams::class.java)
                            } else {
                                it.getParcelable(KEY_DATA) as LaunchGameParams?
                            }
                            if (launchParams != null) {
                                if (launchParams.isRealMode && !lobby.getUserInfo().isLoggedIn) {
                                    lobby.showLogin(this, LOGIN_REQUEST_CODE, launchParams.gameId)
                                } else {
                                    lifecycleScope.execute({
                                        presenter.onRegulationAgree(launchParams)
                                    })
                                }
                            }
                        }
                    } else if (data.extras!!.containsKey(KEY_DATA_TRANSIT_ACTION)) {
                        data.extras?.let {
                            val transitAction: TransitAction? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getParcelable(KEY_DATA_TRANSIT_ACTION, TransitAction::class.java)
                            } else {
                                it.getParcelable(KEY_DATA_TRANSIT_ACTION) as TransitAction?
                            }
                            // Shop and map actions both open their url through openUrl with the
                            // same page params; a null or unknown action is ignored.
                            when (transitAction) {
                                is TransitAction.OpenUrlTransitAction -> {
                                    openUrl(transitAction.params)
                                }
                                is TransitAction.OpenGameTransitAction -> {
                                    runGameForReal(transitAction.gameCode, transitAction.gameSource, transitAction.isForcedLiveLaunch)
                                }
                                is TransitAction.OpenDepositTransitAction -> {
                                    showDeposit()
                                }
                                is TransitAction.OpenShopTransitAction -> {
                                    openUrl(ExternalPageParams(transitAction.url, null, true))
                                }
                                is TransitAction.OpenMapTransitAction -> {
                                    openUrl(ExternalPageParams(transitAction.url, null, true))
                                }
                                else -> { /*ignore*/
                                }
                            }
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                data?.extras?.let {
                    if (it.getBoolean(KEY_DATA_IS_BROKEN_GAME, false)) {
                        // launchWhenResumed waits for the RESUMED state; onActivityResult runs
                        // before onResume, so the broken-game handling happens only once the
                        // screen is back in front.
                        lifecycleScope.launchWhenResumed {
                            presenter.processBrokenGameLater()
                        }
                    }
                }
            }
        }
    }


    //region view
    override fun openGame(gameInfo: LobbyGameInfo, isRealMode: Boolean) {
        // The fragment is replaced first, then the flag is set and true is published on the flow
        // through onNext.
        showGameFragment(gameInfo, isRealMode)
        isAnyGameOpened = true
        onGameOpenedStateFlow.onNext(true)
    }

    fun showGameFragment(gameInfo: LobbyGameInfo, isRealMode: Boolean) {
        // Skipped once the activity is destroyed. commitAllowingStateLoss keeps the commit from
        // throwing if state was already saved, at the cost that this replacement may be lost on a
        // later restore.
        if (!isDestroyed) {
            supportFragmentManager.beginTransaction()
                    .replace(gameLayout.gameView.id, createGameFragment(gameInfo, isRealMode), gameLayout.tag)
                    .commitAllowingStateLoss()
            lobby.getAnalytics().tagScreen(Events.screen("game_loading"))
        }
    }

    override fun setLoadingView(isVisible: Boolean) {
        getGameFragment()?.setLoadingVisible(isVisible)
    }

    /**
     * Order matters: the fragment and presenter are told first, and setResult must come before
     * finish for the caller to receive this result.
     */
    fun close(resultCode: Int, data: Intent? = null) {
        getGameFragment()?.onAfterFinished()
        presenter.closeSoft()
        setResult(resultCode, data)
        finish()
    }

    fun closeForce(goToHome: Boolean = false) {
        // NAVIGATE_TO_MAIN_SCREEN asks the caller to go to the home page; otherwise the
        // close is an ordinary cancel.
        close(if (goToHome) GameResultCodes.NAVIGATE_TO_MAIN_SCREEN else RESULT_CANCELED)
    }

    override fun closeForceFromView() {
        closeForce()
    }

    override fun closeForceFromWrapper(goToHomePage: Boolean) {
        closeForce(goToHomePage)
    }

    /**
     * Only the model is changed; the fragment already shown keeps its mode.
     */
    override fun updateRealMode(isRealMode: Boolean) {
        model.isRealMode = isRealMode
    }

    // endregion

    // region view contract

    override fun showLogin() {
        // The answer comes back through onActivityResult with LOGIN_REQUEST_CODE.
        lobby.showLogin(this, LOGIN_REQUEST_CODE, model.gameState.gameId)
    }

    override fun switchGame(params: LaunchGameParams) {
        lobby.switchGame(this, params)
    }

    /**
     * Switches to the main dispatcher because fragment calls and finish have to run on the UI
     * thread, whichever dispatcher the caller is on.
     */
    override suspend fun closeSoft(resultCode: Int, data: Intent?) {
        withContext(Dispatchers.Main) {
            getGameFragment()?.finalize()
            close(resultCode, data)
        }
    }

    override fun isOpenedGame() = presenter.isOpenedGame()

    override fun onGameStateChanged(isBusy: Boolean) {
        presenter.onGameStateChanged(isBusy)
    }

    /**
     * Does nothing without data, but with data the launch params are required. A non-empty id that
     * differs from the current game switches games if installed, otherwise closes with result
     * 10020 carrying that game's info; e.g. current "A", returned "B" not installed closes, while
     * returned "A" or an empty id shows the share dialog and resumes.
     */
    fun onLoginResult(data: Intent?) {
        data?.let {
            val analyticsParams = HashMap<String, String>()
            analyticsParams["{game_source}"] = "game"
            val extras = it.extras
            val launchParams: LaunchGameParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras?.getParcelable("gameParamsResult", LaunchGameParams::class.java)
            } else {
                extras?.getParcelable("gameParamsResult") as LaunchGameParams?
            }
            val params = launchParams!!
            params.analyticsParams = analyticsParams
            model.isSkipBrokenGameCheck = params.skipBrokenGameCheck
            if (!TextUtils.isEmpty(params.gameId) && model.gameState.gameId != params.gameId) {
                if (lobby.isGameInstalled(params.gameId, params)) {
                    lobby.switchGame(this, params)
                } else {
                    val intent = Intent()
                    intent.putExtra(GAME_INFO, lobby.getLobbyGameInfo(params.gameId))
                    // closeSoft suspends, so it is started in lifecycleScope.
                    lifecycleScope.launch {
                        closeSoft(10020, intent)
                    }
                }
            } else {
                showShareDialog()
                presenter.onLoggedIn()
            }
        }
    }

    /**
     * VISIBLE shows the overlay that swallows clicks (see initViews); GONE lets taps reach the
     * game again.
     */
    override fun blockUI(isBlockUI: Boolean) {
        val blockUi: View = findViewById(R.id.block_ui_view)
        blockUi.visibility = if (isBlockUI) View.VISIBLE else View.GONE
    }

    /**
     * Both checks read the reconnection manager through the delegate, which creates the delegate
     * if needed.
     */
    override fun isTryReLogin(): Boolean {
        return reconnectionDelegate.reconnectionManager.isTryReLogin()
    }

    override fun isIPChangeReLoginProcessing(): Boolean {
        return reconnectionDelegate.reconnectionManager.isIPChangeReLoginProcessing()
    }

    /**
     * Always real mode. With no lobby info and forcedLiveLaunch, a live mock info with the LIVE
     * integration type is built; otherwise gameInfo stays null. The launch still passes the
     * verification check in launchGame.
     */
    override fun runGameForReal(gameId: String, analyticsParams: Map<String, String>, forcedLiveLaunch: Boolean) {
        val launchParams = LaunchGameParams(gameId)
        val frontedInfo: LobbyGameInfo? = lobby.getLobbyGameInfo(gameId) ?: if (forcedLiveLaunch) {
            val integrationType = lobby.getIntegrationType(GameInfo.GameTechnology.LIVE)
            LobbyGameInfo.liveMockGameInfo(gameId, integrationType)
        } else {
            null
        }
        launchParams.gameInfo = frontedInfo
        launchParams.isRealMode = true
        launchParams.analyticsParams = analyticsParams
        launchGame(launchParams)
    }

    override fun showSuitePage(suite: String, subpage: String) {
        lobby.showSuitePage(this, suite, subpage)
    }

    /**
     * gameSource is not passed on; the params keep their defaults.
     */
    override fun goToGame(gameId: String, gameSource: String) {
        launchGame(LaunchGameParams(gameId))
    }

    override fun ignoreNavigation(pageType: String): Boolean {
        return lobby.ignoreNavigation(pageType)
    }

    /**
     * Unverified users get the restriction dialog and the screen closes. Relaunching the current
     * game, matched case-insensitively on gameId or externalGameId (e.g. current "slotx", target
     * "SLOTX"), keeps the model's skip-broken-game-check flag.
     */
    override fun launchGame(params: LaunchGameParams) {
        if (lobby.isUserVerified()) {
            if (model.gameState.gameId.equals(params.gameId, ignoreCase = true) ||
                    model.gameState.externalGameId != null && model.gameState.externalGameId.equals(params.gameId, ignoreCase = true)) {
                if (model.isSkipBrokenGameCheck) {
                    params.skipBrokenGameCheck = true
                }
            }
            presenter.onLaunchGameInNewScreen(params)
        } else {
            lobby.showGameRestrictionDialog()
            closeForce()
        }
    }

    /**
     * The id inside gameInfo wins over params.gameId. Installed games start LaunchGameTask with
     * the IO dispatcher; otherwise the game info page opens, which requires "{game_source}" in
     * analyticsParams.
     */
    override fun launchGameInNewActivity(params: LaunchGameParams) {
        var gameId = params.gameId

        //in case of gameParam is gameDetailObject in catalogue need to fetch the game id
        if (params.gameInfo != null) {
            gameId = params.gameInfo!!.id
        }
        if (lobby.isGameInstalled(gameId, params))
            lifecycleScope.execute({
                LaunchGameTask(Dispatchers.IO, this@MultipleGamesActivity, params)()
            })
        else {
            lobby.openGameInfo(this, gameId, params.analyticsParams.get("{game_source}")!!, false)
        }
    }


    override fun switchGamesToLoginState() {
        getGameFragment()?.onLoggedIn()
    }

    /**
     * Before onCreate assigns the model, reads return false and writes are dropped instead of
     * throwing.
     */
    override fun isAutoPlay(): Boolean {
        return if (::model.isInitialized) {
            model.isAutoPlay
        } else false
    }

    override fun setAutoPlay(value: Boolean) {
        if (::model.isInitialized)
            model.isAutoPlay = value
    }

    /**
     * Returns the first fragment in the support FragmentManager that implements GameContract.View,
     * or null; the GAME_FRAGMENT tag is not used, and popup fragments in the same manager are
     * skipped unless they implement it.
     */
    fun getGameFragment(): GameContract.View? {
        supportFragmentManager.fragments.forEach {
            if (it is GameContract.View) return@getGameFragment it
        }
        return null
    }

    override fun showKRisePendingDialog() {
        lobby.getCommonDialogs().showKRisePendingDialog(this)
    }

    override fun allowShowFSB2Dialog(): Boolean {
        return getGameFragment()?.allowShowFSB2Dialog() ?: false
    }

    /**
     * Runs LogOutTask with the IO dispatcher and Logger, as the logout and connection-lost alerts
     * do.
     */
    override fun logOut() {
        lifecycleScope.execute({ LogOutTask(Dispatchers.IO, Logger, this@MultipleGamesActivity)() })
    }

    /**
     * The dialog collector is invoked inside a coroutine because it suspends.
     */
    override fun showGameDownloadError(error: Throwable) {
        lifecycleScope.launch { DownloadErrorDialogCollector(this@MultipleGamesActivity)(error) }
    }

    override fun showBrokenGamesDialog(brokenGames: BrokenGames, switchingFromFunToReal: Boolean) {
        lobby.getCommonDialogs().showBrokenGameDialog(this, brokenGames.games, brokenGames.isForce, switchingFromFunToReal)
    }

    override fun showDeposit() {
        lobby.openDepositPage(this)
    }

    /**
     * Ignored while the current game is in a round or on autoplay. Without model.gameInfo, busy is
     * null and the page opens; e.g. an id whose busy state has isAutoplay true returns early.
     */
    override fun openUrl(pageParams: ExternalPageParams) {
        val gameId = model.gameInfo?.id
        val busy = gameId?.let { gameId ->
            busyManager.forGame(gameId).busyFlow.value
        }
        if (busy?.isGameRound == true || busy?.isAutoplay == true) {
            return
        }
        lobby.openUrl(this, pageParams)
    }

    /**
     * When closing, only the result is set, with the name as a one-item list under EXTRA_GAMES;
     * finishing is left to the caller. Otherwise a dialog is shown.
     */
    override fun showGameUnavailableMessage(gameName: String, isActivityClosing: Boolean) {
        if (isActivityClosing) {
            val result = Intent()
            val bundle = Bundle()
            bundle.putStringArrayList(GameResultCodes.EXTRA_GAMES, arrayListOf(gameName))
            result.putExtras(bundle)
            setResult(GameResultCodes.GAMES_UNAVAILABLE, result)
        } else {
            lobby.getCommonDialogs().showGamesNotAvailableMessage(this, arrayListOf(gameName))
        }
    }

    override fun openGameInfo(gameId: String, gameSource: String) {
        lobby.openGameInfo(this, gameId, gameSource, false)
    }

    override fun openGameInfo(gameId: String, gameSource: String, isBrokenGame: Boolean) {
        lobby.openGameInfo(this, gameId, gameSource, isBrokenGame)
    }

    /**
     * The close-on-return flag and the current mode travel in the bundle; the advisor's result
     * comes back in the GAME_ADVISOR_REQUEST_CODE branch, which reads KEY_GA_CLOSE_ON_RETURN
     * again.
     */
    override fun openGameAdvisor(currentGameId: String, closeOnReturn: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean(KEY_GA_CLOSE_ON_RETURN, closeOnReturn)
        bundle.putBoolean(REAL_MODE, model.isRealMode)
        lobby.showGameAdvisor(currentGameId, this, GAME_ADVISOR_REQUEST_CODE, bundle)
    }

    fun showHelpSearch() {
        getGameFragment()?.showHelpSearch()
    }

    private fun shareApplication() {
        lobby.shareApplication(this)
    }

    private fun showShareDialog() {
        lobby.showShareDialog(this)
    }

    //endregion


    override fun onReconnectionDialogClose() {
        getGameFragment()?.onReconnectionDialogClose()
    }

    /**
     * Both of these always allow their messages in this activity.
     */
    override fun canShowWaitingMessages(): Boolean {
        return true
    }


    // region game state mgm
    override fun onReconnected(afterReLogin: Boolean) {
        if (!afterReLogin) {
            return
        }

        if (!isAnyGameOpened) {
            Handler(Looper.getMainLooper()).post {
                finish()
                startActivity(intent)
            }
        } else if (getGameFragment() != null) {
            getGameFragment()?.onReconnected()
        }
    }

    override fun onFailedToReconnect() {}
    // endregion

    // region server messages
    override fun canShowConnectionSnackbar(): Boolean {
        return true
    }

    /**
     * Both default to false when no game fragment is attached.
     */
    override fun canShowMessage(): Boolean {
        return getGameFragment()?.canShowMessage() ?: false
    }

    override fun shouldSkipMessage(): Boolean {
        return getGameFragment()?.shouldSkipMessage() ?: false
    }
    // endregion

    // region alerts
    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        reconnectionDelegate.onAlertButtonClicked(requestId, buttonType, extras)
        waitingMessagesDelegate.onAlertButtonClicked(requestId, buttonType, extras)
        windowSessionDelegate.onAlertButtonClicked(requestId,buttonType,extras)
        gameDownloadConnectivityDelegate.onAlertButtonClicked(requestId, buttonType, extras)
        when (requestId) {
            AlertDialogConstants.ALERT_ID_LOGOUT -> if (buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID) {
                lifecycleScope.execute({ LogOutTask(Dispatchers.IO, Logger, this@MultipleGamesActivity)() })
            }
            // Any button on the connection-lost alert logs out, not only the positive one.
            AlertDialogConstants.ALERT_ID_CONNECTION_LOST -> lifecycleScope.execute({ LogOutTask(Dispatchers.IO, Logger, this@MultipleGamesActivity)() })
            AlertDialogConstants.ALERT_ID_BONUS_MESSAGE -> {
                // handled by the delegates only
            }
            AlertDialogConstants.ALERT_ID_OPEN_LOGIN -> showLogin()
            // A positive click needs extras, and the launch params in them are then required.
            AlertDialogConstants.ALERT_ID_MULTIPLE_GAME_LAUNCH_GAME_CONFIRMATION -> if (buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID && extras != null) {
                val launchParams: LaunchGameParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("gameParamsResult", LaunchGameParams::class.java)
                } else {
                    extras.getParcelable("gameParamsResult") as LaunchGameParams?
                }
                presenter.onLaunchGameInNewScreen(launchParams!!)
            }
            AlertDialogConstants.ALERT_ID_SPAIN_TIMEOUT_DIALOG -> closeForce()
            AlertDialogConstants.ALERT_ID_SPAIN_LOSS_DIALOG -> closeForce()
            // Closes on any button except accept, but only when extras came with the click.
            AlertDialogConstants.ALERT_ID_EXTENDED_SESSION -> if (extras != null && (buttonType != AlertDialogConstants.BUTTON_ACCEPT_ID)) {
                closeForce()
            }
            // The presenter, the loading view and the fragment all react to this one alert.
            AlertDialogConstants.ALERT_ID_KRISE_PENDING_POPUP -> {
                presenter.showPendingFeature(buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID)
                setLoadingView(false)
                getGameFragment()?.onAlertButtonClicked(requestId, buttonType, extras)
            }
            AlertDialogConstants.ALERT_ID_GAME_DOWNLOAD_ERROR -> if (buttonType == GameDownloadConstants.BUTTON_ID_DECLINE_DOWNLOAD_ON_MOBILE_DATA) closeForce()
            AlertDialogConstants.ALERT_ID_SHARE_APPLICATION -> if (buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID) shareApplication()
            // Negative resumes the login flow when switching from fun to real, otherwise defers
            // the broken game; positive with extras resumes the game under its key, which defaults
            // to "" when missing.
            AlertDialogConstants.ALERT_ID_BROKEN_GAME -> {
                val switchingFromFunToReal = extras?.getBoolean(AlertDialogConstants.BROKEN_GAME_SWITCHING_FROM_FUN_TO_REAL) ?: false
                if (buttonType == AlertDialogConstants.BUTTON_NEGATIVE_ID) {
                    if (switchingFromFunToReal) {
                        presenter.onLoggedIn()
                    } else {
                        presenter.processBrokenGameLater()
                    }
                } else if (buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID && extras != null) {
                    val brokenGameKey = extras.getString(AlertDialogConstants.BROKEN_GAME_KEY, "")
                    presenter.resumeBrokenGame(brokenGameKey!!, switchingFromFunToReal)
                }
            }
            else -> {
                // Any id not handled above is passed on to the game fragment, if one is attached.
                val gameFragment = getGameFragment()
                gameFragment?.onAlertButtonClicked(requestId, buttonType, extras)
            }
        }
    }

    override fun onAlertCheckBoxStateChanged(requestId: Int, isChecked: Boolean) {
        getGameFragment()?.onAlertCheckBoxStateChanged(requestId, isChecked)
    }

    override fun onAlertUrlClicked(requestId: Int, url: String) {
        getGameFragment()?.onAlertUrlClicked(requestId, url)
    }

    // endregion

    @IdRes
    override fun getPopupFragmentContainerId(): Int {
        // Popups shown through PopupContainerProvider go into this container within the activity's
        // supportFragmentManager.
        return R.id.popup_container
    }

    override fun provideFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    /**
     * Pairs the game container view with the tag used for the game fragment transaction.
     */
    data class LayoutWrapper(var gameView: View, var tag: String)


}

/*
 * Shows one game's details as a standalone screen and hands back to the caller the game it should
 * launch. onCreate reads the LobbyGameInfo and source string that createStartingIntent put in the
 * intent, finishes at once if the game is missing, and on a fresh start sends an analytics event
 * and shows GameDetailsFragment. From the first onStart it listens to login events and closes
 * whenever the user is no longer logged in. A launch ends the activity with RESULT_OK and a
 * LaunchGameParams under "gameParamsResult", either directly or after a dialog button callback;
 * many navigator calls do nothing or just close the screen.
 */
package com.bralevo.unified.gamedetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.lifecycle.lifecycleScope
import com.bralevo.game.GameWrapperFactory
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.None
import com.bralevo.regulation.LobbyRegulationBarView
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.about.AboutContract
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.dialogs.biometrics.BiometricsDialogs
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoContract
import com.bralevo.unified.gamemanagement.manual.GameManagementManualContract
import com.bralevo.unified.header.BaseHeaderContract
import com.bralevo.unified.inappsearch.SearchContract
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.LoginFragmentFactory
import com.bralevo.unified.login.autologin.AutoLoginFragment
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.settings.SettingsContract
import com.bralevo.unified.submenu.SubmenuContract
import com.bralevo.unified.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Acts as the navigator for the details, login, search, submenu, about, game management and
 * settings screens hosted here, so fragments call these methods instead of reaching the main
 * lobby.
 */
class GameDetailsActivity : BaseActivity(),
    GameDetailsContract.Navigator,
    BaseLoginContract.Navigator,
    SearchContract.Navigator,
    SubmenuContract.Navigator,
    AboutContract.Navigator,
    GameManagementAutoContract.Navigator,
    GameManagementManualContract.Navigator,
    SettingsContract.Navigator,
    AlertButtonListener {
    /**
     * Set in onCreate only after the null check; when onCreate finishes early it stays
     * uninitialized and any read throws.
     */
    lateinit var lobbyGameInfo: LobbyGameInfo
    /**
     * Read from the intent with a non-null assertion, so starting this activity without the
     * GAME_SOURCE extra throws in onCreate.
     */
    lateinit var getGameSource: String
    lateinit var lobby: GamesLobbyInterface
    /**
     * Non-null once the first onStart has run, which keeps later onStart calls from collecting the
     * login flow a second time.
     */
    private var loginEventJob: Job? = null

    companion object {
        const val EXTRA_GAME_INFO = "game_info"
        const val GAME_SOURCE = "GAME_SOURCE"

        /**
         * A null lobbyGameInfo still builds an intent, but onCreate then finishes right away.
         */
        fun createStartingIntent(
            context: Context?,
            lobbyGameInfo: LobbyGameInfo?,
            gameSource: String
        ): Intent {
            return Intent(context, GameDetailsActivity::class.java).apply {
                putExtra(EXTRA_GAME_INFO, lobbyGameInfo)
                putExtra(GAME_SOURCE, gameSource)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the intent check so the confirmation dialog helper can use it whenever
        // the screen stays open.
        lobby = MultipleGamesPlatform.lobby
        setContentView(R.layout.activity_game_details)
        timeStatusBarView = findViewById<LobbyRegulationBarView>(R.id.time_view)
        val gameInfo = intent.getParcelableExtra<LobbyGameInfo>(EXTRA_GAME_INFO)
        if (gameInfo == null) {
            finish()
            return
        }
        lobbyGameInfo = gameInfo
        getGameSource = intent.getStringExtra(GAME_SOURCE)!!
        // savedInstanceState is null only on first creation; after recreation the fragment manager
        // restores the fragment, so neither the event nor the fragment is duplicated.
        if (savedInstanceState == null) {
            val analytics = middleLayer.analytics
            // Both "{gameName}" and "{game_name}" get the same name, while showGameDetailsForce
            // fills only the first two placeholders.
            analytics.sendEvent( Events.just("game_info_opened")
                .withPlaceholder("{gameType}", lobbyGameInfo.gameType)
                .withPlaceholder("{gameName}", lobbyGameInfo.name)
                .withPlaceholder("{game_name}", lobbyGameInfo.name) )
            replaceFragment(
                GameDetailsFragment.newInstance(lobbyGameInfo, getGameSource)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Started once and kept until destroy: login events are not replayed, so a logout while
        // the screen is stopped must still close it.
        if (loginEventJob != null) return
        loginEventJob = middleLayer.userService.loginEventFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                // Every emitted event whose state is anything but LoggedIn closes the screen,
                // whatever state it came from.
                if (it.loginState != LoginState.LoggedIn) {
                    finish()
                }
            }
            .onCompletion { }
            // errors of the login event flow are ignored
            .catch { }
            .launchIn(lifecycleScope)
    }

    /**
     * Regular fragments go into content_layout and popups into popup_content_layout, both from
     * activity_game_details.
     */
    @get:IdRes
    override val fragmentContainerId: Int
        get() = R.id.content_layout

    @IdRes
    override fun getPopupFragmentContainerId(): Int {
        return R.id.popup_content_layout
    }

    /**
     * The caller receives the chosen game through the "gameParamsResult" extra with RESULT_OK; the
     * key must match the one read in onAlertButtonClicked and by the caller.
     */
    // BaseActivity's handling is kept where the navigator contract also gives a default.
    override fun launchApp(byHelpScreen: Boolean) = super<BaseActivity>.launchApp(byHelpScreen)

    override fun processDeepLink(isAuto: Boolean) = super<BaseActivity>.processDeepLink(isAuto)

    override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, url: String?) = super<BaseActivity>.handleMenuAction(menuItemStyle, url)

    /**
     * Unlike the overrides above, this one takes the SubmenuContract default rather than
     * BaseActivity's.
     */
    override fun reloadSportsPage(url: String) = super<SubmenuContract.Navigator>.reloadSportsPage(url)

    override fun goToCasino() {}
    override fun goToPromotions() {}

    /**
     * Carries the chosen params back to the caller; supportFinishAfterTransition lets a
     * shared-element return transition run before the activity closes.
     */
    private fun finishWithNewGame(launchParams: LaunchGameParams) {
        val data = Intent().apply {
            putExtra("gameParamsResult", launchParams)
        }
        setResult(Activity.RESULT_OK, data)
        supportFinishAfterTransition()
    }

    private fun showLaunchGameConfirmationMessage(
        gameId: String?,
        analyticsParams: Map<String, String>?,
        isRealMode: Boolean
    ) {
        // The dialog gets the launch params inside this bundle under the same "gameParamsResult"
        // key that onAlertButtonClicked reads back.
        val partnersDialogsData = Bundle()

        val launchParams = LaunchGameParams(gameId ?: "").apply {
            this.isRealMode = isRealMode
            // Analytics params replace the LaunchGameParams default only when the caller passes a
            // map.
            analyticsParams?.let { this.analyticsParams = it }
        }

        partnersDialogsData.putParcelable("gameParamsResult", launchParams)
        lobby.getCommonDialogs().showLaunchGameConfirmationMessage(
            this,
            partnersDialogsData
        )
    }

    override fun closeCurrentScreen() {
        supportFinishAfterTransition()
    }

    override fun enqueueClosingCurrentScreen() {
        supportFinishAfterTransition()
    }

    override fun fireMenuAction(menuItemId: String) {
    }

    override fun fireMenuAction(menuItemStyle: MenuItemWrapperStyle) {
    }

    override fun goToBingoScreen() {
        supportFinishAfterTransition()
    }

    override fun goToMainScreen() {
        supportFinishAfterTransition()
    }

    override fun handlePromotionClick(promotionItem: PromotionItem) {
    }

    override fun navigateToForceUpdateScreen() {
        startForceUpdateScreen()
    }

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        // The base handling runs first, then only the matching request and button pair finishes
        // the screen.
        super.onAlertButtonClicked(requestId, buttonType, extras)
        // game launch confirmed: finish with the launch params carried by the dialog
        if (requestId == 29 && buttonType == 107) {
            val data: LaunchGameParams? = extras?.getParcelable("gameParamsResult")
            // The dialog extras must carry the params; a null bundle or missing key throws here.
            finishWithNewGame(data!!)
        }
    }

    override fun onBiometricsError() {
        // When biometric login fails, the user falls back to the standard login form with no
        // after-login action.
        showStandardLogin(None)
    }

    override fun onReconnectionDialogClose() {
        supportFinishAfterTransition()
    }

    override fun openExternalApp(packageName: String) {
    }

    override fun runGame(params: LaunchGameParams) {
        // Uses the game from the params, otherwise looks it up by id; if neither yields a game,
        // the call returns and the screen stays open.
        val gameInfo = params.gameInfo
            ?: middleLayer.gamesRepository.getLobbyGame(params.gameId) ?: return
        // The engine version is looked up in the config for the game's technology and then by game
        // id; it is null when either level has no entry.
        val engineVersion =
            middleLayer.repository.configs.gameContent.gameTechnologiesSettings.get(
                gameInfo.gameTechnology
            )?.setting?.getGameVersion(gameInfo.id)
        // Compares the configured version with the one in the local download info: configured "2"
        // against downloaded "1" starts an update and keeps this screen open, while matching
        // versions or no configured version finish with the params.
        if (engineVersion != null && engineVersion != GameWrapperFactory.getGameWrapper(gameInfo)
                .createDownloadInfo(this, gameInfo).gameVersion
        ) {
            middleLayer.gameLayer.updateGame(gameInfo, false)
        } else {
            finishWithNewGame(params)
        }
    }

    override fun runGame(
        gameInfo: LobbyGameInfo,
        gameActivityOptions: Bundle?,
        analyticsParams: Map<String, String>?
    ) {
    }

    /**
     * Always returns a demo launch: isRealMode is forced to false whatever the caller wanted, and
     * analytics params are copied only when present.
     */
    override fun runGameForDemo(
        gameInfo: GameInfo,
        options: Bundle?,
        analyticsParams: Map<String, String>?
    ) {
        val launchGameParams = LaunchGameParams(gameInfo.id)
        analyticsParams?.let {
            launchGameParams.analyticsParams = it
        }
        launchGameParams.isRealMode = false

        finishWithNewGame(launchGameParams)
    }

    override fun showAutoLogin(
        username: String?,
        password: String?,
        temptoken: String?,
        externalToken: String?,
        extras: Bundle?
    ) {
        // Replaces the current fragment instead of stacking, so back does not return to the
        // details fragment underneath.
        replaceFragment(
            AutoLoginFragment.newInstance(
                username,
                password,
                temptoken,
                externalToken,
                extras
            )
        )
    }

    override fun showBonusMessages() {
    }

    override fun showChangePasswordScreen(gameInfo: GameInfo?) {
    }

    override fun showDeposit() {
        showDeposit(UrlType.DEPOSIT, I18N.get("LOBBY_DEPOSIT_SCREEN_TITLE"))
    }

    override fun showExternalPageNavigationStrategy(style: MenuItemWrapperStyle?) {
    }

    override fun showForgotPasswordScreen(gameInfo: GameInfo?, userName: String?) {
    }

    /**
     * Adds a second details fragment on top of the current one, so back returns to the previous
     * game's details.
     */
    override fun showGameDetailsForce(
        gameInfo: LobbyGameInfo,
        view: IGameItemView?,
        gameSource: String
    ) {
        middleLayer.analytics.sendEvent(
             Events.just("game_info_opened")
            .withPlaceholder("{gameType}", gameInfo.gameType)
            .withPlaceholder("{gameName}", gameInfo.name)
        )
        val gameDetailsFragment = GameDetailsFragment.newInstance(gameInfo, gameSource)
        addFragment(gameDetailsFragment)
    }

    override fun showGameDownloadScreen(
        gameInfo: LobbyGameInfo,
        gameViewSource: String,
        settings: Bundle?,
        hostedApp: Boolean
    ) {
        // Delegates to the GameDetailsContract default rather than BaseActivity.
        super<GameDetailsContract.Navigator>.showGameDownloadScreen(gameInfo, gameViewSource, settings, hostedApp)
    }

    override fun showLogin(selectBottomNavigationItem: Boolean) {
        // The biometric dialog needs a connection; when checkConnection fails, no login screen is
        // shown at all.
        if (middleLayer.biometricsLogin.shouldLoginWithNativeBiometrics()) {
            if (!checkConnection()) return
            BiometricsDialogs.showCommonLoginDialog(
                None,
                false,
                supportFragmentManager
            )
        } else {
            showStandardLogin(None)
        }
    }

    override fun showMenu() {
    }

    override fun showPopupMessages() {
    }

    override fun showRegistration(gameInfo: GameInfo?) {
        // The callback builds an external page with a back button and the registration title,
        // hides header buttons and search, and attaches the game so it can be used after
        // registering.
        Utils.openRegistrationWithMode(this, middleLayer) { url: String, scope: FragmentScope?, name: String ->
            val builder = ExternalPageFragment.builderWithBack()
            builder.title = I18N.get("LOBBY_REGISTRATION_SCREEN_TITLE")
            val build = builder
                .withUrl(url)
                .withPageName(name)
            build.gameInfo = gameInfo
            addFragment(
                build
                    .hideHeaderButtons()
                    .noSearch().build()
            )
        }
    }

    override fun showSearch() {
        addFragment(createSearchFragment())
    }

    override fun showSearch(searchText: String?) {
        addFragment(createSearchFragment(searchText))
    }

    override fun showStandardLogin(
        afterLoginAction: AfterLoginAction?,
        selectBottomNavigationItem: Boolean
    ) {
        // The login fragment is added on top of the details, so closing it returns to the game
        // details rather than leaving the activity.
        val loginFragment = LoginFragmentFactory.newInstance(
            middleLayer.repository,
            middleLayer.getUrls,
            false,
            afterLoginAction,
            null
        )
        addFragment(loginFragment)
    }

    override fun startMainScreen() {
    }

    override fun showSuccessfulRegistrationMessage() {
    }

    override fun closeLoginScreen(skipReturnToMainScreen: Boolean) {
    }

    override fun closeForgotPasswordScreen() {
    }

    override fun closeChangePasswordScreen() {
    }

}

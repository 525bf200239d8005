/*
 * LoginActivity hosts the login flow and reports its outcome to whoever started it. onCreate reads
 * the launch flags from the intent and may turn a game id into a pending LaunchGame action. On
 * first creation it then shows either the native biometric dialog or a login fragment built by
 * LoginFragmentFactory. The activity serves as navigator for the login, auto-login, submenu,
 * settings and game-management screens: many callbacks do nothing, while others swap fragments or
 * finish. The result starts as RESULT_CANCELED. runGame must run before closeLoginScreen or
 * closeCurrentScreen for the game parameters to travel back in the result intent.
 */
package com.bralevo.unified.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.None
import com.bralevo.regulation.LobbyRegulationBarView
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.about.AboutContract
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.ext.blockBackPress
import com.bralevo.unified.commons.fa.FAHelper
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.dialogs.biometrics.BiometricsDialogs
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoContract
import com.bralevo.unified.gamemanagement.manual.GameManagementManualContract
import com.bralevo.unified.header.BaseHeaderFragment
import com.bralevo.unified.login.autologin.AutoLoginContract
import com.bralevo.unified.login.autologin.AutoLoginFragment
import com.bralevo.unified.login.changepassword.ChangePasswordFragment
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment
import com.bralevo.unified.login.nativelogin.LoginFragment
import com.bralevo.unified.login.weblogin.WebLoginFragment
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.settings.SettingsContract
import com.bralevo.unified.submenu.SubmenuContract
import com.bralevo.unified.utils.Utils

class LoginActivity : BaseActivity(), BaseLoginContract.Navigator, AutoLoginContract.Navigator,
    SubmenuContract.Navigator, AboutContract.Navigator, GameManagementAutoContract.Navigator,
    GameManagementManualContract.Navigator, SettingsContract.Navigator {
    /**
     * Launch flags copied from the intent in onCreate; showLoginFragment reads them later to
     * configure the login builder.
     */
    private var disableBack = false
    private var disableSearch = false
    private var startMainScreen = false
    private var closeLoginAfterBiometricsCancel = false
    /**
     * Game resolved from the GAME_ID extra; it stays null when the extra is absent or the
     * repository finds no match.
     */
    private var gameInfo: GameInfo? = null

    /**
     * Kept so lockBackButton can re-enable or disable back blocking after creation.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Stays None unless a game was resolved, in which case it becomes LaunchGame and is handed to
     * the biometric dialog.
     */
    private var afterLoginAction: AfterLoginAction = None
    /**
     * Filled only by runGame and attached to the result when the screen closes; null means the
     * result carries no data.
     */
    private var finishIntent: Intent? = null

    @get:IdRes
    override val fragmentContainerId: Int
        get() = R.id.content_layout

    @IdRes
    override fun getPopupFragmentContainerId(): Int {
        return R.id.popup_content_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The cast throws ClassCastException if the layout's time_view is not a
        // LobbyRegulationBarView.
        timeStatusBarView = findViewById<View>(R.id.time_view) as LobbyRegulationBarView
        disableBack = false
        disableSearch = false
        startMainScreen = false
        val intent = intent
        if (intent.extras != null) {
            disableBack = intent.getBooleanExtra(DISABLE_BACK, false)
            disableSearch = intent.getBooleanExtra(DISABLE_SEARCH, false)
            startMainScreen = intent.getBooleanExtra(START_MAIN_SCREEN, false)
            // Unlike the other three flags, this one is not reset above, so it keeps its false
            // default when the extra is missing.
            closeLoginAfterBiometricsCancel =
                intent.getBooleanExtra(CLOSE_LOGIN_AFTER_BIOMETRICS_CANCEL, false)
        }
        // getStringExtra returns null when there are no extras, so this check also covers intents
        // without a bundle.
        if (intent.getStringExtra(GAME_ID) != null) {
            val gamesRepository: GamesRepository = middleLayer.gamesRepository
            gameInfo = gamesRepository.getLobbyGame(intent.getStringExtra(GAME_ID)!!)
            if (gameInfo != null) {
                afterLoginAction = LaunchGame(gameInfo!!, null)
            }
        }
        // Runs only on fresh creation, because a restored activity gets its fragments back from
        // saved state and must not stack a second login screen.
        if (savedInstanceState == null) {
            // The cancelled default holds if the user leaves before any close callback sets
            // another result.
            setResult(RESULT_CANCELED)
            // The status bar is hidden while the biometric dialog is up; if biometrics fail,
            // onBiometricsError falls back to showLoginFragment.
            if (middleLayer.biometricsLogin.shouldLoginWithNativeBiometrics()) {
                timeStatusBarView!!.visibility = View.GONE
                BiometricsDialogs.showCommonLoginDialog(
                    afterLoginAction,
                    closeLoginAfterBiometricsCancel,
                    supportFragmentManager
                )
            } else {
                showLoginFragment()
            }
        }

        // The back-blocking state is evaluated once here; later changes reach the callback only
        // through lockBackButton.
        onBackPressedCallback = blockBackPress(isBackDisabled)
    }

    /**
     * The factory decides between a web and a native login builder, and both branches get the same
     * settings. Back is offered unless disableBack is set, and a resolved game is attached and
     * also recorded as the after-login action.
     */
    fun showLoginFragment() {
        val loginBuilder = LoginFragmentFactory.builder(middleLayer.repository, middleLayer.getUrls)
        var fragment: BaseHeaderFragment<*, *>? = null

        if (loginBuilder is WebLoginFragment.Builder) {
            if (!disableBack) {
                loginBuilder.withBack()
            }
            if (disableSearch) {
                loginBuilder.noSearch()
            }
            if (startMainScreen) {
                loginBuilder.startMainScreen()
            }
            if (gameInfo != null) {
                afterLoginAction = LaunchGame(gameInfo!!, null)
                loginBuilder.withGameInfo(gameInfo!!)
            }
            fragment = (loginBuilder.noSearch() as WebLoginFragment.Builder).build()
        } else if (loginBuilder is LoginFragment.Builder) {
            if (!disableBack) {
                loginBuilder.withBack()
            }
            if (disableSearch) {
                loginBuilder.noSearch()
            }
            if (startMainScreen) {
                loginBuilder.startMainScreen()
            }
            if (gameInfo != null) {
                afterLoginAction = LaunchGame(gameInfo!!, null)
                loginBuilder.withGameInfo(gameInfo!!)
            }
            fragment = (loginBuilder.noSearch() as LoginFragment.Builder).build()
        }
        // If the factory returns neither builder type, fragment stays null and the !! throws
        // NullPointerException.
        replaceFragment(fragment!!)
    }

    /**
     * disableBack latches: once FAHelper.isUiBlocked is true, it stays true for the life of the
     * activity. Back counts as disabled only when isBackButtonLocked is also true. Example:
     * disableBack=false, UI blocked, lock=false gives disableBack=true and returns false; a later
     * lockBackButton(true) makes it return true.
     */
    val isBackDisabled: Boolean
        get() {
            if (!disableBack) {
                disableBack = FAHelper.isUiBlocked.value
            }
            return disableBack && isBackButtonLocked
        }

    override fun onBiometricsError() {
        showLoginFragment()
    }

    /**
     * The lock flag is stored first, so the isBackDisabled value pushed into the callback already
     * reflects it.
     */
    override fun lockBackButton(isLocked: Boolean) {
        isBackButtonLocked = isLocked
        onBackPressedCallback?.apply { isEnabled = isBackDisabled }
    }

    /**
     * Finishing after the start keeps the login screen out of the back stack behind MainActivity.
     */
    override fun startMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun navigateToForceUpdateScreen() {
        startForceUpdateScreen()
    }

    /**
     * Each explicit super<...> chooses which inherited implementation of the contract method runs.
     */
    override fun launchApp(isUserAuthenticated: Boolean) = super<BaseActivity>.launchApp(isUserAuthenticated)

    override fun processDeepLink(isAuthenticated: Boolean) = super<BaseActivity>.processDeepLink(isAuthenticated)

    override fun showSearch() = super<BaseActivity>.showSearch()

    override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, url: String?) = super<BaseActivity>.handleMenuAction(menuItemStyle, url)

    override fun reloadSportsPage(url: String) = super<SubmenuContract.Navigator>.reloadSportsPage(url)

    override fun showGameDownloadScreen(gameInfo: LobbyGameInfo, gameSource: String, analyticsParams: Bundle?, isDownload: Boolean) =
        super<SubmenuContract.Navigator>.showGameDownloadScreen(gameInfo, gameSource, analyticsParams, isDownload)

    /**
     * These navigation requests are ignored on this screen.
     */
    override fun goToCasino() {}
    override fun goToPromotions() {}
    override fun handlePromotionClick(promotionItem: PromotionItem) {}
    override fun showGameDetailsForce(gameInfo: LobbyGameInfo, view: IGameItemView?, gameSource: String) {}
    override fun runGameForDemo(gameInfo: GameInfo, options: Bundle?, analyticsParams: Map<String, String>?) {}
    override fun openExternalApp(packageName: String) {}

    /**
     * RESULT_OK is set before the page opens, so finishing from the external page still reports
     * success. The page replaces every fragment and carries its own back button.
     */
    override fun navigateToRedirectUrl(url: String) {
        setResult(RESULT_OK)
        Utils.openUrlWithMode(
            this,
            middleLayer.getUrls, url,
            middleLayer.repository.configs.licenseeSettings.clientType,
        ) { targetUrl: String, _: FragmentScope?, pageName: String ->
            replaceAllFragments(
                ExternalPageFragment
                    .builderWithBack()
                    .withPageName(pageName)
                    .withUrl(targetUrl)
                    .noSearch()
                    .build()
            )
        }
    }

    override fun fireMenuAction(menuItemStyle: MenuItemWrapperStyle) { /*Not implemented*/
    }

    override fun fireMenuAction(menuItemId: String) { /*Not implemented*/
    }

    override fun showMenu() { /*Not implemented*/
    }


    override fun removeAutoLoginScreen() { /*Not implemented*/
    }

    /**
     * Finishes with whatever result was last set, normally RESULT_CANCELED.
     */
    override fun onReconnectionDialogClose() {
        finish()
    }

    /**
     * All current fragments are replaced, so the auto-login screen does not stack on top of a
     * login form.
     */
    override fun showAutoLogin(
        username: String?,
        password: String?,
        temptoken: String?,
        externalToken: String?,
        extras: Bundle?
    ) {
        replaceAllFragments(
            AutoLoginFragment.newInstance(
                username,
                password,
                temptoken,
                externalToken,
                extras
            )
        )
    }

    /**
     * Both parameters are ignored; the fragment is rebuilt from the activity's own flags and
     * gameInfo.
     */
    override fun showStandardLogin(
        afterLoginAction: AfterLoginAction?,
        selectBottomNavigationItem: Boolean
    ) {
        showLoginFragment()
    }

    override fun showSuccessfulRegistrationMessage() { /*Not implemented*/
    }

    /**
     * The game is not started here. Its parameters are stored under "gameParamsResult" for the
     * caller to read from the result, and each call replaces the previous intent.
     */
    override fun runGame(params: LaunchGameParams) {
        finishIntent = Intent().also {
            it.putExtra("gameParamsResult", params)
        }
    }

    override fun showLogin(selectBottomNavigationItem: Boolean) { /*Not implemented*/
    }


    /**
     * Finishes without setting a result, so the caller sees RESULT_CANCELED unless
     * navigateToRedirectUrl already set RESULT_OK.
     */
    override fun goToMainScreen() {
        finish()
    }

    override fun goToBingoScreen() {
        finish()
    }


    override fun showSearch(searchText: String?) { /*Not implemented*/
    }


    override fun showExternalPageNavigationStrategy(style: MenuItemWrapperStyle?) { /*Not implemented*/
    }

    override fun showDeposit() { /*Not implemented*/
    }

    override fun showBonusMessages() { /*Not implemented*/
    }


    override fun showPopupMessages() { /*Not implemented*/
    }

    /**
     * Even a cancelled result carries finishIntent, so game parameters from runGame still reach
     * the caller.
     */
    override fun closeCurrentScreen() {
        setResult(RESULT_CANCELED, finishIntent)
        finish()
    }

    /**
     * skipReturnToMainScreen is not used; success is always reported with finishIntent, which may
     * be null.
     */
    override fun closeLoginScreen(skipReturnToMainScreen: Boolean) {
        setResult(RESULT_OK, finishIntent)
        finish()
    }

    /**
     * Pops the forgot-password screen, which showForgotPasswordScreen adds with the back-stack
     * flag set.
     */
    override fun closeForgotPasswordScreen() {
        supportFragmentManager.popBackStack()
    }

    /**
     * The isFinishing guard skips fragment work on an activity that is already closing. When
     * biometrics are offered, stored biometric credentials are cleared before the change-password
     * screen is popped.
     */
    override fun closeChangePasswordScreen() {
        if (!isFinishing) {
            if (middleLayer.biometricsLogin.shouldOfferBiometrics()) {
                middleLayer.biometricsLogin.clearCredentials()
            }
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * The registration page is added with a localized title and hidden header buttons. The
     * optional gameInfo is passed along to the page.
     */
    override fun showRegistration(gameInfo: GameInfo?) {
        Utils.openRegistrationWithMode(
            this,
            middleLayer
        ) { url: String, _: FragmentScope?, pageName: String ->
            val registrationFragment = ExternalPageFragment.builderWithBack()
                .apply {
                    title = I18N["LOBBY_REGISTRATION_SCREEN_TITLE"]
                    this.url = url
                }
                .hideHeaderButtons()
                .withPageName(pageName)
                .apply { this.gameInfo = gameInfo }
                .noSearch()
                .build()
            addFragment(registrationFragment)
        }
    }

    override fun showChangePasswordScreen(gameInfo: GameInfo?) {
        // Added with the back-stack flag set, so closeChangePasswordScreen can pop it.
        addFragment(ChangePasswordFragment.newInstance(gameInfo), true)
    }

    override fun enqueueClosingCurrentScreen() {
        supportFinishAfterTransition()
    }

    override fun showForgotPasswordScreen(gameInfo: GameInfo?, userName: String?) {
        // The licensee setting picks between a web page loaded from the FORGOT URL type and the
        // native ForgotPasswordFragment. Either one is added with the back-stack flag set for
        // closeForgotPasswordScreen.
        if (middleLayer.repository.configs.licenseeSettings.isWebForgotPasswordEnabled) {
            Utils.openUrlWithMode(
                this,
                middleLayer.getUrls,
                UrlType.FORGOT.id,
                middleLayer.repository.configs.licenseeSettings.clientType
            ) { targetUrl: String, _: FragmentScope?, pageName: String ->
                addFragment(
                    ExternalPageFragment
                        .builder()
                        .apply { title = I18N["LOBBY_FORGOT_PASSWORD_SCREEN_TITLE"] }
                        .withUrl(targetUrl)
                        .withPageName(pageName)
                        .noSearch()
                        .build(), true
                )
            }
        } else {
            addFragment(
                ForgotPasswordFragment.newInstance(gameInfo, userName),
                true
            )
        }
    }

    /**
     * Intent extra keys that onCreate reads.
     */
    companion object {
        const val DISABLE_BACK = "disableBack"
        const val GAME_ID = "gameId"
        const val SELECT_BOTTOM_NAVIGATION_ITEM = "selectBottomNavigationItem"
        const val DISABLE_SEARCH = "disableSearch"
        const val START_MAIN_SCREEN = "startMainScreen"
        const val CLOSE_LOGIN_AFTER_BIOMETRICS_CANCEL = "closeLoginAfterBiometricsCancel"

        /**
         * Only the three boolean flags are set, so GAME_ID and CLOSE_LOGIN_AFTER_BIOMETRICS_CANCEL
         * stay absent and onCreate falls back to no game and false.
         */
        fun getIntent(
            context: Context,
            disableBack: Boolean,
            disableSearch: Boolean,
            startMainScreen: Boolean
        ): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(DISABLE_BACK, disableBack)
            intent.putExtra(DISABLE_SEARCH, disableSearch)
            intent.putExtra(START_MAIN_SCREEN, startMainScreen)
            return intent
        }
    }
}

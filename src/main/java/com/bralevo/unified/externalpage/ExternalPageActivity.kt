/*
 * An activity that hosts an ExternalPageFragment chosen from the launching intent's action and
 * extras, and serves as the navigator for the login, submenu, about, game-management and settings
 * screens shown inside it. onCreate builds the first page only on a fresh start, reading its
 * options from the intent. onStart subscribes once to login events and closes the page when a
 * non-logged-in state arrives. The navigator callbacks either finish the activity, start another
 * screen (splash, force update, games), replace or add another external page fragment, or do
 * nothing at all.
 */
package com.bralevo.unified.externalpage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LoginState
import com.bralevo.regulation.LobbyRegulationBarView
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.about.AboutContract
import com.bralevo.unified.commons.ServerMessagesListener
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.ext.put
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoContract
import com.bralevo.unified.gamemanagement.manual.GameManagementManualContract
import com.bralevo.unified.login.autologin.AutoLoginContract
import com.bralevo.unified.login.autologin.AutoLoginFragment
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.settings.SettingsContract
import com.bralevo.unified.submenu.SubmenuContract
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ExternalPageActivity : BaseActivity(), AutoLoginContract.Navigator, ServerMessagesListener,
        SubmenuContract.Navigator, AboutContract.Navigator, GameManagementAutoContract.Navigator,
        GameManagementManualContract.Navigator, SettingsContract.Navigator {

    /**
     * Read from the intent on every onCreate, including recreation, defaulting to true; both
     * allowShowFSB2Dialog and canShowMessage return it.
     */
    private var showBonusMessages = false

    /**
     * Non-null from the first onStart onward, which is how onStart avoids launching a second
     * collector on later starts.
     */
    private var loginEventJob: Job? = null

    override fun allowShowFSB2Dialog() = showBonusMessages

    override fun canShowMessage() = showBonusMessages

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The cast throws if time_view in activity_login is not a LobbyRegulationBarView; the
        // field may be cleared again further down.
        timeStatusBarView = findViewById<View>(R.id.time_view) as LobbyRegulationBarView
        showBonusMessages = intent.getBooleanExtra(SHOW_BONUS_MESSAGES, true)
        // The fragment manager restores fragments on recreation, so the page is built only on the
        // first create; the result stays RESULT_CANCELED unless something later sets another.
        if (savedInstanceState == null) {
            setResult(Activity.RESULT_CANCELED)
            val title = intent.getStringExtra(Intent.EXTRA_TITLE)
            val url = intent.getStringExtra(URL)
            val urlId = intent.getStringExtra(URL_ID)
            val noHeader = intent.getBooleanExtra(HIDE_HEADER, false)
            val ignoreWebViewTitle = intent.getBooleanExtra(IGNORE_WEB_VIEW_TITLE, false)
            val hiddenHeaderButtons = intent.getBooleanExtra(HIDE_HEADER_BUTTONS, false)
            val noDeposit = intent.getBooleanExtra(NO_DEPOSIT, false)
            val zoomSupported = intent.getBooleanExtra(ZOOM_SUPPORTED, false)
            val hiddenTimeStatusBar = intent.getBooleanExtra(LOBBY_REGULATION_BAR, false)
            val openNewWindowUrlInExternalBrowser = intent.getBooleanExtra(OPEN_NEW_WINDOW_URLS_IN_EXTERNAL_BROWSER, false)
            val useWrapForPostMsg = intent.getBooleanExtra(USE_POST_MESSAGE_WRAPPER, false)
            val query = intent.getBundleExtra(QUERY_PARAMS_INTENT_KEY)

            // Only ACTION_EXTERNAL_PAGE uses the full builder; the sample action, any other action
            // and a null action all use forSampleUrl with just title, url, the bar flag and the
            // wrapper flag, so the remaining extras are ignored there.
            when (intent.action) {
                ACTION_EXTERNAL_PAGE -> {
                    val showSearch = intent.getBooleanExtra(NO_NAVIGATION, false)
                    // The NO_NAVIGATION extra is handed to the builder as showSearch, while
                    // noSearch is applied to the builder just below whatever that extra holds.
                    val pageBuilder = ExternalPageFragment.builder(showSearch)
                            .withTitle(title)
                            .withUrlId(urlId)
                            .withUrl(url)
                            .withTimeStatusBarIfRepresented(hiddenTimeStatusBar)
                            .withPageQuery(query)
                            .withPostMessageWrapper(useWrapForPostMsg)
                            .openNewWindowUrlInExternalBrowser(openNewWindowUrlInExternalBrowser)
                            .withNoDeposit(noDeposit)
                    pageBuilder.noSearch()
                    if (ignoreWebViewTitle) {
                        pageBuilder.ignoreWebViewTitle()
                    }
                    if (noHeader) {
                        pageBuilder.noHeader()
                    }
                    // Header-button hiding is passed on only when deposit is allowed, so with
                    // NO_DEPOSIT true the HIDE_HEADER_BUTTONS extra has no effect here.
                    if (!noDeposit) {
                        pageBuilder.setHideHeaderButtons(hiddenHeaderButtons)
                    }
                    if (zoomSupported) {
                        pageBuilder.withZoomSupport()
                    }
                    val externalPageFragment = pageBuilder.build()
                    // NO_NAVIGATION is also copied into the built fragment's arguments; if build
                    // produced no arguments bundle, the safe call skips the copy.
                    externalPageFragment.arguments?.put(NO_NAVIGATION, intent.getBooleanExtra(NO_NAVIGATION, false))
                    replaceFragment(externalPageFragment)
                }
                ACTION_EXTERNAL_PAGE_SAMPLE -> {
                    replaceFragment(
                            ExternalPageFragment.forSampleUrl(
                                    title,
                                    url,
                                    hiddenTimeStatusBar,
                                    useWrapForPostMsg
                            )
                    )
                }
                else -> {
                    replaceFragment(
                            ExternalPageFragment.forSampleUrl(
                                    title,
                                    url,
                                    hiddenTimeStatusBar,
                                    useWrapForPostMsg
                            )
                    )
                }
            }
            // GONE removes the bar from layout, and the reference is then dropped; the !! depends
            // on the assignment at the top of onCreate having produced a view.
            if (hiddenTimeStatusBar) {
                timeStatusBarView!!.visibility = View.GONE
                timeStatusBarView = null
            }
        }
    }

    /**
     * Collected on the first start on lifecycleScope and kept until destroy: login events are not
     * replayed, so a logout while the page is stopped must still close it.
     */
    override fun onStart() {
        super.onStart()
        if (loginEventJob != null) return
        // flowOn moves only the upstream flow to the IO dispatcher, so onEach and finish run in
        // lifecycleScope's context; catch logs an error and ends collection, and because the job
        // stays non-null it is not started again.
        loginEventJob = middleLayer.userService.loginEventFlow
                .flowOn(Dispatchers.IO)
                .onEach {
                    // Every emitted state other than LoggedIn closes the page; LoggedIn events are
                    // ignored.
                    if (it.loginState != LoginState.LoggedIn) {
                        finish()
                    }
                }
                .onCompletion {
                }
                .catch { Logger.e(javaClass, it.message) }
                .launchIn(lifecycleScope)
    }

    /**
     * Both BaseActivity and an implemented interface supply these members, so Kotlin requires
     * naming which supertype's version to call.
     */
    override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, url: String?) = super<BaseActivity>.handleMenuAction(menuItemStyle, url)

    override fun processDeepLink(isAuto: Boolean) = super<BaseActivity>.processDeepLink(isAuto)

    override fun reloadSportsPage(url: String) = super<SubmenuContract.Navigator>.reloadSportsPage(url)

    override fun showSearch() = super<BaseActivity>.showSearch()

    /**
     * These navigation requests have no target on this screen and are ignored.
     */
    override fun goToCasino() {}
    override fun goToPromotions() {}
    override fun showMenu() {}
    override fun handlePromotionClick(promotionItem: PromotionItem) {}
    override fun showLogin(selectBottomNavigationItem: Boolean) {}
    override fun showSearch(searchText: String?) {}
    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {}
    /**
     * Popup fragments go into popup_content_layout, while regular pages go into content_layout.
     */
    @IdRes
    override fun getPopupFragmentContainerId(): Int = R.id.popup_content_layout
    @get:IdRes
    override val fragmentContainerId: Int
        get() = R.id.content_layout

    /**
     * The check flag is passed unchanged to the splash screen.
     */
    override fun launchApp(checkMaintenancePage: Boolean) {
        startSplashScreen(checkMaintenancePage)
    }

    /**
     * Only after a re-login, and only if the multiple-games manager reports games open, is that
     * screen reopened; otherwise reconnection needs no action here.
     */
    override fun onReconnected(afterReLogin: Boolean) {
        if (afterReLogin && MultipleGamesPlatform.lobby.getMultipleGamesManager().isGamesOpened) {
            startActivity(MultipleGamesActivity.createAfterReLoginIntent(this))
        }
    }

    /**
     * Closing the reconnection dialog, going to the main or bingo screen, and closing the current
     * screen all finish this activity instead of navigating within it.
     */
    override fun onReconnectionDialogClose() {
        finish()
    }

    override fun goToMainScreen() {
        finish()
    }

    override fun removeAutoLoginScreen() {
    }

    override fun closeCurrentScreen() {
        finish()
    }

    override fun goToBingoScreen() {
        finish()
    }

    override fun navigateToForceUpdateScreen() {
        startForceUpdateScreen()
    }

    /**
     * Utils.openUrlWithMode chooses how the URL opens; when it uses the callback, a back-enabled
     * page without search replaces the current fragment, and the scope argument is not used.
     */
    override fun navigateToRedirectUrl(url: String) {
        Utils.openUrlWithMode(this, middleLayer.getUrls, url, middleLayer.repository.configs.licenseeSettings
                .clientType) { linkName: String, scope: FragmentScope?, pageName: String ->
            replaceFragment(ExternalPageFragment.builderWithBack()
                    .withUrl(linkName)
                    .withPageName(pageName)
                    .noSearch()
                    .build(), false, false, true)
        }
    }

    /**
     * Waiting messages are never shown on this screen.
     */
    override fun canShowWaitingMessages() = false

    override fun fireMenuAction(menuItemId: String) {
    }

    override fun fireMenuAction(menuItemStyle: MenuItemWrapperStyle) {
    }

    override fun openExternalApp(packageName: String) {
    }

    override fun runGameForDemo(gameInfo: GameInfo, options: Bundle?, analyticsParams: Map<String, String>?) {
    }

    /**
     * supportFinishAfterTransition lets any running exit transition finish before the activity
     * closes.
     */
    override fun enqueueClosingCurrentScreen() {
        supportFinishAfterTransition()
    }

    override fun showGameDetailsForce(gameInfo: LobbyGameInfo, view: IGameItemView?, gameSource: String) {
    }

    override fun showGameDownloadScreen(gameInfo: LobbyGameInfo, gameSource: String, analyticsParams: Bundle?, isDownload: Boolean) {
        super<SubmenuContract.Navigator>.showGameDownloadScreen(gameInfo, gameSource, analyticsParams, isDownload)
    }

    /**
     * Forces real mode on the caller's params object before launching, so a demo request arriving
     * here still starts in real mode.
     */
    override fun runGame(params: LaunchGameParams) {
        params.isRealMode = true
        runGameWithParams(params)
    }

    /**
     * Starts the multiple-games screen with the given params and then closes this page, so going
     * back does not return here.
     */
    override fun runGameWithParams(gameParams: LaunchGameParams) {
        startActivity(MultipleGamesActivity.createIntent(this@ExternalPageActivity, gameParams))
        supportFinishAfterTransition()
    }

    /**
     * The auto-login fragment takes this page's place in the main container.
     */
    override fun showAutoLogin(username: String?, password: String?, temptoken: String?, externalToken: String?, extras: Bundle?) {
        replaceFragment(AutoLoginFragment.newInstance(username, password, temptoken, externalToken, extras))
    }

    /**
     * Opens the deposit URL type under the localized deposit title.
     */
    override fun showDeposit() {
        showDeposit(UrlType.DEPOSIT, I18N.get("LOBBY_DEPOSIT_SCREEN_TITLE"))
    }

    override fun showSuccessfulRegistrationMessage() {
    }

    /**
     * The registration page is added on top of the current fragment instead of replacing it,
     * carrying the game info along, with header buttons hidden and search off.
     */
    override fun showRegistration(gameInfo: GameInfo?) {
        Utils.openRegistrationWithMode(this, middleLayer) { url, scope, pageName ->
            addFragment(ExternalPageFragment.builderWithBack()
                    .withTitle(I18N.get("LOBBY_REGISTRATION_SCREEN_TITLE"))
                    .withUrl(url)
                    .withPageName(pageName)
                    .withGameFromRegistration(gameInfo)
                    .hideHeaderButtons()
                    .noSearch()
                    .build(), true)
        }
    }

    /**
     * Intent extra keys and actions this activity reads; callers must use these exact strings,
     * since an unknown action falls through to the sample page.
     */
    companion object {
        const val URL = "com.bralevo.unified.url"
        const val HIDE_HEADER = "com.bralevo.unified.hideHeader"
        const val IGNORE_WEB_VIEW_TITLE = "com.bralevo.unified.ignoreWebViewTitle"
        const val HIDE_HEADER_BUTTONS = "com.bralevo.unified.hideHeaderButtons"
        const val NO_DEPOSIT = "com.bralevo.unified.noDeposit"
        const val ZOOM_SUPPORTED = "com.bralevo.unified.zoomSupported"
        const val OPEN_NEW_WINDOW_URLS_IN_EXTERNAL_BROWSER = "com.bralevo.unified.openNewWindowUrlsInExternalBrowser"
        const val USE_POST_MESSAGE_WRAPPER = "com.bralevo.unified.usePostMessageWrapper"
        const val NO_NAVIGATION = "com.bralevo.unified.noNavigation"
        const val SHOW_BONUS_MESSAGES = "com.bralevo.unified.showBonusMessages"
        const val QUERY_PARAMS_INTENT_KEY = "com.bralevo.unified.query.params"

        const val ACTION_EXTERNAL_PAGE = "com.bralevo.unified.externalpage"
        const val ACTION_EXTERNAL_PAGE_SAMPLE = "com.bralevo.unified.externalpage.sample"
        const val URL_ID = "com.bralevo.unified.url_id"

        /**
         * This key's value reuses the bar view's class name, and a true value hides the bar.
         */
        const val LOBBY_REGULATION_BAR = "com.bralevo.regulation.LobbyRegulationBarView"
    }
}

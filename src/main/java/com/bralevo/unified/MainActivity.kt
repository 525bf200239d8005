package com.bralevo.unified

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bralevo.game.GameLayer
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bottomtoast.BottomToastManager
import com.bralevo.middle.bottomtoast.BottomToastMessage
import com.bralevo.middle.deeplink.DeepLinkNavigator
import com.bralevo.middle.deeplink.isExternalDeepLinkSource
import com.bralevo.middle.features.landingpage.LandingPageState
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.menu.MenuItemOs
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuMode
import com.bralevo.middle.model.menu.from
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.None
import com.bralevo.middle.userservice.OpenDeposit
import com.bralevo.unified.bingo.BingoDetailsFragment
import com.bralevo.unified.bottomtoast.BottomToastHelper
import com.bralevo.unified.category.CategoryFragment
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.databinding.ActivityMainBinding
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.biometrics.BiometricsDialogs
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.gamedetails.pagergamedetails.activity.PagerGameDetailsActivity
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.login.LoginActivity
import com.bralevo.unified.login.LoginFragmentFactory
import com.bralevo.unified.login.autologin.AutoLoginFragment
import com.bralevo.unified.login.changepassword.ChangePasswordFragment
import com.bralevo.unified.main.gamelist.sectiondetails.GameSectionDetailsFragment
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.main.openedcategory.horizontalscroll.HorizontalGamesSectionData
import com.bralevo.unified.menu.DrawerLobbyMenu
import com.bralevo.unified.menu.LobbyMenu
import com.bralevo.unified.menu.MenuFilters
import com.bralevo.unified.menu.MenuItemBuilder
import com.bralevo.unified.menu.getHomeMenuItem
import com.bralevo.unified.menu.getMainScreenDefaultItem
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.VerticalBackStackManagerStrategy
import com.bralevo.unified.navigation.factory.NavigationFactory
import com.bralevo.unified.navigation.strategy.NavigationStrategy
import com.bralevo.unified.navigation.strategy.selectExternalPageMenuItem
import com.bralevo.unified.navigation.strategy.selectMenuItemOnLogout
import com.bralevo.unified.navigation.strategy.selectOnlineXClubMenuItem
import com.bralevo.unified.navigation.strategy.selectPromotionsMenuItem
import com.bralevo.unified.settings.SettingsFragment
import com.bralevo.unified.sportswrapper.insights.SportInsightsWrapperFragment
import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.collectWhenResumed
import com.bralevo.unified.utils.onItemSelectedListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The lobby shell: holds the screen container, the menu (drawer, bottom bar or vertical bar, as
 * the configuration says), the regulation bar and the bottom toasts, and serves as the
 * [GlobalNavigator] of every lobby screen. Deep links end up here ([processDeepLink]).
 */
class MainActivity : BaseActivity(), GlobalNavigator, LobbyActivity, BottomToastManager.ViewLayerInterface {

    lateinit var binding: ActivityMainBinding
    private lateinit var navigationFactory: NavigationFactory
    lateinit var navigationStrategy: NavigationStrategy

    override var menu: LobbyMenu? = null

    var bottomNavigationView: BottomNavigationView? = null

    // The bottom bar's items by position; a menu item's position is its item id.
    private var bottomNavigationItems: List<MenuItemWrapperStyle> = emptyList()

    override lateinit var bottomToastHelper: BottomToastManager.BottomToastHelperInterface

    override val fragmentContainerId: Int
        get() = R.id.container

    override fun getPopupFragmentContainerId(): Int = R.id.popup_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        timeStatusBarView = binding.timeView
        bottomToastHelper = BottomToastHelper.DefaultBottomToastHelper(binding.messagingContainer, middleLayer)
        binding.debugButton.visibility = if (BuildConfig.DEBUG) View.VISIBLE else View.GONE
        binding.debugButton.setOnClickListener { middleLayer.lobby.showDebugWindow(supportFragmentManager) }

        navigationFactory = NavigationFactory.getAbstractFactory(this)
        navigationStrategy = navigationFactory.navigationStrategy
        setupMenu(savedInstanceState)
        collectFlows(savedInstanceState)

        if (savedInstanceState == null) {
            readDeepLink(intent)
            showStartScreen()
            processDeepLink(false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readDeepLink(intent)
        processDeepLink(false)
    }

    override fun onResume() {
        super.onResume()
        menu?.onResume()
        // Messages that were asked for while another screen was on top are shown now.
        middleLayer.lobby.commonDialogs.onLobbyResume(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        menu?.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A deep link that needed the login goes on after it, or is dropped when it was
            // cancelled.
            DEEP_LINK_LOGIN_REQUEST_CODE -> lifecycleScope.launch {
                ActivityResultDeepLinkHandler(resultCode, this@MainActivity).run()
            }
            // The details screen answers with the game to start.
            GAME_DETAILS_REQUEST_CODE -> if (resultCode == RESULT_OK) {
                data?.getParcelableExtra<LaunchGameParams>(GAME_PARAMS_RESULT)?.let { runGameWithParams(it) }
            }
        }
    }

    override fun handleBackPress() {
        // An open drawer closes first; the screens underneath stay as they are.
        if (menu?.isShown() == true) {
            menu?.hide()
            return
        }
        if (isBackButtonLocked) return
        closeCurrentScreen()
    }

    override fun onAlertButtonClicked(requestCode: Int, buttonId: Int, bundle: Bundle?) {
        super.onAlertButtonClicked(requestCode, buttonId, bundle)
        if (requestCode == ALERT_ID_CLOSE_APP && buttonId == Alert.BUTTON_POSITIVE) {
            finishAffinity()
        }
    }

    /**
     * Every event the middle layer sends to the UI; a login request may carry the game to start
     * once the user is logged in.
     */
    fun handleAppEvent(event: IMiddleLayer.AppEvent) {
        when (event.type) {
            IMiddleLayer.ShowLogin -> {
                @Suppress("UNCHECKED_CAST")
                val action = LoginFragmentFactory.buildAfterLoginAction(
                    null, event.gameInfo, null, event.analyticsParams?.filterKeys { it != null } as Map<String, String>?
                )
                showLogin(action)
            }
        }
    }

    // Menu

    private fun setupMenu(savedInstanceState: Bundle?) {
        val menuConfig = middleLayer.repository.menuConfig
        val menuMode = from(menuConfig.menuMode)
        val lobbyMenu = if (menuMode == MenuMode.SIDE_BAR_MENU) {
            createDrawerMenu()
        } else {
            LobbyMenu(
                binding.drawerLayout,
                middleLayer.analytics,
                menuConfig,
                middleLayer.contentFilter,
                MenuFilters(middleLayer),
                lifecycleScope
            ) {
                (navigationFactory.backStackManagerStrategy as? VerticalBackStackManagerStrategy)?.findCurrentOpenedVerticalTabStyle()
            }
        }
        lobbyMenu.setListener { navigationStrategy.onMenuItemSelected(it) }
        lobbyMenu.restoreState(savedInstanceState)
        menu = lobbyMenu
        if (menuMode == MenuMode.SIDE_BAR_MENU) {
            binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerClosed(drawerView: View) {
                    navigationStrategy.onMenuClosed()
                }
            })
        } else {
            setupBottomNavigation()
        }
    }

    // The drawer's containers exist only in drawer mode, so they are built here.
    private fun createDrawerMenu(): LobbyMenu {
        val itemsContainer = LinearLayout(this).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
        }
        val menuContainer = ScrollView(this).apply {
            id = View.generateViewId()
            addView(itemsContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.drawerLayout.addView(
            menuContainer,
            DrawerLayout.LayoutParams(resources.displayMetrics.widthPixels * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START)
        )
        return DrawerLobbyMenu(
            binding.drawerLayout,
            menuContainer.id,
            itemsContainer.id,
            middleLayer.analytics,
            middleLayer.repository.menuConfig,
            middleLayer.contentFilter,
            MenuItemBuilder(),
            false,
            MenuFilters(middleLayer),
            lifecycleScope
        )
    }

    private fun setupBottomNavigation() {
        val view = BottomNavigationView(this)
        binding.bottomNavigationContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        MainActivityBottomNavigationLambda().invoke(view)
        view.onItemSelectedListener { item ->
            val style = bottomNavigationItems.getOrNull(item.itemId) ?: return@onItemSelectedListener false
            navigationStrategy.onMenuItemSelected(style)
            true
        }
        bottomNavigationView = view
        refreshBottomNavigationView()
    }

    /**
     * Builds the bottom bar again from the current menu style, keeping the checked item, e.g.
     * after a login changed which items are shown.
     */
    fun refreshBottomNavigationView() {
        val view = binding.bottomNavigationContainer.let { container ->
            (0 until container.childCount).map { container.getChildAt(it) }.firstOrNull(BottomNavigationViewFilter)
        } as? BottomNavigationView ?: return
        val checkedId = bottomNavigationItems.getOrNull(view.selectedItemId)?.id
        val items = navigationStrategy.menuStyle?.menuContent?.orderedContent?.let { filterUnnecessaryMenuItems(it) }.orEmpty()
        bottomNavigationItems = items
        view.menu.clear()
        items.forEachIndexed { index, item ->
            view.menu.add(Menu.NONE, index, index, I18N.get(item.name))
        }
        view.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        checkedId?.let { checkBottomNavigationItem(it) }
    }

    // The bottom bar shows the Android items it has room for.
    fun filterUnnecessaryMenuItems(items: List<MenuItemWrapperStyle>): List<MenuItemWrapperStyle> =
        items.filter { it.os != MenuItemOs.ios && it.id != null }.take(MAX_BOTTOM_ITEMS)

    private fun bottomItemIndex(id: String): Int =
        bottomNavigationItems.indexOfFirst { it.id == id }
            // Vertical bar tags name the tab and its inner item: "tab item".
            .takeIf { it >= 0 } ?: bottomNavigationItems.indexOfFirst { it.id == id.substringAfterLast(' ') }

    override fun selectBottomNavigationItem(id: String): Boolean {
        val index = bottomItemIndex(id)
        if (index < 0) return false
        // Selecting the item runs its action through the item listener.
        bottomNavigationView?.selectedItemId = index
        return true
    }

    override fun checkBottomNavigationItem(id: String): Boolean {
        val item = bottomNavigationView?.menu?.findItem(bottomItemIndex(id)) ?: return false
        item.isChecked = true
        return true
    }

    override fun isBottomNavigationItemSelected(tag: String): Boolean {
        val index = bottomItemIndex(tag)
        return index >= 0 && bottomNavigationView?.selectedItemId == index
    }

    override fun showBottomNavigationView(id: String) {
        bottomNavigationView?.visibility = View.VISIBLE
        refreshBottomNavigationView()
        checkBottomNavigationItem(id)
    }

    override fun showMenu() {
        menu?.show()
    }

    override fun disableMenu() {
        menu?.setDrawerMenuState(false)
    }

    override fun validateMenuState() {
        menu?.setDrawerMenuState(true)
        menu?.onResume()
        refreshBottomNavigationView()
    }

    override fun highlightMenuItem(actionType: ActionType) {
        menu?.setSelectedScreenAction(actionType)
    }

    override fun canBeTabSelected(tabType: MenuItemWrapperStyle): Boolean =
        userService.userState.isLoggedIn || !userService.isLoginRequiredFor(tabType)

    override fun onTabReselected() {
        popToRoot()
    }

    override fun onLeftTabSelected(tabType: MenuItemWrapperStyle, mainNavigator: Boolean) {
        navigationStrategy.performMenuItemAction(tabType)
    }

    override fun onRightTabSelected(tabType: MenuItemWrapperStyle, mainNavigator: Boolean) {
        navigationStrategy.performMenuItemAction(tabType)
    }

    override fun getMenuItemStyle(name: String): MenuItemWrapperStyle? =
        middleLayer.repository.menuConfig.getMenuItemStyleById(name)

    override fun fireMenuAction(actionType: String) {
        getMenuItemStyle(actionType)?.let { fireMenuAction(it) }
    }

    override fun fireMenuAction(menuItem: MenuItemWrapperStyle) {
        navigationStrategy.performMenuItemAction(menuItem)
    }

    override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, url: String?) {
        // The lobby opens the screens that only it hosts; everything else is common to the
        // screens.
        when (menuItemStyle.menuItemWrapperAction?.actionType) {
            ActionType.OpenInbox -> openInbox(null)
            ActionType.OpenChat -> openChat()
            ActionType.OpenSettings -> addFragment(SettingsFragment.newInstance(false))
            ActionType.OpenAbout -> showAboutScreen()
            ActionType.OpenGameManagement -> showGameManagementScreen(false, url, true)
            ActionType.OpenGameManagementAutomatically -> showGameManagementAutoScreen()
            ActionType.Login, ActionType.OpenLogin -> showLogin()
            ActionType.OpenForgotPassword -> showForgotPasswordScreen(null, null)
            ActionType.OpenUrlInBrowser, ActionType.OpenExternalUrl -> menuItemStyle.menuItemWrapperAction?.url?.let { openUrlInBrowser(it) }
            ActionType.OpenWebSportsWrapper -> openSportsbookWrapper(menuItemStyle, url, false)
            ActionType.OpenWebSportsInsightsWrapper -> openSportInsightsWrapper(menuItemStyle, url, false)
            ActionType.OpenGameCategory -> menuItemStyle.menuItemWrapperAction?.subPageId?.let { addFragment(CategoryFragment.newInstance(it)) }
            else -> super<BaseActivity>.handleMenuAction(menuItemStyle, url)
        }
    }

    // Flows

    private fun collectFlows(savedInstanceState: Bundle?) {
        val userService = middleLayer.userService
        lifecycleScope.launch {
            middleLayer.appEventFlow.catch { AppEventErrorHandler().handle(this, it) }
                .collect { event -> event?.let { AppEventCollector(this@MainActivity).collect(it) } }
        }
        lifecycleScope.launch {
            LoggedOutLoginEvents(userService.loginEventFlow)
                .catch { LoginEventErrorHandler().handle(this, it) }
                .collect { LoginEventCollector(this@MainActivity, savedInstanceState).collect(it) }
        }
        lifecycleScope.launch { userService.loginEventFlow.handleLoginEvent(this@MainActivity) }
        // A logout the server pushes takes the lobby back to its start item.
        lifecycleScope.launch { userService.notificationLogoutFlow.handleLoggedOut(this@MainActivity) }
        collectWhenResumed(LoggedOutFilterFlow(userService.userLoggedOutInBackground, this)) {
            lifecycleScope.launch { onLoggedOutInBackground(it) }
        }
        // Items that need the login appear or go with the user state.
        collectWhenResumed(userService.userStateFlow.map { it.isLoggedIn }.distinctUntilChanged()) {
            lifecycleScope.launch { refreshOnFlag(it) }
        }
        middleLayer.inboxMessagesManager.inboxMessagesStateFlow.logIntFlowError(Logger)?.let { unreadCount ->
            collectWhenResumed(unreadCount) { updateInboxBadges(it) }
        }
        collectWhenResumed(middleLayer.lobby.gameDownloadErrorsFlow) {
            lifecycleScope.launch {
                DownloadFailureHandler(this@MainActivity).handle(it)
                showGameDownloadError(it)
            }
        }
        collectWhenResumed(MoreAppsDownloadFlow(middleLayer.moreAppsModel.downloadedAppsFlow, this)) {
            lifecycleScope.launch { DownloadInstaller(this@MainActivity).install(it) }
        }
    }

    // Bottom toasts

    override fun handleBottomMessageAction(bottomToastMessage: BottomToastMessage<*>): Boolean {
        when (bottomToastMessage) {
            is BottomToastMessage.DownloadedGame -> runGameWithParams(bottomToastMessage.gameLaunchGameParams.apply { isRealMode = true })
            is BottomToastMessage.InboxMessage -> postAction { openInbox(bottomToastMessage.messageId) }
            else -> {}
        }
        return true
    }

    // Screens

    private fun showStartScreen() {
        // The configured start item, else home; a menu without either opens the home screen.
        val startItem = menu.getMainScreenDefaultItem() ?: menu.getHomeMenuItem()
        if (!navigationStrategy.selectMenuItem(startItem)) {
            openHome(false)
        }
    }

    override fun goToMainScreen() {
        if (!popToMainScreen()) {
            openHome(false)
        }
    }

    override fun startMainScreen() {
        goToMainScreen()
    }

    override fun goToCasino() {
        navigationStrategy.showCasino()
    }

    override fun goToPromotions() {
        navigationStrategy.selectPromotionsMenuItem()
    }

    override fun goToBingoScreen() {
        navigationStrategy.showBingo()
    }

    override fun goToMyGamesFragment() {
        openMyGames(true, true)
    }

    override fun showLandingPage(landingPageState: LandingPageState) {
        LandingPageNavigation(landingPageState, this).run()
    }

    override fun popToRoot() {
        if (!popToMainScreen()) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun closeCurrentScreen() {
        if (supportFragmentManager.backStackEntryCount > minimalBackStackEntryCount) {
            supportFragmentManager.popBackStack()
        } else {
            // On the lobby's first screen back asks before the app closes.
            Alert.builder()
                .requestId(ALERT_ID_CLOSE_APP)
                .message(I18N.get(I18N.LOBBY_MAIN_SCREEN_CLOSE_APP_LABEL))
                .positiveButton(I18N.get(I18N.LOBBY_MAIN_SCREEN_CLOSE_APP_YES))
                .negativeButton(I18N.get(I18N.LOBBY_MAIN_SCREEN_CLOSE_APP_NO))
                .show(supportFragmentManager, CLOSE_APP_DIALOG_TAG)
        }
    }

    override fun enqueueClosingCurrentScreen() {
        postAction { closeCurrentScreen() }
    }

    override fun postAction(action: () -> Unit) {
        binding.container.post { action() }
    }

    override fun openCategory(category: Category) {
        addFragment(CategoryFragment.newInstance(category.id))
    }

    override fun openCategory(category: Category, games: ArrayList<LobbyGameInfo>?) {
        openCategory(category)
    }

    override fun goToGameSectionDetails(gameSection: HorizontalGamesSectionData, from: String) {
        addFragment(GameSectionDetailsFragment.newInstance(gameSection, from))
    }

    override fun showDetails(game: BingoGameDomain, index: Long, sharedElement: View) {
        addFragment(BingoDetailsFragment.newInstance(game, index))
    }

    override fun openUrlWithMode(url: String) {
        Utils.openUrlWithMode(this, middleLayer.getUrls, url, repository.configs.licenseeSettings.clientType) { pageUrl, scope, pageName ->
            addFragment(ExternalPageFragment.forUrl("", pageUrl, false, showBack = true, scope = scope, pageName = pageName))
        }
    }

    override fun navigateToRedirectUrl(type: String) {
        openUrlWithMode(type)
    }

    override fun showExternalPageInTab(menuItem: MenuItemWrapperStyle, action: String?, excludeReferrer: Boolean, openExternal: Boolean) {
        addExternalPageFragment(menuItem) { url, isDeposit, screenTitle ->
            Utils.openUrlWithMode(this, middleLayer.getUrls, url, repository.configs.licenseeSettings.clientType) { pageUrl, scope, pageName ->
                // A tab's page is the root of the tab, so it has no back button.
                addFragment(
                    ExternalPageFragment.forUrl(screenTitle, pageUrl, isDeposit, showBack = false, scope = scope, pageName = pageName),
                    action ?: menuItem.id,
                    clearExisting = true,
                    requiresConnection = true
                )
            }
        }
    }

    override fun showExternalPageNavigationStrategy(menuItemWrapperStyle: MenuItemWrapperStyle?) {
        navigationStrategy.selectExternalPageMenuItem(menuItemWrapperStyle)
    }

    override fun showMoreMenuFragment(menuItem: MenuItemWrapperStyle, content: String?, nested: Boolean) {
        baseShowMoreMenuFragment(menuItem, content)
    }

    override fun showMenuMyAccountFromNavigation(initialMenuElementId: String?, isNotHideTabs: Boolean) {
        showMenuMyAccount(initialMenuElementId, isNotHideTabs, showBack = false)
    }

    override fun openSportsbookWrapper(menuItemStyle: MenuItemWrapperStyle, action: String?, toTab: Boolean) {
        val fragment = SportsbookWrapperFragment.Builder().withUrl(menuItemStyle.menuItemWrapperAction?.url).build()
        if (toTab) replaceFragment(fragment, requiresConnection = true) else addFragment(fragment, action, clearExisting = true, requiresConnection = true)
    }

    override fun openSportInsightsWrapper(menuItemStyle: MenuItemWrapperStyle, action: String?, toTab: Boolean) {
        val url = menuItemStyle.menuItemWrapperAction?.url ?: return
        val fragment = SportInsightsWrapperFragment.create(url)
        if (toTab) replaceFragment(fragment, requiresConnection = true) else addFragment(fragment, action, clearExisting = true, requiresConnection = true)
    }

    override fun showSearch() {
        addFragment(createSearchFragment())
    }

    override fun showSearch(gameSearchQuery: String?) {
        addFragment(createSearchFragment(gameSearchQuery))
    }

    override fun showDeposit() {
        if (userService.userState.isLoggedIn) {
            showDeposit(UrlType.DEPOSIT, I18N.get("LOBBY_DEPOSIT_SCREEN_TITLE"))
        } else {
            showLogin(OpenDeposit)
        }
    }

    override fun handlePromotionClick(item: PromotionItem) {
        val action = item.actionData
        when (item.action) {
            ActionType.LaunchGame -> action?.gameId?.let { gameId ->
                middleLayer.gamesRepository.getLobbyGame(gameId)?.let { runGame(it, null, null) }
            }
            ActionType.OpenGameCategory -> action?.subPageId?.let { addFragment(CategoryFragment.newInstance(it)) }
            ActionType.OpenCashier -> showDeposit()
            ActionType.OpenPromotions -> goToPromotions()
            ActionType.OpenApp -> action?.appPackageName?.let { openExternalApp(it) }
            ActionType.ProcessDeepLink -> action?.url?.let { handleDeepLinkFromString(it) }
            ActionType.OpenUrlInBrowser, ActionType.OpenExternalUrl -> action?.url?.let { openUrlInBrowser(it) }
            else -> (action?.url ?: action?.moreInfoUrl)?.let { openUrl(ExternalPageParams(it, item.name)) }
        }
    }

    override fun openExternalApp(packageId: String) {
        val launchIntent = packageManager.getLaunchIntentForPackage(packageId)
        if (launchIntent != null) {
            startActivity(launchIntent)
        } else {
            openUrlInBrowser("$PLAY_STORE_URL$packageId")
        }
    }

    override fun showMoreAppsScreen() {
        super.showMoreAppsScreen()
    }

    // Games

    override fun runGame(gameParams: LaunchGameParams) {
        runGameWithParams(gameParams)
    }

    override fun runGame(gameInfo: LobbyGameInfo, bundle: Bundle?, additionalParams: Map<String, String>?) {
        // A tapped tile plays for real when the user is logged in and for fun otherwise.
        runGameWithParams(
            LaunchGameParams(
                gameId = gameInfo.id,
                gameInfo = gameInfo,
                isRealMode = userService.userState.isLoggedIn,
                options = bundle,
                analyticsParams = additionalParams.orEmpty()
            )
        )
    }

    override fun runGameForDemo(gameInfo: GameInfo, gameBundle: Bundle?, webViewParams: Map<String, String>?) {
        runGameWithParams(
            LaunchGameParams(
                gameId = gameInfo.id,
                gameInfo = gameInfo as? LobbyGameInfo ?: middleLayer.gamesRepository.getLobbyGame(gameInfo.id),
                isRealMode = false,
                options = gameBundle,
                analyticsParams = webViewParams.orEmpty()
            )
        )
    }

    // A tapped tile: the game layer starts an installed (or one-click) game and opens the info screen of any other.
    override fun showGameDownloadScreen(gameInfo: LobbyGameInfo, gameSource: String, gameRunnerBundle: Bundle?, forcePlayReal: Boolean) {
        runGameWithParams(
            LaunchGameParams(
                gameId = gameInfo.id,
                gameInfo = gameInfo,
                isRealMode = forcePlayReal || userService.userState.isLoggedIn,
                options = gameRunnerBundle,
                analyticsParams = GameLayer.Helper.analyticsParams(gameSource, gameSource)
            )
        )
    }

    override fun showGameDetailsForce(gameInfo: LobbyGameInfo, view: IGameItemView?, source: String) {
        val intent = when (middleLayer.gamesRepository.gameDetailsScreenVersion) {
            com.bralevo.middle.data.games.GameDetailsScreenVersion.TWO ->
                PagerGameDetailsActivity.makeIntent(this, gameInfo, source, view != null, false)
            else -> GameDetailsActivity.createStartingIntent(this, gameInfo, source)
        }
        startActivityForResult(intent, GAME_DETAILS_REQUEST_CODE)
    }

    // Login

    override fun showLogin(fromLogin: Boolean) {
        if (middleLayer.biometricsLogin.shouldLoginWithNativeBiometrics()) {
            if (!checkConnection()) return
            BiometricsDialogs.showCommonLoginDialog(None, false, supportFragmentManager)
        } else {
            showStandardLogin(None, fromLogin)
        }
    }

    override fun showLogin(action: AfterLoginAction, isFree: Boolean, source: String?, animated: Boolean) {
        showStandardLogin(action, false)
    }

    /**
     * Opens the given login screen, e.g. the native one from the debug window while the web login
     * is configured.
     */
    fun showLogin(loginFragment: BaseLoginFragment<*, *>) {
        addFragment(loginFragment, LOGIN_FRAGMENT_TAG, clearExisting = true, requiresConnection = true)
    }

    override fun showStandardLogin(action: AfterLoginAction?, fromLogin: Boolean) {
        showLogin(LoginFragmentFactory.newInstance(middleLayer.repository, middleLayer.getUrls, fromLogin, action, null))
    }

    override fun closeLoginScreen(showBack: Boolean) {
        supportFragmentManager.popBackStack(LOGIN_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onBiometricsError() {
        showStandardLogin(None, false)
    }

    override fun showAutoLogin(login: String?, password: String?, casinoId: String?, language: String?, loginInfo: Bundle?) {
        addFragment(AutoLoginFragment.newInstance(login, password, casinoId, language, loginInfo), AUTO_LOGIN_FRAGMENT_TAG)
    }

    override fun removeAutoLoginScreen() {
        supportFragmentManager.popBackStack(AUTO_LOGIN_FRAGMENT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun showRegistration(game: GameInfo?) {
        Utils.openRegistrationWithMode(this, middleLayer) { url: String, _: FragmentScope?, pageName: String ->
            val builder = ExternalPageFragment.builderWithBack()
            builder.title = I18N.get("LOBBY_REGISTRATION_SCREEN_TITLE")
            val page = builder.withUrl(url).withPageName(pageName)
            page.gameInfo = game
            addFragment(page.hideHeaderButtons().noSearch().build())
        }
    }

    override fun showSuccessfulRegistrationMessage() {
        Alert.builder()
            .requestId(AlertDialogConstants.ALERT_ID_MAIN_SCREEN_MESSAGE)
            .message(I18N.get(I18N.LOBBY_REGISTRATION_SUCCESSFUL_MESSAGE))
            .positiveButton(I18N.get("LOBBY_POPUP_CLOSE"))
            .show(supportFragmentManager, null)
    }

    override fun showChangePasswordScreen(gameInfo: GameInfo?) {
        addFragment(ChangePasswordFragment.newInstance(gameInfo), true)
    }

    override fun closeForgotPasswordScreen() {
        supportFragmentManager.popBackStack()
    }

    override fun closeChangePasswordScreen() {
        if (middleLayer.biometricsLogin.shouldOfferBiometrics()) {
            middleLayer.biometricsLogin.clearCredentials()
        }
        supportFragmentManager.popBackStack()
    }

    override fun onLogoutSelectItem() {
        navigationStrategy.selectMenuItemOnLogout()
    }

    override fun navigateToForceUpdateScreen() {
        startForceUpdateScreen()
    }

    override fun launchApp(isUserAuthenticated: Boolean) {
        super<BaseActivity>.launchApp(isUserAuthenticated)
    }

    // Loading view

    override var preparedToHideLoadingView: Boolean
        get() = binding.loadingFrame.preparedToHideLoadingView
        set(value) {
            binding.loadingFrame.preparedToHideLoadingView = value
        }

    override fun showLoadingView() {
        binding.loadingFrame.showLoadingView()
    }

    override fun hideLoadingView() {
        binding.loadingFrame.hideLoadingView()
    }

    override fun forceHideLoadingView() {
        binding.loadingFrame.forceHideLoadingView()
    }

    override fun prepareToHideLoadingView() {
        binding.loadingFrame.prepareToHideLoadingView()
    }

    // Deep links

    // A deep link the lobby was opened with waits as the navigator's pending action.
    private fun readDeepLink(intent: Intent) {
        val uri = intent.data ?: return
        if (intent.action != DeepLinkNavigator.DEEP_LINK_OPEN_ACTION && intent.action != Intent.ACTION_VIEW) return
        val navigator = middleLayer.deepLinkNavigator
        navigator.pendingDeepLink = navigator.prepareDeepLinkAction(uri, false, !intent.isExternalDeepLinkSource(), intent)
    }

    fun processDeepLink() = processDeepLink(false)

    /**
     * Acts on the pending deep link. One that needs the login opens the login first and comes
     * back here with its result; [loginCancelled] drops it when the user closed the login.
     */
    override fun processDeepLink(loginCancelled: Boolean) {
        val navigator = middleLayer.deepLinkNavigator
        val action = navigator.pendingDeepLink ?: return
        if (action.showLogin && !userService.userState.isLoggedIn) {
            if (loginCancelled) {
                navigator.pendingDeepLink = null
            } else {
                startActivityForResult(LoginActivity.getIntent(this, false, true, false), DEEP_LINK_LOGIN_REQUEST_CODE)
            }
            return
        }
        navigator.pendingDeepLink = null
        lifecycleScope.launch { openDeepLink(action.command) }
    }

    override fun handleDeepLinkFromString(link: String) {
        val navigator = middleLayer.deepLinkNavigator
        navigator.pendingDeepLink = navigator.prepareDeepLinkAction(Uri.parse(link), false, true, null)
        processDeepLink(false)
    }

    private suspend fun openDeepLink(command: Uri) {
        Logger.d(TAG, "deep link $command")
        val url = command.getQueryParameter(DeepLinkNavigator.URL)
        when (command.host) {
            DeepLinkNavigator.LAUNCH_GAME -> launchGameFromDeepLink(command.getQueryParameter(DeepLinkNavigator.GAME_CODE))
            DeepLinkNavigator.LAUNCH_APP -> openMoreAppForDeepLink(command.getQueryParameter(DeepLinkNavigator.APP_ID))
            DeepLinkNavigator.LINK -> url?.let { openUrlInBrowser(it) }
            DeepLinkNavigator.WEB_PAGE -> url?.let { openUrl(ExternalPageParams(it)) }
            DeepLinkNavigator.PAGES -> openDeepLinkPage(command, url)
            else -> Logger.d(TAG, "unknown deep link $command")
        }
    }

    // Pages are the path of a pages link; their argument is the query parameter of their name,
    // e.g. pages/category?category=slots.
    private suspend fun openDeepLinkPage(command: Uri, url: String?) {
        val page = command.lastPathSegment?.replace("/", "")
        val argument = page?.let { command.getQueryParameter(it) }
        when (page) {
            DeepLinkNavigator.WEB_PAGE -> url?.let { openUrl(ExternalPageParams(it)) }
            DeepLinkNavigator.LOGIN -> if (!userService.userState.isLoggedIn) showLogin()
            DeepLinkNavigator.REGISTRATION -> showRegistration(null)
            DeepLinkNavigator.MY_ACCOUNT -> showMyAccountFromHeader()
            DeepLinkNavigator.FORGOT_PASSWORD -> showForgotPasswordScreen(null, null)
            DeepLinkNavigator.GAMES, DeepLinkNavigator.CASINO -> goToCasino()
            DeepLinkNavigator.CATEGORY -> argument?.let { addFragment(CategoryFragment.newInstance(it)) }
            DeepLinkNavigator.SEARCH -> showSearch(argument)
            DeepLinkNavigator.FAVORITES, DeepLinkNavigator.MY_GAMES -> openMyGames(true, true)
            DeepLinkNavigator.PROMOTIONS -> goToPromotions()
            DeepLinkNavigator.PROMOTION_DETAIL -> argument
                ?.let { middleLayer.promotions.getPagePromotionById(it).firstOrNull() }
                ?.let { handlePromotionClick(it) }
            DeepLinkNavigator.RESPONSIBLE_GAMBLING -> openImsPage(UrlType.RESPONSIBLE_GAMING, null)
            DeepLinkNavigator.GAME_MANAGEMENT -> showGameManagementScreen(false, null, true)
            DeepLinkNavigator.BINGO -> goToBingoScreen()
            DeepLinkNavigator.SPORTS -> navigationStrategy.showSportsWrapper()
            DeepLinkNavigator.SPORTS_INSIGHTS -> navigationStrategy.showSportsInsightsWrapper()
            DeepLinkNavigator.ABOUT -> showAboutScreen()
            DeepLinkNavigator.DEPOSIT -> showDeposit()
            DeepLinkNavigator.ONLINE_XCLUB -> navigationStrategy.selectOnlineXClubMenuItem()
            DeepLinkNavigator.MORE_APPS -> showMoreAppsScreen()
            DeepLinkNavigator.GAME_INFO -> command.getQueryParameter(DeepLinkNavigator.GAME_CODE)
                ?.let { middleLayer.gamesRepository.getLobbyGame(it) }
                ?.let { showGameDetailsForce(it, null, DEEP_LINK_SOURCE) }
            else -> Logger.d(TAG, "unknown deep link page $command")
        }
    }

    private fun launchGameFromDeepLink(gameCode: String?) {
        val gameInfo = gameCode?.let { middleLayer.gamesRepository.getLobbyGame(it) }
        if (gameInfo == null) {
            Alert.builder()
                .requestId(AlertDialogConstants.ALERT_ID_MAIN_SCREEN_MESSAGE)
                .message(I18N.get(I18N.LOBBY_MAIN_SCREEN_GAME_NOT_FOUND_LABEL))
                .positiveButton(I18N.get(I18N.LOBBY_MAIN_SCREEN_GAME_NOT_FOUND_OK))
                .show(supportFragmentManager, null)
            return
        }
        runGame(gameInfo, null, mapOf("{game_source}" to DEEP_LINK_SOURCE))
    }

    companion object {
        const val TAG = "MainActivity"

        const val LOGIN_FRAGMENT_TAG = "loginFragment"
        const val AUTO_LOGIN_FRAGMENT_TAG = "autoLoginFragment"
        private const val CLOSE_APP_DIALOG_TAG = "closeAppDialog"
        private const val GAME_PARAMS_RESULT = "gameParamsResult"
        private const val DEEP_LINK_SOURCE = "deeplink"
        private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="

        const val DEEP_LINK_LOGIN_REQUEST_CODE = 301
        const val GAME_DETAILS_REQUEST_CODE = 302
        private const val ALERT_ID_CLOSE_APP = 124

        // BottomNavigationView holds at most five items.
        private const val MAX_BOTTOM_ITEMS = 5

        /**
         * Shows the bottom bar's icons in their own colours and every item's label.
         */
        @JvmStatic
        fun handleBottomNavigationView(view: BottomNavigationView): Any? {
            view.itemIconTintList = null
            view.labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_LABELED
            return view
        }
    }
}

/*
 * An abstract navigator implements GlobalNavigator by forwarding almost every call unchanged to
 * the wrapped globalNavigator, and adds menu-item handling on top. A menu tap enters
 * performMenuItemAction, which either opens login with a saved after-login action or runs
 * onMenuItemOpen, then the isMenuItemOverridden hook, and finally handleMenuAction on the
 * delegate. selectMenuItemById looks up an item in the subclass-supplied menuStyle and hands it to
 * the abstract selectMenuItem. The menu and preparedToHideLoadingView properties keep no state of
 * their own, so reads and writes here and on globalNavigator always see the same value. Subclasses
 * must provide menuStyle, item selection and the bingo, casino and sports screens.
 */
package com.bralevo.unified.navigation.strategy

import android.os.Bundle
import android.view.View

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.features.landingpage.LandingPageState
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.MenuItemAction
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.main.openedcategory.horizontalscroll.HorizontalGamesSectionData
import com.bralevo.unified.menu.LobbyMenu
import com.bralevo.unified.navigation.GlobalNavigator

/**
 * Base [GlobalNavigator] that delegates navigation to [globalNavigator] and handles menu item actions.
 */
abstract class NavigationStrategy(
    @JvmField val middle: MiddleLayer,
    @JvmField val globalNavigator: GlobalNavigator
) : GlobalNavigator {

    /**
     * Does nothing by default; only subclasses that manage their own back stack override it, and
     * they must accept a null bundle.
     */
    open fun clearBackStack(bundle: Bundle?) {}

    /**
     * When this is null, selectMenuItemById silently does nothing, so subclasses without a menu
     * can return null safely here.
     */
    abstract val menuStyle: MenuStyle?

    override fun fireMenuAction(menuItemStyle: MenuItemWrapperStyle) {
        // Forwarded as is, with no login check; only performMenuItemAction consults the user
        // service before acting on a menu item.
        globalNavigator.fireMenuAction(menuItemStyle)
    }

    /**
     * Precondition: the item's id must be non-null, because the !! throws NullPointerException
     * otherwise. performMenuItemAction calls this only when login is required, so the created
     * action is what runs once the user has signed in.
     */
    open fun makeAfterLoginAction(menuItemWrapperStyle: MenuItemWrapperStyle): AfterLoginAction
            = MenuItemAction(menuItemWrapperStyle.id!!)

    override fun openCategory(category: Category) {
        // Forwarded unchanged; the overload that also takes initial games goes to the delegate
        // separately.
        globalNavigator.openCategory(category)
    }

    /**
     * useSuperMethod and itemId reach only the isMenuItemOverridden hook, as its checkClick and
     * itemId arguments, while handleMenuAction always receives the item's own id. For example, an
     * item with id "a" called with itemId "b" gives the hook "b" but handleMenuAction "a".
     */
    fun performMenuItemAction(menuItemWrapperStyle: MenuItemWrapperStyle, useSuperMethod: Boolean = true, itemId: String? = menuItemWrapperStyle.id) {
        // The login check comes first, so for an item that needs login neither onMenuItemOpen nor
        // handleMenuAction runs now. showLogin is called with only the action, so its other
        // arguments take the defaults declared on GlobalNavigator.
        if (middle.userService.isLoginRequiredFor(menuItemWrapperStyle)) {
            //Save action for later
            showLogin(makeAfterLoginAction(menuItemWrapperStyle))
        } else {
            // Runs before the override check, so subclasses are notified of the open even when
            // they go on to handle the item themselves.
            onMenuItemOpen(menuItemWrapperStyle)
            // The base hook returns false, so without an override every item that needs no login
            // ends in the delegate's handleMenuAction.
            if (!isMenuItemOverridden(menuItemWrapperStyle, useSuperMethod, itemId)) {
                handleMenuAction(menuItemWrapperStyle, menuItemWrapperStyle.id)
            }
        }
    }

    /**
     * Returning true tells performMenuItemAction that the subclass has consumed the item and that
     * handleMenuAction must be skipped.
     */
    open fun isMenuItemOverridden(menuItemWrapperStyle: MenuItemWrapperStyle, checkClick: Boolean, itemId: String? = menuItemWrapperStyle.id): Boolean = false

    /**
     * Empty hook; nothing in this class calls it, so subclasses or callers decide when a closed
     * menu is reported.
     */
    open fun onMenuClosed() {
    }

    /**
     * Empty hook that performMenuItemAction calls just before deciding how to handle the item.
     */
    open fun onMenuItemOpen(menuItemWrapperStyle: MenuItemWrapperStyle) {
    }

    /**
     * menuItemId defaults to the item's id, so callers pass it only to act on a different id than
     * the one the item carries.
     */
    abstract fun onMenuItemSelected(menuItemWrapperStyle: MenuItemWrapperStyle, menuItemId: String? = menuItemWrapperStyle.id)

    /**
     * Launch game.
     */
    override fun runGame(params: LaunchGameParams) {
        // Forwarded unchanged; the LobbyGameInfo and demo variants further down each go to their
        // own delegate method.
        globalNavigator.runGame(params)
    }

    /**
     * Selects the menu item with the given id.
     */
    fun selectMenuItemById(menuId: String) {
        // Nothing happens, and no error is raised, when menuStyle, menuContent or orderedContent
        // is null or when no item matches. find returns the first match, so for duplicate ids the
        // earliest item in the ordered content wins. The Boolean that selectMenuItem returns is
        // discarded.
        menuStyle?.let {
            val menuItem = it.menuContent?.orderedContent?.find { menuItem -> menuItem.id == menuId }
            menuItem?.let { item -> selectMenuItem(item) }
        }
    }

    /**
     * Receives a nullable item, and the returned Boolean reports whether selection took place;
     * selectMenuItemById ignores that result.
     */
    abstract fun selectMenuItem(menuItemStyle: MenuItemWrapperStyle?): Boolean

    /**
     * The expression body returns whatever the delegate returns for this call.
     */
    override fun showExternalPage(menuItemWrapperStyle: MenuItemWrapperStyle, itemId: String?, isShowLoadingScreen: Boolean) =
        globalNavigator.showExternalPage(menuItemWrapperStyle, itemId, isShowLoadingScreen)

    override fun showLogin(afterLoginAction: AfterLoginAction, closeOnSuccess: Boolean, itemId: String?, useSuperMethod: Boolean) {
        globalNavigator.showLogin(afterLoginAction, closeOnSuccess, itemId, useSuperMethod)
    }

    override fun showSearch() {
        globalNavigator.showSearch()
    }

    // Delegate methods for GlobalNavigator interface
    override fun fireMenuAction(id: String) {
        // Plain forwarding; this id-based overload never goes through performMenuItemAction or its
        // login check.
        globalNavigator.fireMenuAction(id)
    }

    override fun openCategory(category: Category, initialGames: ArrayList<LobbyGameInfo>?) {
        globalNavigator.openCategory(category, initialGames)
    }

    /**
     * transitionData and extraParameters may be null and are passed to the delegate untouched.
     */
    override fun runGame(gameInfo: LobbyGameInfo, transitionData: Bundle?, extraParameters: Map<String, String>?) {
        globalNavigator.runGame(gameInfo, transitionData, extraParameters)
    }

    override fun showExternalPage(title: String, url: String) {
        globalNavigator.showExternalPage(title, url)
    }

    override fun showLogin(closeOnSuccess: Boolean) {
        globalNavigator.showLogin(closeOnSuccess)
    }

    override fun showSearch(initialQuery: String?) {
        globalNavigator.showSearch(initialQuery)
    }

    override fun canBeTabSelected(tabMenuItem: MenuItemWrapperStyle): Boolean {
        return globalNavigator.canBeTabSelected(tabMenuItem)
    }

    override fun checkBottomNavigationItem(itemId: String): Boolean {
        return globalNavigator.checkBottomNavigationItem(itemId)
    }

    override fun closeChangePasswordScreen() {
        globalNavigator.closeChangePasswordScreen()
    }

    override fun closeCurrentScreen() {
        globalNavigator.closeCurrentScreen()
    }

    override fun closeForgotPasswordScreen() {
        globalNavigator.closeForgotPasswordScreen()
    }

    override fun closeLoginScreen(animate: Boolean) {
        globalNavigator.closeLoginScreen(animate)
    }

    override fun disableMenu() {
        globalNavigator.disableMenu()
    }

    override fun enqueueClosingCurrentScreen() {
        globalNavigator.enqueueClosingCurrentScreen()
    }

    override fun forceHideLoadingView() {
        globalNavigator.forceHideLoadingView()
    }

    /**
     * No backing field: assigning the menu here assigns it on globalNavigator, and reading it
     * returns the delegate's current menu.
     */
    override var menu: LobbyMenu?
        get() = globalNavigator.menu
        set(menu) {
            globalNavigator.menu = menu
        }

    override fun getMenuItemStyle(menuItemId: String): MenuItemWrapperStyle? {
        return globalNavigator.getMenuItemStyle(menuItemId)
    }

    /**
     * Also backed only by the delegate, so a subclass that sets this flag changes the delegate's
     * state directly.
     */
    override var preparedToHideLoadingView: Boolean
        get() = globalNavigator.preparedToHideLoadingView
        set(value) {
            globalNavigator.preparedToHideLoadingView = value
        }

    override fun goToBingoScreen() {
        globalNavigator.goToBingoScreen()
    }

    override fun goToCasino() {
        globalNavigator.goToCasino()
    }

    override fun goToGameSectionDetails(categoryItem: HorizontalGamesSectionData, currentHighlightedGameId: String) {
        globalNavigator.goToGameSectionDetails(categoryItem, currentHighlightedGameId)
    }

    override fun goToMainScreen() {
        globalNavigator.goToMainScreen()
    }

    override fun goToMyGamesFragment() {
        globalNavigator.goToMyGamesFragment()
    }

    override fun goToPromotions() {
        globalNavigator.goToPromotions()
    }

    override fun handleBackPress() {
        globalNavigator.handleBackPress()
    }

    /**
     * This is the final step of performMenuItemAction when no override consumes the item.
     */
    override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, menuItemId: String?) {
        globalNavigator.handleMenuAction(menuItemStyle, menuItemId)
    }

    override fun handlePromotionClick(promotion: PromotionItem) {
        globalNavigator.handlePromotionClick(promotion)
    }

    override fun handleWebViewScheme(href: String) {
        globalNavigator.handleWebViewScheme(href)
    }

    override fun hideLoadingView() {
        globalNavigator.hideLoadingView()
    }

    override fun highlightMenuItem(actionType: ActionType) {
        globalNavigator.highlightMenuItem(actionType)
    }

    override fun isBottomNavigationItemSelected(itemId: String): Boolean {
        return globalNavigator.isBottomNavigationItemSelected(itemId)
    }

    override fun launchApp(click: Boolean) {
        globalNavigator.launchApp(click)
    }

    override fun lockBackButton(lock: Boolean) {
        globalNavigator.lockBackButton(lock)
    }

    override fun navigateToForceUpdateScreen() {
        globalNavigator.navigateToForceUpdateScreen()
    }

    override fun navigateToRedirectUrl(url: String) {
        globalNavigator.navigateToRedirectUrl(url)
    }

    override fun onBiometricsError() {
        globalNavigator.onBiometricsError()
    }

    override fun onLeftTabSelected(menuItemStyle: MenuItemWrapperStyle, forceHomeLoaded: Boolean) {
        globalNavigator.onLeftTabSelected(menuItemStyle, forceHomeLoaded)
    }

    override fun onLogoutSelectItem() {
        globalNavigator.onLogoutSelectItem()
    }

    override fun onRightTabSelected(menuItemStyle: MenuItemWrapperStyle, forceHomeLoaded: Boolean) {
        globalNavigator.onRightTabSelected(menuItemStyle, forceHomeLoaded)
    }

    override fun onTabReselected() {
        globalNavigator.onTabReselected()
    }

    override fun openExternalApp(packageName: String) {
        globalNavigator.openExternalApp(packageName)
    }

    override fun openHome(forceLogoutCheck: Boolean, clickedMenuItemId: String?, isOpenedFromUnregisteredMenu: Boolean) {
        globalNavigator.openHome(forceLogoutCheck, clickedMenuItemId, isOpenedFromUnregisteredMenu)
    }

    override fun openImsPage(urlType: UrlType, responsibleGamingFilter: String?) {
        globalNavigator.openImsPage(urlType, responsibleGamingFilter)
    }

    /**
     * The three flags are passed in the same order they are received; this class adds no meaning
     * to them.
     */
    override fun openKambiSportsWrapper(useSuperMethod: Boolean, menuItemId: String?, forceLogoutCheck: Boolean) {
        globalNavigator.openKambiSportsWrapper(useSuperMethod, menuItemId, forceLogoutCheck)
    }

    override fun openMyGames(useSuperMethod: Boolean, openedFromActionCenter: Boolean, menuItemId: String?, fromMyAccount: Boolean) {
        globalNavigator.openMyGames(useSuperMethod, openedFromActionCenter, menuItemId, fromMyAccount)
    }

    override fun openPromotion(menuItemStyle: MenuItemWrapperStyle, fromWhere: Boolean, menuItemId: String?, acceptLogin: Boolean) {
        globalNavigator.openPromotion(menuItemStyle, fromWhere, menuItemId, acceptLogin)
    }

    override fun openSportInsightsWrapper(menuItemStyle: MenuItemWrapperStyle, accountNavigationUrl: String?, acceptLogin: Boolean) {
        globalNavigator.openSportInsightsWrapper(menuItemStyle, accountNavigationUrl, acceptLogin)
    }

    override fun openSportsbookWrapper(menuItemStyle: MenuItemWrapperStyle, accountNavigationUrl: String?, acceptLogin: Boolean) {
        globalNavigator.openSportsbookWrapper(menuItemStyle, accountNavigationUrl, acceptLogin)
    }

    override fun openUrl(params: ExternalPageParams) {
        globalNavigator.openUrl(params)
    }

    override fun openUrlInBrowser(url: String) {
        globalNavigator.openUrlInBrowser(url)
    }

    override fun openUrlWithMode(url: String) {
        globalNavigator.openUrlWithMode(url)
    }

    override fun popToMain() {
        globalNavigator.popToMain()
    }

    override fun popToRoot() {
        globalNavigator.popToRoot()
    }

    /**
     * The lambda is handed over as is, so when and on which thread it runs is up to the delegate.
     */
    override fun postAction(action: () -> Unit) {
        globalNavigator.postAction(action)
    }

    override fun prepareToHideLoadingView() {
        globalNavigator.prepareToHideLoadingView()
    }

    override fun processDeepLink(additionalMode: Boolean) {
        globalNavigator.processDeepLink(additionalMode)
    }

    override fun reloadSportsPage(element: String) {
        globalNavigator.reloadSportsPage(element)
    }

    override fun removeAutoLoginScreen() {
        globalNavigator.removeAutoLoginScreen()
    }

    override fun runGameForDemo(gameInfo: GameInfo, transitionData: Bundle?, extraParameters: Map<String, String>?) {
        globalNavigator.runGameForDemo(gameInfo, transitionData, extraParameters)
    }

    /**
     * The nullable flag is forwarded without a null check or a default substituted here.
     */
    override fun runGameWithLastLaunchGameParams(value: Boolean?) {
        globalNavigator.runGameWithLastLaunchGameParams(value)
    }

    override fun runGameWithParams(launchGameParams: LaunchGameParams) {
        globalNavigator.runGameWithParams(launchGameParams)
    }

    override fun selectBottomNavigationItem(itemId: String): Boolean {
        return globalNavigator.selectBottomNavigationItem(itemId)
    }

    override fun showAboutScreen() {
        globalNavigator.showAboutScreen()
    }

    /**
     * All five nullable values go to the delegate in the same order, with no validation at this
     * level.
     */
    override fun showAutoLogin(
        autoLoginStrategy: String?,
        successMessage: String?,
        errorMessage: String?,
        redirectUrl: String?,
        backtoLobbyDimension: Bundle?
    ) {
        globalNavigator.showAutoLogin(autoLoginStrategy, successMessage, errorMessage, redirectUrl, backtoLobbyDimension)
    }

    /**
     * Abstract, so each subclass defines it; unlike showBingoLobby just below, this call is not
     * routed to globalNavigator here.
     */
    abstract fun showBingo()

    override fun showBingoLobby(isTryForFun: Boolean, redirectPath: String?, openRealMode: Boolean) {
        globalNavigator.showBingoLobby(isTryForFun, redirectPath, openRealMode)
    }

    override fun showBonusMessages() {
        globalNavigator.showBonusMessages()
    }

    override fun showBottomNavigationView(itemId: String) {
        globalNavigator.showBottomNavigationView(itemId)
    }

    /**
     * Abstract and separate from goToCasino, which is forwarded to the delegate; subclasses choose
     * what it shows.
     */
    abstract fun showCasino()

    override fun showChangePasswordScreen(resendEmailAfterClosing: GameInfo?) {
        globalNavigator.showChangePasswordScreen(resendEmailAfterClosing)
    }

    override fun showDeposit() {
        globalNavigator.showDeposit()
    }

    /**
     * liveGameId and the view are handed over unchanged.
     */
    override fun showDetails(game: BingoGameDomain, liveGameId: Long, view: View) {
        globalNavigator.showDetails(game, liveGameId, view)
    }

    override fun showExternalPageInTab(menuItemStyle: MenuItemWrapperStyle, itemId: String?, force: Boolean, acceptLogin: Boolean) {
        globalNavigator.showExternalPageInTab(menuItemStyle, itemId, force, acceptLogin)
    }

    /**
     * The main home item may be null; the delegate decides how to handle that.
     */
    override fun showExternalPageNavigationStrategy(mainHomeMenuItem: MenuItemWrapperStyle?) {
        globalNavigator.showExternalPageNavigationStrategy(mainHomeMenuItem)
    }

    override fun showForgotPasswordScreen(resendEmailAfterClosing: GameInfo?, email: String?) {
        globalNavigator.showForgotPasswordScreen(resendEmailAfterClosing, email)
    }

    override fun showGameDetailsForce(gameInfo: LobbyGameInfo, clickedGameTileView: IGameItemView?, gameSectionTitle: String) {
        globalNavigator.showGameDetailsForce(gameInfo, clickedGameTileView, gameSectionTitle)
    }

    override fun showGameDownloadScreen(gameInfo: LobbyGameInfo, gameSource: String, transitionData: Bundle?, fromDetails: Boolean) {
        globalNavigator.showGameDownloadScreen(gameInfo, gameSource, transitionData, fromDetails)
    }

    override fun showGameManagementScreen(checkBottomNavigation: Boolean, targetUrl: String?, requestRefresh: Boolean) {
        globalNavigator.showGameManagementScreen(checkBottomNavigation, targetUrl, requestRefresh)
    }

    override fun showLandingPage(state: LandingPageState) {
        globalNavigator.showLandingPage(state)
    }

    override fun showLoadingView() {
        globalNavigator.showLoadingView()
    }

    override fun showMenu() {
        globalNavigator.showMenu()
    }

    override fun showMenuMyAccountFromNavigation(menuItemId: String?, acceptLogin: Boolean) {
        globalNavigator.showMenuMyAccountFromNavigation(menuItemId, acceptLogin)
    }

    override fun showMoreAppsScreen() {
        globalNavigator.showMoreAppsScreen()
    }

    override fun showMoreMenuFragment(menuItemStyle: MenuItemWrapperStyle, itemId: String?, useSuperMethod: Boolean) {
        globalNavigator.showMoreMenuFragment(menuItemStyle, itemId, useSuperMethod)
    }

    override fun showMyAccountFromHeader() {
        globalNavigator.showMyAccountFromHeader()
    }

    override fun showPopupMessages() {
        globalNavigator.showPopupMessages()
    }

    override fun showRegistration(resendEmailAfterClosing: GameInfo?) {
        globalNavigator.showRegistration(resendEmailAfterClosing)
    }

    override fun showShareDialog() {
        globalNavigator.showShareDialog()
    }

    /**
     * afterLoginAction may be null here, unlike showLogin, which requires an action.
     */
    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, closeOnSuccess: Boolean) {
        globalNavigator.showStandardLogin(afterLoginAction, closeOnSuccess)
    }

    override fun showSuccessfulRegistrationMessage() {
        globalNavigator.showSuccessfulRegistrationMessage()
    }

    override fun startMainScreen() {
        globalNavigator.startMainScreen()
    }

    override fun validateMenuState() {
        globalNavigator.validateMenuState()
    }

    /**
     * Abstract, like showSportsWrapper; it is not forwarded to openSportInsightsWrapper, so
     * subclasses must supply the behaviour.
     */
    abstract fun showSportsInsightsWrapper()

    /**
     * Abstract counterpart to openSportsbookWrapper, implemented by each subclass rather than
     * delegated.
     */
    abstract fun showSportsWrapper()

}

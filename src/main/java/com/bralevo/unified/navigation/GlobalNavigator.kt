/*
 * Gathers many screens' navigator contracts, the header callback, the two activity interfaces and
 * several smaller navigator types into one interface, so a single host can serve all those screens
 * while each screen still sees only its own contract. Members come in three kinds. Empty-bodied
 * overrides make optional callbacks no-ops. Overrides such as handleMenuAction pass to one named
 * supertype's default, here SubmenuContract.Navigator's. Abstract members for menu, back,
 * bottom-navigation and sports-wrapper handling must be supplied by the implementer. Because a
 * Kotlin interface can only extend interfaces, LobbyActivity and MenuActivity are interfaces here.
 */
package com.bralevo.unified.navigation

import android.os.Bundle

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.LobbyActivity
import com.bralevo.unified.MenuActivity
import com.bralevo.unified.about.AboutContract
import com.bralevo.unified.bingo.BingoLobbyContract
import com.bralevo.unified.category.CategoryContract
import com.bralevo.unified.common.GoToMainNavigator
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.externalpage.ExternalPageContract
import com.bralevo.unified.gamedetails.GameDetailsContract
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoContract
import com.bralevo.unified.gamemanagement.manual.GameManagementManualContract
import com.bralevo.unified.games.GamesWithExplanationContract
import com.bralevo.unified.header.BaseHeaderFragment
import com.bralevo.unified.inappsearch.SearchContract
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.autologin.AutoLoginContract
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.main.gamelist.sectiondetails.GameSectionDetailsContract
import com.bralevo.unified.menu.LobbyMenu
import com.bralevo.unified.messaging.MessagingContract
import com.bralevo.unified.moreapp.MoreAppsContract
import com.bralevo.unified.mygames.MyGamesContract
import com.bralevo.unified.promotions.PromotionsContract
import com.bralevo.unified.promotions.tabs.PromotionTabsContract
import com.bralevo.unified.settings.SettingsContract
import com.bralevo.unified.sportswrapper.SportsWrapperContract
import com.bralevo.unified.submenu.SubmenuContract

interface GlobalNavigator :
        MainScreenContract.Navigator, GameDetailsContract.Navigator, CategoryContract.Navigator, BaseLoginContract.BaseLoginContainer,
        SearchContract.Navigator, SettingsContract.Navigator, AboutContract.Navigator, PromotionsContract.Navigator,
        MoreAppsContract.Navigator, ExternalPageContract.Navigator, AutoLoginContract.Navigator, SubmenuContract.Navigator,
        BaseHeaderFragment.Callback, MessagingContract.Navigator, GameManagementAutoContract.Navigator, LobbyActivity, MyGamesContract.Navigator,
        SportsWrapperContract.Navigator, MenuActivity, GoToMainNavigator, GameManagementManualContract.Navigator,
        GamesWithExplanationContract.Navigator, BingoLobbyContract.Navigator, VerticalsLoadingViewNavigator, TabSelectionNavigator,
        PromotionTabsContract.Navigator, PostActionNavigator, GameSectionDetailsContract.Navigator {

    /**
     * Lobby menu held by the implementer; it is nullable, so callers must cope with it being
     * unset.
     */
    var menu: LobbyMenu?

    override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, tag: String?)
    {super<SubmenuContract.Navigator>.handleMenuAction(menuItemStyle,tag)}
    fun popToRoot()
    /**
     * Empty bodies here and in the overrides below turn these callbacks into no-ops, so an
     * implementer overrides only the ones it handles.
     */
    override fun launchApp(conditionCheck: Boolean) {}
    override fun showAutoLogin(
        username: String?,
        password: String?,
        authMethod: String?,
        authProvider: String?,
        extraParams: Bundle?
    ) {}

    override fun goToBingoScreen() {}
    override fun navigateToForceUpdateScreen() {}
    override fun processDeepLink(cleanRestart: Boolean) {}
    override fun onLogoutSelectItem() {}
    override fun showSearch() {}
    override fun showLoadingView() {}
    override fun hideLoadingView() {}
    override fun forceHideLoadingView() {}
    override fun prepareToHideLoadingView() {}
    override fun showMenuMyAccountFromNavigation(action: String?, content: Boolean) {}
    override fun showExternalPageNavigationStrategy(externalUrl: MenuItemWrapperStyle?) {}
    override fun showPopupMessages() {}
    override fun showBonusMessages() {}
    /**
     * Abstract, unlike the no-ops above, so the implementer decides how an external page opens in
     * a tab; the caller chooses the referrer and external-opening flags.
     */
    fun showExternalPageInTab(
        menuItem: MenuItemWrapperStyle, action: String?,
        excludeReferrer: Boolean, openExternal: Boolean
    )

    fun showMoreMenuFragment(menuItem: MenuItemWrapperStyle, content: String?, nested: Boolean)

    fun highlightMenuItem(actionType: ActionType)

    /**
     * The qualified super form is how Kotlin picks one supertype's implementation among several,
     * here MainScreenContract.Navigator's default.
     */
    override fun reloadSportsPage(url: String)
    {super<MainScreenContract.Navigator>.reloadSportsPage(url)}
    /**
     * Also forwards to MainScreenContract.Navigator's default, with all four arguments unchanged.
     */
    override fun showGameDownloadScreen(
        gameInfo: LobbyGameInfo, gameSource: String, data: Bundle?, showIntro: Boolean
    )
    {super<MainScreenContract.Navigator>.showGameDownloadScreen(gameInfo,gameSource,data,showIntro)}
    /**
     * Back handling and bottom navigation are left abstract; the id and tag strings name bottom
     * navigation items, and each Boolean is the implementer's answer for that item.
     */
    fun handleBackPress()
    fun selectBottomNavigationItem(id: String): Boolean
    fun showBottomNavigationView(id: String)
    fun checkBottomNavigationItem(id: String): Boolean
    fun isBottomNavigationItemSelected(tag: String): Boolean

    /**
     * Defaults live in the interface, so a call through GlobalNavigator without them passes action
     * = null and toTab = true. Kotlin does not let an override declare its own defaults.
     */
    fun openSportsbookWrapper(
        menuItemStyle: MenuItemWrapperStyle,
        action: String? = null,
        toTab: Boolean = true
    )

    /**
     * Takes the same default arguments as openSportsbookWrapper.
     */
    fun openSportInsightsWrapper(
        menuItemStyle: MenuItemWrapperStyle,
        action: String? = null,
        toTab: Boolean = true
    )
}

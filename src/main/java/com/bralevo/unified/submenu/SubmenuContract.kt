/*
 * Defines the view, presenter and navigator contracts of a submenu screen as nested interfaces of
 * one class. The presenter extends the header presenter and takes item clicks and toggle changes,
 * while the view shows a title, a list of SubmenuItem rows, scrolling, a biometrics dialog and an
 * inbox count. The navigator merges three handler interfaces, leaves several navigation members as
 * empty bodies and sends three members to a chosen parent.
 */
package com.bralevo.unified.submenu

import android.content.Context
import android.os.Bundle
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuParent
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.IMenuActionHandler
import com.bralevo.unified.common.MenuActionHandler
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

class SubmenuContract {

    interface View : IView {

        fun getViewContext(): Context

        fun getParentMenu(): MenuParent

        fun showTitle(groupingText: String?)

        fun showItems(items: List<SubmenuItem>)

        fun updateItems()

        fun scrollContentUp()

        fun showBiometricsEnabledDialog()

        fun updateInboxMessagesItem(count: Int)
    }

    interface Presenter : HeaderContract.Presenter {

        fun onItemClick(item: SubmenuItem)

        fun onItemChanged(item: SubmenuItem, checked: Boolean)

    }

    interface Navigator : IMenuActionHandler, MenuActionHandler, ICommonNavigator {

        /**
         * These empty overrides make the submenu navigator do nothing for these navigation
         * requests, unless an implementer overrides them again.
         */
        override fun showAutoLogin(impersonateAccount: String?, toolParameter: String?, piin: String?, type: String?, bundle: Bundle?) {}

        override fun launchApp(fromBingoDeposit: Boolean) {}

        override fun processDeepLink(fromBingoDeposit: Boolean) {}

        override fun showSearch() {}

        override fun navigateToForceUpdateScreen() {}

        override fun goToBingoScreen() {}

        override fun showGameDownloadScreen(gameInfo: LobbyGameInfo, gameSource: String, clipboardString: Bundle?, searchValue: Boolean) {
            // The qualified super call runs the ICommonNavigator implementation of this member.
            super<ICommonNavigator>.showGameDownloadScreen(gameInfo, gameSource, clipboardString, searchValue)
        }

        override fun reloadSportsPage(url: String) {
            super<ICommonNavigator>.reloadSportsPage(url)
        }

        override fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, value: String?) {
            // Menu actions run through the MenuActionHandler implementation, not another parent's.
            super<MenuActionHandler>.handleMenuAction(menuItemStyle, value)
        }
    }
}

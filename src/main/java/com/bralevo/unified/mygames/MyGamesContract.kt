/*
 * Declares the view, navigator and presenter roles for the my-games screen. The view pairs IView
 * with ScrollableUp, and the presenter adds nothing to the header presenter contract.
 */
package com.bralevo.unified.mygames

import android.os.Bundle
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView
import com.bralevo.unified.view.tab.ScrollableUp

interface MyGamesContract {

    interface View : IView, ScrollableUp {

    }

    /**
     * Empty default bodies for six ICommonNavigator methods mean an implementation only overrides
     * the remaining ones.
     */
    interface Navigator : ICommonNavigator {
        override fun processDeepLink(attachToRoot: Boolean) {}
        override fun showAutoLogin(login: String?, password: String?, gameName: String?, gameSubPage: String?, promotionSubPage: Bundle?) {}
        override fun goToBingoScreen() {}
        override fun navigateToForceUpdateScreen() {}
        override fun launchApp(b: Boolean) {}
        override fun showSearch() {}
    }

    interface Presenter : HeaderContract.Presenter
}

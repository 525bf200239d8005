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

    interface Navigator : ICommonNavigator {
        /**
         * Every navigation action has an empty default body, so an implementation only overrides
         * the ones it actually supports.
         */
        fun processDeepLink(attachToRoot: Boolean) {}
        fun showAutoLogin(login: String?, password: String?, gameName: String?, gameSubPage: String?, promotionSubPage: Bundle?) {}
        fun goToBingoScreen() {}
        fun navigateToForceUpdateScreen() {}
        fun launchApp(b: Boolean) {}
        fun showSearch() {}
    }

    interface Presenter : HeaderContract.Presenter
}

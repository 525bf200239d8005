/*
 * Declares the view, navigator and presenter roles for the section details screen. The view is
 * given a list of games to show, and the presenter exposes the current sort state and reacts to
 * sort changes and sort button clicks.
 */
package com.bralevo.unified.main.gamelist.sectiondetails

import android.os.Bundle
import com.bralevo.middle.settings.OptionState
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.ui.IView

interface GameSectionDetailsContract {
    interface View : IView {
        fun fillList(games: List<LobbyGameInfo>)
    }

    /**
     * Gives these ICommonNavigator members empty default bodies, so implementers override only
     * what this screen uses and calls to the rest do nothing.
     */
    interface Navigator : ICommonNavigator {
        override fun launchApp(finishActivity: Boolean) {}
        override fun processDeepLink(finishActivity: Boolean) {}
        override fun showSearch() {}
        override fun goToBingoScreen() {}
        override fun navigateToForceUpdateScreen() {}
        override fun showAutoLogin(message: String?, okButton: String?, cancelButton: String?, code: String?, supportInfo: Bundle?) {}
    }

    interface Presenter : PresenterWithGameItem {
        val sortState: OptionState?
        fun onSortingChanged()
        fun sortButtonClicked()
    }
}

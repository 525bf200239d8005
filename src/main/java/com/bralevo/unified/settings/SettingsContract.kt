/*
 * Declares the settings screen's MVP contract: the presenter reacts to toggles and taps on
 * SettingItem rows, the view receives the row list to show, and the navigator opens the game
 * management or about screens.
 */
package com.bralevo.unified.settings

import android.os.Bundle
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

interface SettingsContract {

    interface View: IView {
        fun showSettingItems(items: List<SettingItem>)
    }

    interface MenuActionHandler {
        fun showGameManagementScreen(fromSearch: Boolean, gameSource: String? = null, isFullArt: Boolean = true)
        fun showAboutScreen()
    }

    /**
     * Gives empty bodies to these ICommonNavigator members, so an implementer only has to supply
     * the two MenuActionHandler screens; calling any of them here does nothing.
     */
    interface Navigator : ICommonNavigator, MenuActionHandler {
        override fun navigateToForceUpdateScreen() {}
        override fun launchApp(hasBingo: Boolean) {}
        override fun processDeepLink(showSearch: Boolean) {}
        override fun showSearch() {}
        override fun showAutoLogin(cashierAddress: String?, token: String?, sessionId: String?, extra: String?, bundle: Bundle?) {}
        override fun goToBingoScreen() {}
    }

    interface Presenter: HeaderContract.Presenter {
        fun onSettingItemChanged(settingItem: SettingItem, isChecked: Boolean)
        fun onSettingItemClick(settingItem: SettingItem)
    }
}

/*
 * Navigator contract that adds goToCasino and goToPromotions to ICommonNavigator. It gives empty
 * bodies to several inherited navigation calls, so implementers override only what they need.
 */
package com.bralevo.unified.common

import android.os.Bundle
import com.bralevo.unified.commons.model.LobbyGameInfo

interface GoToMainNavigator : ICommonNavigator {
    fun goToCasino()
    override fun goToBingoScreen() {}
    fun goToPromotions()
    override fun launchApp(isLaunchRequested: Boolean) {}
    override fun navigateToForceUpdateScreen() {}
    override fun processDeepLink(fromDeepLinkScreen: Boolean) {}
    /**
     * Overridden only to call ICommonNavigator's default, and showGameDownloadScreen does the
     * same.
     */
    override fun reloadSportsPage(url: String) {
        super.reloadSportsPage(url)
    }

    override fun showAutoLogin(username: String?, password: String?, autologinSso: String?, token: String?, success: Bundle?) {}
    override fun showGameDownloadScreen(gameInfo: LobbyGameInfo, gameSource: String, options: Bundle?, addToRecent: Boolean) {
        super.showGameDownloadScreen(gameInfo, gameSource, options, addToRecent)
    }

    override fun showSearch() {}
}

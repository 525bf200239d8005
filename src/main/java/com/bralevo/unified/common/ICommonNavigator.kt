/*
 * Combines header, external-page, deposit and game-runner navigation into one contract for
 * screens. The inherited bingo, search, deep-link, auto-login, app-launch and force-update calls,
 * plus showGameDownloadScreen, get empty bodies here, so an implementer overrides only what its
 * screen supports. Promotion clicks, game details, demo runs, external apps and browser URLs have
 * no body, and every implementer must supply them.
 */
package com.bralevo.unified.common

import android.os.Bundle
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.DepositNavigator
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.navigation.GameRunnerNavigator

interface ICommonNavigator : HeaderContract.Navigator, ExternalPageNavigator, DepositNavigator,
    GameRunnerNavigator {
    override fun goToBingoScreen() {}
    override fun showSearch() {}
    override fun processDeepLink(isAuthenticated: Boolean) {}
    override fun showAutoLogin(
        login: String?,
        password: String?,
        casinoId: String?,
        language: String?,
        loginInfo: Bundle?
    ) {
    }

    override fun launchApp(isUserAuthenticated: Boolean) {}
    override fun navigateToForceUpdateScreen() {}

    fun handlePromotionClick(item: PromotionItem)

    /**
     * view defaults to null but the required source comes after it, so a caller that leaves out
     * view must pass source by name.
     */
    fun showGameDetailsForce(gameInfo: LobbyGameInfo, view: IGameItemView? = null, source: String)

    fun runGameForDemo(gameInfo: GameInfo, gameBundle: Bundle?, webViewParams: Map<String, String>?)

    fun openExternalApp(packageId: String)

    /**
     * With the defaults, the game runner gets a null bundle and forcePlayReal is false.
     */
    fun showGameDownloadScreen(
        gameInfo: LobbyGameInfo,
        gameSource: String,
        gameRunnerBundle: Bundle? = null,
        forcePlayReal: Boolean = false
    ) {

    }

    fun openUrlInBrowser(url: String)


}

package com.bralevo.unified.gameadvisor

import android.os.Bundle
import com.bralevo.game.GameLayer
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.ui.IView
import kotlinx.coroutines.CoroutineScope

/**
 * The game advisor screen ("you may also like"): tabs of games related to the game just played.
 */
class GameAdvisorContract {

    interface View : IView {
        /** Shows the given item as the screen's only page. */
        fun setupTabs(item: GameAdvisorModel.Item?)

        fun refreshContent(items: List<GameAdvisorModel.Item>)

        fun setCurrentContentItem(position: Int)

        fun hideTabsLayout(hide: Boolean)

        fun checkHideTemporarily(hidden: Boolean)
    }

    interface Navigator : ICommonNavigator {
        /** Closes the advisor and asks the game screen that opened it to close too. */
        fun goToLobby()

        /** A tapped tile starts its game: the advisor hands it back to the game screen that opened it (runGame). */
        override fun showGameDownloadScreen(gameInfo: LobbyGameInfo, gameSource: String, gameRunnerBundle: Bundle?, forcePlayReal: Boolean) =
            runGame(LaunchGameParams(gameInfo.id, gameInfo, options = gameRunnerBundle, analyticsParams = GameLayer.Helper.analyticsParams(gameSource, gameSource)))
    }

    abstract class Presenter(
        view: View,
        navigator: Navigator,
        middleLayer: MiddleLayer,
        uiScope: CoroutineScope
    ) : BasePresenterWithGameItem<View, Navigator>(view, navigator, middleLayer, SOURCE, uiScope) {

        abstract fun onSaveInstanceState(state: Bundle?)

        abstract fun onTabSelected(position: Int)

        abstract fun onTabUnselected(position: Int)

        abstract fun onTabReselected(position: Int)

        abstract fun onSubTabClicked(parent: GameAdvisorModel.TabsItem?, subItem: GameAdvisorModel.Item?)

        abstract fun onClose()

        abstract fun onHideTemporarily(hide: Boolean)
    }

    companion object {
        const val SOURCE = "game_advisor"
    }
}

/*
 * Defines how the manual game-management screen is wired. The view shows progress, the game list
 * or an empty state, a Wi-Fi-only switch, a game-limit range and an approval dialog. The presenter
 * receives the user's actions: cancel, delete, Wi-Fi and limit changes, selection changes and
 * approval of removal.
 */
package com.bralevo.unified.gamemanagement.manual

import com.bralevo.unified.common.GoToMainNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.gamemanagement.BaseGameManagementView

interface GameManagementManualContract {

    interface View : BaseGameManagementView {

        fun showProgress()

        fun hideProgress()

        fun showNoGames()

        fun showGames(games: List<LobbyGameInfo>)

        fun setWifiOnly(wifiOnly: Boolean)

        /**
         * Takes the allowed range, from minGameLimit to maxGameLimit, together with the current
         * gameLimit.
         */
        fun setLimit(minGameLimit: Int, maxGameLimit: Int, gameLimit: Int)

        /**
         * Receives the games that are waiting for removal approval.
         */
        fun showApproveDialog(games: List<LobbyGameInfo>)

    }

    interface Navigator : GoToMainNavigator

    interface Presenter : PresenterWithGameItem {

        fun onCancelClicked()

        fun deleteGamesClicked(games: List<LobbyGameInfo>)

        fun onWifiOnlyChanged(wifiOnly: Boolean)

        fun onGameLimitChanged(gameLimit: Int)

        fun gamesSelectionChanged(games: List<LobbyGameInfo>)

        fun approveRemoveGamesClicked(games: List<LobbyGameInfo>)
    }

}

/*
 * Adapter that receives a game tile's callbacks and passes each one to a PresenterWithGameItem.
 * Downloads, favourites, info and menu actions all map onto presenter methods, and the tile view
 * is passed along where a transition may need it. Selection is deliberately ignored.
 */
package com.bralevo.unified.common

import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

open class GameItemCallbackWithPresenter(@JvmField val presenter: PresenterWithGameItem) : IGameItemView.ICallback {
    override fun onCancelDownloadClick(gameInfo: LobbyGameInfo) {
        presenter.cancelDownload(gameInfo)
    }

    /**
     * Calls the interface's default implementation instead of the presenter.
     */
    override fun onDeleteRecentlyClick(info: LobbyGameInfo) {
        super.onDeleteRecentlyClick(info)
    }

    override fun onFavouritesToggle(gameInfo: LobbyGameInfo, add: Boolean) {
        presenter.onFavoriteClicked(gameInfo, add)
    }

    override fun onIconGameInfoClicked(gameInfo: LobbyGameInfo, view: IGameItemView) {
        presenter.onIconGameInfoClicked(gameInfo, view)
    }

    override fun onItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView) {
        presenter.gameItemClicked(gameInfo, view)
    }

    /**
     * Maps each MenuAction to one presenter call. Play and PlayForReal go to separate presenter
     * methods, so they can treat game states differently.
     */
    override fun onMenuClick(gameInfo: LobbyGameInfo, menuAction: IGameItemView.MenuAction, view: IGameItemView) {
        when (menuAction) {
            IGameItemView.MenuAction.Play -> presenter.onPlayGameClicked(gameInfo, view)
            IGameItemView.MenuAction.Download -> presenter.downloadGame(gameInfo)
            IGameItemView.MenuAction.GameInfo -> presenter.onGameInfoClicked(gameInfo, view)
            IGameItemView.MenuAction.PlayForFun -> presenter.onPlayForFunClicked(gameInfo, view)
            IGameItemView.MenuAction.PlayForReal -> presenter.onPlayForRealClicked(gameInfo, view)
        }
    }

    override fun onPauseDownloadClick(gameInfo: LobbyGameInfo) {
        presenter.pauseDownload(gameInfo)
    }

    /**
     * Resume has no presenter method of its own and reuses downloadGame, the same call as a fresh
     * download.
     */
    override fun onResumeDownloadClick(gameInfo: LobbyGameInfo) {
        presenter.downloadGame(gameInfo)
    }

    override fun selectClicked(gameItemView: IGameItemView, gameInfo: LobbyGameInfo, selected: Boolean) {
        //no op
    }
}

/*
 * Drives a detail screen for one bingo game that may be null. getBingoGamesInfo collects detail
 * info from bingoLobbyClient and passes its text to the view, and onUserStateChanged shows loading
 * before repeating that request. A lazily built BingoTimer follows the lifecycle: onStart either
 * reports the finish at once or starts the timer, and onStop fully stops it.
 */
package com.bralevo.unified.bingo

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.unified.common.ICommonNavigator
import kotlinx.coroutines.launch

class BingoDetailsPresenter(
    view: BingoDetailsContract.View,
    navigator: ICommonNavigator,
    middleLayer: MiddleLayer,
    private val game: BingoGameDomain?,
    id: Long,
) : BaseBingoPresenterImpl<BingoDetailsContract.View, ICommonNavigator>(
    view, navigator, middleLayer, id
), BingoDetailsContract.Presenter {

    /**
     * The timer is built on first use from the game's id and remaining time, so a null game gives
     * an empty id and 0. The presenter passes itself as the timer's parent and turns adjustTime
     * off.
     */
    private val bingoTimer by lazy {
        BingoTimer(game?.gameId.orEmpty(), this, game?.timeRemaining ?: 0, adjustTime = false)
    }

    override fun getData(): BingoGameDomain? {
        return game
    }

    override fun getBingoGamesInfo() {
        presenterScope.launch(handler) {
            // Lookup is by game id; a null game asks with an empty id. Each emission shows its
            // text only when both the info model and text are present.
            bingoLobbyClient.getBingoGameDetailInfo(game?.gameId.orEmpty()).collect {
                it.bingoGetInfoModel?.run {
                    text?.let {
                        view.showDetailInfo(it)
                    }
                }
            }
        }
    }

    /**
     * The gameId argument is ignored, since this screen shows a single game.
     */
    override fun onFinishTicking(gameId: String) {
        view.onFinishTicking()
    }

    override fun onStart() {
        super.onStart()
        // Checking first means a screen reopened after the time has run out shows the finished
        // state instead of starting the timer.
        if (bingoTimer.timeReached()) {
            view.onFinishTicking()
        } else {
            bingoTimer.start(view)
        }
    }

    override fun onStop() {
        super.onStop()
        bingoTimer.fullStop()
    }

    override fun startTimer() {
        bingoTimer.start(view)
    }

    override fun clearAllTimers() {

    }

    override fun onUserStateChanged() {
        view.showLoading()
        getBingoGamesInfo()
    }

    override fun runGame() {
        runGame(game)
    }
}

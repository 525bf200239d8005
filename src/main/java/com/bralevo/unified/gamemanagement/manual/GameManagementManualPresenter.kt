/*
 * Presenter for a screen that manages downloaded games and shows how storage is split between them
 * and other apps. Refreshes come from three places: the game layer's downloaded flow, resume, and
 * user actions such as selecting or removing games. Each refresh reloads the list and recomputes
 * sizes for the view. Sizes depend on the cached allDownloadedGamesSize field, so any path that
 * calls getUsedByOtherAppsSpace must set that field first.
 */
package com.bralevo.unified.gamemanagement.manual

import android.annotation.SuppressLint
import com.bralevo.game.GameManagement
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.coroutines.asyncIO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class GameManagementManualPresenter(view: GameManagementManualContract.View,
                                    navigator: GameManagementManualContract.Navigator?,
                                    middleLayer: MiddleLayer,
                                    private val selectionManager: SelectionManager<LobbyGameInfo>, uiScope: CoroutineScope) :
    BasePresenterWithGameItem<GameManagementManualContract.View, GameManagementManualContract.Navigator>(view, navigator, middleLayer, "Game Management", uiScope),
    GameManagementManualContract.Presenter {

    private val gameManagement: GameManagement = middleLayer.gameLayer.gameManagement
    /**
     * Total size of all downloaded games, cached between refreshes. It stays 0 until a refresh or
     * removal assigns it, so a selection change before then reports sizes against zero.
     */
    private var allDownloadedGamesSize: Long = 0

    init {
        // flowOn moves only the upstream flow to IO, so onEach runs in uiScope and can touch the
        // view. After the first error, catch ends the collection and later download changes are no
        // longer observed.
        middleLayer.gameLayer.gameDownloadedFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                displayDownloadedGames()
                // False skips the progress animation for refreshes that come from the flow.
                updateGameDownloadedSize(false)
            }
            .onCompletion {
            }
            .catch {
                // errors are ignored
            }
            .launchIn(uiScope)
    }

    @SuppressLint("CheckResult")
    override fun gamesSelectionChanged(selection: List<LobbyGameInfo>) {
        uiScope.launch {
            try {
                // Any failure here, such as the !! on a null size, drops this update because the
                // catch below swallows it.
                val selectedGamesSize = withContext(Dispatchers.IO + Job()) {
                    gameManagement.getSelectedGamesSize(selection)!!
                }

                // The fourth value is the downloaded size minus the selected size. For example,
                // 500 downloaded and 120 selected gives 380 and 120.
                view.setSizes(
                    gameManagement.getTotalSpace(),
                    getUsedByOtherAppsSpace(),
                    allDownloadedGamesSize,
                    allDownloadedGamesSize - selectedGamesSize,
                    selectedGamesSize,
                    gameManagement.getFreeSpace()
                )
            } catch (error: Throwable) {
                // errors are ignored
            }
        }
    }

    /**
     * Used space minus the cached downloaded size. For example, 2000 used and 500 downloaded gives
     * 1500.
     */
    private fun getUsedByOtherAppsSpace() = gameManagement.getUsedSpace() - allDownloadedGamesSize

    override fun onGameLimitChanged(gameLimit: Int) {
        gameManagement.gameLimit = gameLimit
    }

    override fun onWifiOnlyChanged(wifiOnly: Boolean) {
        gameManagement.setWifiOnly(wifiOnly)
    }

    override fun headerClicked() {
        view.scrollContentUp()
    }

    override fun deleteGamesClicked(games: List<LobbyGameInfo>) {
        view.showApproveDialog(games)
    }

    override fun approveRemoveGamesClicked(games: List<LobbyGameInfo>) {
        view.showProgress()
        uiScope.launch {
            try {
                // The field is reassigned before setSizes so that getUsedByOtherAppsSpace
                // subtracts the size left after removal.
                allDownloadedGamesSize = withContext(Dispatchers.IO + Job()) {
                    gameManagement.removeGames(games)
                    gameManagement.getDownloadedGamesSize()!!
                }

                val totalSpace = gameManagement.getTotalSpace()

                view.setSizes(
                    totalSpace,
                    getUsedByOtherAppsSpace(),
                    allDownloadedGamesSize,
                    allDownloadedGamesSize,
                    0L,
                    gameManagement.getFreeSpace())
                view.hideProgress()
                displayDownloadedGames()
            } catch (error: Throwable) {
                // Cancellation is rethrown so the coroutine stops when the scope ends, instead of
                // touching the view.
                if (error is CancellationException) throw error
                // On failure the progress is hidden and the list is reloaded.
                view.hideProgress()
                displayDownloadedGames()
            }
        }
        // The ids are joined with a trailing space, so ids 3 and 7 become "3 7 ". The event is
        // sent right after the coroutine is launched, without waiting for the removal to succeed.
        val gamesBuilder = StringBuilder()
        for (game in games) {
            gamesBuilder.append(game.id).append(" ")
        }
        middleLayer.analytics.sendEvent(
            Events.just("remove_game")
                .withPlaceholder("{removed_games}", gamesBuilder.toString()))
    }

    override fun onCancelClicked() {
        // Cancelling is handled as an empty selection, which recomputes the sizes with nothing
        // selected.
        gamesSelectionChanged(emptyList())
    }

    private fun updateGameDownloadedSize(animateProgress: Boolean = true) {
        uiScope.launch {
            try {
                // Both lookups start before either is awaited, so they can overlap.
                val allDownloadsAsync = asyncIO {
                    gameManagement.getDownloadedGamesSize()!!
                }
                val selectedAsync = asyncIO {
                    gameManagement.getSelectedGamesSize(selectionManager.selection)!!
                }
                // This must be assigned before getUsedByOtherAppsSpace below, which reads the
                // field.
                allDownloadedGamesSize = allDownloadsAsync.await()

                val totalSpace = gameManagement.getTotalSpace()

                val usedSpace = getUsedByOtherAppsSpace()
                val allDownloadsSize = allDownloadedGamesSize
                val detailsAllDownloadsSize = allDownloadedGamesSize - selectedAsync.await()
                // Awaiting a finished Deferred again returns the same value without recomputing
                // it.
                val detailsSelectedDownloadsSize = selectedAsync.await()
                val freeSpace = gameManagement.getFreeSpace()

                view.setSizes(
                    totalSpace,
                    usedSpace,
                    allDownloadsSize,
                    detailsAllDownloadsSize,
                    detailsSelectedDownloadsSize,
                    freeSpace,
                )
                if (animateProgress) {
                    view.animateProgress()
                }
            } catch (error: Throwable) {
                // errors are ignored
            }
        }
    }

    private fun displayDownloadedGames() {
        val downloadedGames = gameManagement.downloadedGames

        // With no games, the limit and Wi-Fi controls are not updated.
        if (downloadedGames.isEmpty()) {
            view.showNoGames()
        } else {
            view.showGames(downloadedGames)

            view.setLimit(gameManagement.minLimit, gameManagement.maxLimit, gameManagement.gameLimit)
            view.setWifiOnly(gameManagement.onWifiOnly())
        }
    }

    override fun onResume() {
        uiScope.launch {
            try {
                withContext(Dispatchers.IO + Job()) {
                    // The refresh waits 200 ms before reading game state.
                    delay(200)
                }
                displayDownloadedGames()
                // Unlike flow-driven refreshes, this one uses the default and animates the
                // progress.
                updateGameDownloadedSize()
            } catch (error: Throwable) {
                // The screen going away (its scope cancelled) ends the refresh: its views are gone.
                if (error is CancellationException) throw error
                // Any other failure during the refresh falls back to the empty state.
                view.showNoGames()
            }
        }
    }

    override fun cancelDownload(gameInfo: LobbyGameInfo) {
        super.cancelDownload(gameInfo)
        // The list is redrawn after the base class cancels the download, so the cancelled game's
        // state is shown.
        displayDownloadedGames()
    }
}

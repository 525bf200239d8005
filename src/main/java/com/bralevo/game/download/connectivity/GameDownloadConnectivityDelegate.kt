/*
 * Ties the connectivity receiver to an activity's lifecycle and handles the buttons of the alert
 * it leads to. While the activity is resumed, a broadcast that passes the receiver's checks builds
 * an OnlyWifiException from the repository games whose ids match failed downloads, and shows the
 * common download error dialog. The answer comes back through onAlertButtonClicked. One button
 * resumes each listed game according to its current state, and the other clears the
 * failed-downloads list.
 */
package com.bralevo.game.download.connectivity

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.game.GameWrapperFactory
import com.bralevo.game.download.GameState
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.unified.AlertActivityDelegate
import com.bralevo.unified.commons.game.download.exception.OnlyWifiException
import com.bralevo.unified.commons.model.GameInfo

class GameDownloadConnectivityDelegate(
        private val activity: FragmentActivity,
        private val middleLayer: MiddleLayer
) : AlertActivityDelegate {

    private val connectivityBroadcastReceiver = GameDownloadConnectivityBroadcastReceiver(
            middleLayer.settings,
            {
                // Failed ids are collected into a set so that filtering the repository's games is
                // a membership lookup per game. Failed downloads with no matching repository game
                // are left out of the exception.
                val failedGameIds = DownloadManager
                        .get().getFailedDownloads()
                        .map { it.id }
                        .toSet()
                val exception = OnlyWifiException(
                        middleLayer.gamesRepository.games.filter { failedGameIds.contains(it.id) }
                )

                // dismiss last dialog
                (activity.supportFragmentManager.findFragmentByTag("FM_GAME_DOWNLOAD_ERROR_DIALOG") as? DialogFragment)?.dismissNow()

                // The earlier dialog is dismissed synchronously first, so repeated connectivity
                // changes replace the error dialog rather than stacking copies.
                middleLayer.lobby.commonDialogs.showGameDownloadErrorDialog(activity, exception)
            }
    )

    private val connectivityIntentFilter = IntentFilter().apply {
        addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    override fun onResume(activity: FragmentActivity) {
        // Registration lasts only between resume and pause, so no alerts are raised while the
        // activity is in the background.
        activity.registerReceiver(connectivityBroadcastReceiver, connectivityIntentFilter)
    }

    override fun onPause(activity: FragmentActivity) {
        // This must follow a matching onResume, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        activity.unregisterReceiver(connectivityBroadcastReceiver)
    }

    override fun onAlertButtonClicked(requestCode: Int, buttonId: Int, bundle: Bundle?) {
        when (requestCode) {
            // update on wifi only alert
            113 -> {
                when (buttonId) {
                    // The games come from the "gameInfo" parcelable array in the bundle. A missing
                    // bundle or key does nothing.
                    1001 -> {
                        // resume downloads or updates of the failed games
                        bundle?.getParcelableArray("gameInfo", GameInfo::class.java)?.toList()?.let {
                            it.forEach { info ->
                                val state = GameWrapperFactory.getGameWrapper(info).createDownloadInfo(activity, info).state
                                when (state) {
                                    // Paused or never-started games are downloaded again, while
                                    // games caught mid-update go through updateGame instead.
                                    GameState.Paused, GameState.Non -> {
                                        middleLayer.gameLayer.downloadGame(info,true)
                                    }
                                    GameState.CheckingUpdate, GameState.WaitingForUpdate -> {
                                        middleLayer.gameLayer.updateGame(info,true)
                                    }
                                    else -> {
                                        // nop
                                    }
                                }
                            }
                        }
                    }
                    1002 -> {
                        // Clearing the list makes the receiver's failed-download check come up
                        // empty, so the alert stays quiet until something fails again.
                        DownloadManager.get().removeFailedDownloads()
                    }
                }
            }
        }
    }
}

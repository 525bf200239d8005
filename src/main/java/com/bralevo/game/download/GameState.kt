package com.bralevo.game.download

import com.bralevo.middle.downloadmanager.DownloadItem

/**
 * Where a game stands on the device: not there, being downloaded or installed, installed, or
 * going through an update.
 */
enum class GameState {
    Non,
    Downloading,
    Paused,
    Downloaded,
    Installing,
    Installed,
    Failed,
    Deleting,
    CheckingUpdate,
    WaitingForUpdate,
    Updating,
    InstallingUpdate;

    companion object {
        @JvmStatic
        fun isUpdate(state: GameState?): Boolean =
            state == CheckingUpdate || state == WaitingForUpdate || state == Updating || state == InstallingUpdate

        /**
         * The game state a state of its download leads to. While an update runs, the game keeps
         * an update state: it is Updating while the files come, InstallingUpdate once they are
         * there, and back at its update state when the download stops.
         */
        @JvmStatic
        fun mapFromDownloadState(oldState: GameState, downloadState: DownloadItem.State): GameState =
            if (isUpdate(oldState)) {
                when (downloadState) {
                    DownloadItem.State.InQueue, DownloadItem.State.Downloading -> Updating
                    DownloadItem.State.Downloaded -> InstallingUpdate
                    else -> oldState
                }
            } else {
                when (downloadState) {
                    DownloadItem.State.Non -> oldState
                    DownloadItem.State.InQueue, DownloadItem.State.Downloading -> Downloading
                    DownloadItem.State.Paused -> Paused
                    DownloadItem.State.Downloaded -> Downloaded
                    DownloadItem.State.Failed -> Failed
                    DownloadItem.State.Canceled -> Non
                }
            }
    }
}

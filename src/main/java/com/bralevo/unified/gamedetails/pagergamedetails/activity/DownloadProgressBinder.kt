/*
 * Shows one holder's download progress: the game layer's progress flow for the holder's game,
 * minus null events, becomes Downloading states that reach the holder.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class DownloadProgressBinder(
    private val activity: PagerGameDetailsActivity,
    private val holder: PagerGameDetailsAdapter.GameViewHolder
) {

    suspend fun bind() {
        // flowOn moves only the upstream mapping to Dispatchers.Default; collect, and so every
        // holder update, runs in the context that called bind().
        DownloadProgressMapFlow(activity.middleLayer.gameLayer.getGameDownloadProgressFlow(holder.mGameInfo).filterNotNull())
            .flowOn(Dispatchers.Default)
            .collect(DownloadingCollector(holder))
    }
}

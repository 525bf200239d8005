/*
 * Runs four concurrent observers for a pager view holder while the activity is started. All of
 * them are cancelled on stop and relaunched on the next start.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

private suspend fun PagerGameDetailsActivity.observeWhenStarted(holder: PagerGameDetailsAdapter.GameViewHolder) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { gameLaunchFailureObserver(holder.playForMoneyButton) }
        launch { observeDownloadStateForHolder(holder) }
        launch { observeGameInfoFlowForHolder(holder) }
        launch { observeSelectedItemFlow(holder) }
    }
}

/*
 * Starts a UI-scope collection of the game busy flow that refreshes the adapter whenever the game
 * leaves a round or autoplay, and stores its job in the shared reference.
 */
package com.bralevo.unified.dialogs.toaster

import android.app.Activity
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal fun ToasterDelegate.collectGameBusy(
    gameOpenedJob: Ref.ObjectRef<Job?>,
    activity: Activity
) {
    // Cancelling first stops an earlier collection from also refreshing the adapter.
    gameOpenedJob.element?.cancelSafely()
    // Emits once per switch from busy to idle: true, true, false, false gives one refresh; errors
    // are logged.
    gameOpenedJob.element = (activity as MultipleGamesActivity).gameContextProvider.gameContext
        .gameBusyManager.busyFlow
        .map { it.isGameRound || it.isAutoplay }
        .distinctUntilChanged()
        .filter { !it }
        .flowOn(Dispatchers.IO)
        .onEach { adapter.notifyDataSetChanged() }
        .onCompletion { }
        .catch { Logger.logBooleanFlowError(it) }
        .launchIn(uiScope)
}

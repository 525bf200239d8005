package com.bralevo.unified.debug

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Shows the VelveTec error dialog with an empty error list.
 */
internal suspend fun DebugWindow.showVelveTecErrorDialog(context: CoroutineContext) {
    // Catching Throwable also swallows a failed activity cast and coroutine cancellation.
    try {
        withContext(context) {
            middle.velveTecHelper.showErrorVelveTecDialog(
                emptyList(),
                (activity as FragmentActivity).supportFragmentManager
            )
        }
    } catch (e: Throwable) {
        // Failures of this debug action are ignored
    }
}

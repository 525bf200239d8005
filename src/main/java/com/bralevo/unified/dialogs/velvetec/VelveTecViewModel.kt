/*
 * Lets the VelveTec dialog report its result and retry a foreground check through a
 * VelveTecHelper. retry runs the increment and then the check on the IO dispatcher inside
 * viewModelScope, and it logs any failure instead of rethrowing it. shouldShowRetryButton tests
 * the helper's retryCount.
 */
package com.bralevo.unified.dialogs.velvetec

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralevo.middle.features.velvetec.VelveTecHelper
import com.bralevo.unified.utils.Logger
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the VelveTec dialog.
 */
class VelveTecViewModel(private val velveTecHelper: VelveTecHelper) : ViewModel() {

    /**
     * Sets the dialog result
     */
    fun cancel(cancelled: Boolean) {
        velveTecHelper.setDialogResult(cancelled)
    }

    /**
     * Increments retry count and restart checkForeground
     */
    fun retry() {
        // The IO dispatcher keeps the helper calls off the main thread.
        val context: CoroutineContext = Dispatchers.IO + Job()
        viewModelScope.launch {
            try {
                withContext(context) {
                    // The count is increased before the check runs.
                    velveTecHelper.incrementRetryCount()
                    velveTecHelper.checkForeground()
                }
            } catch (e: Throwable) {
                // On the JVM, kotlinx CancellationException is the java.util.concurrent one, so
                // coroutine cancellation is caught here and logged wrapped with a caller frame's
                // class name; other errors are logged unchanged.
                if (e is CancellationException) {
                    Logger.e(
                        kotlinx.coroutines.CancellationException(
                            "Cancellation of " + Thread.currentThread().stackTrace[2].className, e
                        )
                    )
                } else {
                    Logger.e(e)
                }
            }
        }
    }

    /**
     * True once retryCount is above zero, for example 1 after one counted retry.
     */
    fun shouldShowRetryButton() = velveTecHelper.retryCount > 0

}

/*
 * Runs the check block on the supplied coroutine context and swallows every throwable it raises,
 * logging it at debug level instead of passing it on. A cancellation is wrapped in a new
 * CancellationException that names a class from the current stack before it is logged.
 */
package com.bralevo.middle.features.velvetec

import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class VelveTecCheckExecutor(private val context: CoroutineContext, private val receiver: Logger,
                                      private val helper: VelveTecHelper) {
    suspend fun CoroutineScope.execute() {
        try {
            withContext(context) {
                with(VelveTecCheckBlock(helper)) {
                    invoke()
                }
            }
        } catch (t: Throwable) {
            if(t is CancellationException) {
                // A fixed frame of the current thread's stack trace supplies the class name for
                // the message.
                val details = "Cancellation of ${Thread.currentThread().stackTrace[2].className}"
                receiver.d(Logger.FT_PLUGIN, Logger.ACTION, CancellationException(details, t).toString())
            } else {
                receiver.d(Logger.FT_PLUGIN, Logger.ACTION, t.toString())
            }
        }
    }
}

/*
 * Fetches a Qualtrics survey URL on the given context, with a two-second time limit. The result
 * goes to process as a message or as null, and any failure goes to onError.
 */
package com.bralevo.middle.waitingmessages

import com.bralevo.unified.commons.model.message.QualtricsWaitingMessage
import com.bralevo.unified.utils.Logger
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal class QualtricsMessagesTask(
    private val context: CoroutineContext,
    private val onError: (Throwable) -> Unit,
    private val process: (QualtricsWaitingMessage?) -> Unit,
    private val impl: WaitingMessagesManagerImpl
) {

    suspend fun execute() {
        try {

            val url = withContext(context) {
                // When the time limit runs out, withTimeout throws TimeoutCancellationException,
                // which is a CancellationException, so the catch below wraps it.
                withTimeout(2000L) {
                    impl.surveyImpl.getQualtricsSurveyUrl() ?: ""
                }
            }

            // A null URL was turned into "" above, so a null, empty or whitespace-only URL all
            // lead to process(null).
            if (url.isBlank()) {
                process(null)
                return
            }

            process(
                QualtricsWaitingMessage(url)
            )

        } catch (exception: Throwable) {

            // Because process runs inside the try, its exceptions also reach onError.
            val cause = when (exception) {

                is CancellationException -> kotlinx.coroutines.CancellationException(
                    "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                    exception
                )

                else -> exception
            }

            Logger.isLoggableLevel(5)

            onError(cause)
        }
    }
}

/*
 * Asks impl.umsService for waiting messages of the given types, with a two-second time limit. The
 * list goes to process, and any failure goes to onError.
 */
package com.bralevo.middle.waitingmessages

import com.bralevo.unified.commons.model.message.Message
import com.bralevo.unified.commons.model.message.WaitingMessageType
import com.bralevo.unified.utils.Logger
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal class WaitingMessagesTask(
    private val context: CoroutineContext,
    private val onError: (Throwable) -> Unit,
    private val process: (List<Message>) -> Unit,
    private val impl: WaitingMessagesManagerImpl,
    private vararg val types: WaitingMessageType
) {

    suspend fun execute() = try {

        val messages =
            withContext(context) {
                withTimeout(2000L) {
                    // The spread operator copies the vararg types into a new array for the service
                    // call.
                    impl.umsService.getWaitingMessages(arrayOf(*types))
                }
            }

        // A null result is passed on as an empty list, and exceptions thrown by process are caught
        // below as well.
        process(messages.orEmpty())

    } catch (exception: Throwable) {

        // A cancellation, including the timeout above, is rewrapped with a message naming the
        // class from the third stack frame. Any other error is passed on unchanged.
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

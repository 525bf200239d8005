package com.bralevo.unified.html.game

import com.bralevo.unified.utils.coroutines.complete
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

// Waits for the game to confirm the close request while the communication job is still running.
internal fun HtmlGameFragment.closeGameAction(): suspend CoroutineScope.() -> Unit = {
    suspendCoroutine<Unit> { continuation ->
        val job = postCommunicationJob
        // Without a running communication job or a required close request, nothing can answer, so
        // the close completes at once.
        if (messageManager.isCloseRequestNeeded && job != null && job.isActive) {
            // The continuation resumes only when this callback fires; if it never fires, the close
            // stays suspended.
            messageManager.closeGameRequest { completeGameClose(continuation) }
        } else {
            continuation.complete()
        }
    }
}

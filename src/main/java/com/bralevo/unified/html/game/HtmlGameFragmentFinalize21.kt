/*
 * Finishes a game close: removes this game's window session, cancels the post-communication job,
 * then resumes the suspended caller.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.complete
import kotlin.coroutines.Continuation

internal fun HtmlGameFragment.completeGameClose(continuation: Continuation<Unit>) {
    presenter.removeWindowSessionId(requireActivity(), gameId)
    postCommunicationJob.cancelSafely()
    continuation.complete()
}

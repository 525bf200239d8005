/*
 * Handles a user-state flow failure only by logging it with the supplied logger; no fallback state
 * is emitted.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<UserState>.onStartUserStateError(
    logger: Logger,
    e: Throwable
) {
    logger.e(e)
}

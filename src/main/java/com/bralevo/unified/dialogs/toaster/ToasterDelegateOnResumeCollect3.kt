/*
 * Logs errors from the user-state flow with a fixed message and the cause; the collector parameter
 * is unused.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

private suspend fun logUserStateError(collector: FlowCollector<UserState>, cause: Throwable, logger: Logger) {
    logger.exception("Something went wrong getting user state", cause)
}

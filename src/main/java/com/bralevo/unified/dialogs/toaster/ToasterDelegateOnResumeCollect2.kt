/*
 * Handles errors of the user-state flow by doing nothing, so they are dropped.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.FlowCollector

private suspend fun ignoreUserStateError(collector: FlowCollector<UserState>, cause: Throwable) { /* errors are ignored here */ }

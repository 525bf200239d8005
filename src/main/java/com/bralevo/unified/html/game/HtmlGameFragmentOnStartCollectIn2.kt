/*
 * Error handler for user-state flows that drops any throwable silently.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.FlowCollector

internal val ignoreUserStateErrors: suspend FlowCollector<UserState>.(Throwable) -> Unit = { }

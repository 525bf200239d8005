/*
 * A no-op handler for LoginEvent flow errors whose signature matches Flow.catch's action.
 */
package com.bralevo.unified

import com.bralevo.middle.userservice.LoginEvent
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<LoginEvent>.ignoreLoginEventError(e: Throwable) {}

/*
 * Builds a message-flow error handler from a Logger; the handler ignores the throwable and emits
 * nothing.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.html.protocols.ExecutableMessage
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal fun Logger.messageErrorHandler(): suspend FlowCollector<ExecutableMessage>.(Throwable) -> Unit = { }

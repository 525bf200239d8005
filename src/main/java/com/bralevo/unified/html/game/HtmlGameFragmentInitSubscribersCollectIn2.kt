/*
 * Empty error handler for message flows: any throwable is dropped, nothing emitted.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.html.protocols.ExecutableMessage
import kotlinx.coroutines.flow.FlowCollector

internal val ignoreMessageErrors: suspend FlowCollector<ExecutableMessage>.(Throwable) -> Unit = { }

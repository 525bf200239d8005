/*
 * Maps raw message strings to executable messages, converting each lazily as the flow is
 * collected.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.html.protocols.ExecutableMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun HtmlGameFragment.toExecutableMessages(messages: Flow<String>): Flow<ExecutableMessage> =
    messages.map { message -> toExecutableMessage(message) }

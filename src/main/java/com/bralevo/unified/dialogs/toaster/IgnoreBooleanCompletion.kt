/*
 * Completion handler for Boolean flows that ignores the cause and does nothing.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.FlowCollector

internal fun FlowCollector<Boolean>.ignoreBooleanCompletion(e: Throwable?) {}

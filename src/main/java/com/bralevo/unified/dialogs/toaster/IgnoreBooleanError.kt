/*
 * Error handler for Boolean flow collectors; it discards the throwable without acting.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.FlowCollector

internal fun FlowCollector<Boolean>.ignoreBooleanError(e: Throwable?) {}

/*
 * Error handler for busy-event flow collectors that discards the throwable silently.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.commons.busy.BusyManager
import kotlinx.coroutines.flow.FlowCollector

internal fun FlowCollector<BusyManager.BusyEvent>.ignoreBusyEventError(e: Throwable?) {}

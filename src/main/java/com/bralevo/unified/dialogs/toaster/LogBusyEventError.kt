/*
 * Logger extension for busy-event flow errors; its body ignores the throwable.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.utils.Logger

internal fun Logger.logBusyEventError(e: Throwable?) {}

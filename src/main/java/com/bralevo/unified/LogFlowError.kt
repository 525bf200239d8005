/*
 * Error handler for a Boolean flow collector whose body touches neither logger nor error.
 */
package com.bralevo.unified

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Boolean>.logError(logger: Logger, e: Throwable) {
    // the error is dropped
}

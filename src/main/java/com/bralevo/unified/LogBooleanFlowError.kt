/*
 * Wraps a nullable Boolean flow so upstream exceptions go to the logger's e and then end the flow
 * instead of reaching the collector.
 */
package com.bralevo.unified

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

suspend fun FlowCollector<Boolean>.logBooleanFlowError(e: Throwable, logger: Logger) {}

@Suppress("EXTENSION_SHADOWED_BY_MEMBER", "LocalVariableName")
suspend fun Flow<Boolean>?.logBooleanFlowError(Logger: Logger): Flow<Boolean>? {
    // A null flow stays null; catch sees only upstream errors, so exceptions thrown by the
    // collector still propagate.
    return this?.catch { e ->
        Logger.e(e)
    }
}

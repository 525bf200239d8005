/*
 * Logs upstream errors of an Int flow to the given Logger, then completes; null stays null.
 */
package com.bralevo.unified

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

@Suppress("EXTENSION_SHADOWED_BY_MEMBER", "LocalVariableName")
fun Flow<Int>?.logIntFlowError(Logger: Logger): Flow<Int>? {
    return this?.catch { e ->
        Logger.e(e)
    }
}

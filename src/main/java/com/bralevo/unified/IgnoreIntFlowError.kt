/*
 * Drops upstream errors from an Int flow; null stays null.
 */
package com.bralevo.unified

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Flow<Int>?.ignoreIntFlowError(): Flow<Int>? {
    return this?.catch { }
}

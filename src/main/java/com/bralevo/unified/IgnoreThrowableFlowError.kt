/*
 * Swallows any error reaching a Throwable flow collector; nothing is emitted or rethrown.
 */
package com.bralevo.unified

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Throwable>.ignoreError(e: Throwable) {
    //ignore
}

/*
 * Swallows errors from a Boolean flow without emitting or rethrowing anything.
 */
package com.bralevo.unified.html.game

import kotlinx.coroutines.flow.FlowCollector

class BooleanEmptyCatchHandler {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {}
}

/*
 * Flow error handler that swallows the throwable without emitting or logging anything.
 */
package com.bralevo.game

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Unit>.ignoreError(e: Throwable) {}

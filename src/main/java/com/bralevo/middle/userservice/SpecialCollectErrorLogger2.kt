/*
 * Logs the throwable it is handed as an error, prefixed with its own class name; the collector
 * goes unused.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialCollectErrorLogger2(private val logger: Logger) {
    internal suspend fun handle(collector: FlowCollector<Unit>, e: Throwable) {
        logger.e("${this::class.simpleName} catch $e")
    }
}

/*
 * Handler with the flow-error signature; invoke emits nothing to the collector.
 */
package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.FlowCollector

class LoadUrlEmptyErrorHandler() {
    // Errors are ignored.
    suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable) {
    }
}

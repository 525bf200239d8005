package com.bralevo.unified.externalpage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Neither collector nor e is used, so nothing is emitted after an error.
 */
class ExternalPageFragmentInitWebViewCollectInDefault11 {
    // Default error handler: the error is ignored.
    suspend operator fun invoke(collector: FlowCollector<in String>, e: Throwable) {
    }
}

package com.bralevo.unified.externalpage

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Neither collector nor e is used, so nothing is emitted after an error; logger is
 * constructor-only.
 */
class ExternalPageFragmentInitWebViewCollectInDefault3(
    val logger: Logger
) {
    // The error is swallowed; the logger is held but not called.
    suspend operator fun invoke(collector: FlowCollector<in String>, e: Throwable) {
    }
}

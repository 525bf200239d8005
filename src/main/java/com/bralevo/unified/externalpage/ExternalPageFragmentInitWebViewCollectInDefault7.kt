package com.bralevo.unified.externalpage

/**
 * Exceptions thrown by onEach propagate unchanged to the collecting coroutine.
 */
class ExternalPageFragmentInitWebViewCollectInDefault7(
    val onEach: (Any?) -> Unit
) {
    // Forwards each collected value to onEach.
    suspend operator fun invoke(value: Any?) {
        onEach(value)
    }
}

/*
 * Sends a LoadState to the callback for its case. Every callback defaults to a no-op, so callers
 * pass only the cases they handle.
 */
package com.bralevo.unified.splashscreen.certification_screen.certificates

fun <T> LoadState<T>.doOn(
    idle: () -> Unit = {},
    loading: () -> Unit = {},
    data: (T) -> Unit = {},
    error: (Throwable) -> Unit = {},
) {
    when (this) {
        LoadState.Idle -> idle()
        LoadState.Loading -> loading()
        is LoadState.Data -> data(this.data)
        is LoadState.Error -> error(this.error)
    }
}

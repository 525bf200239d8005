/*
 * Four stages of a load. The Nothing-typed cases fit any LoadState<T> through the out variance.
 */
package com.bralevo.unified.splashscreen.certification_screen.certificates

sealed class LoadState<out T> {
    object Idle : LoadState<Nothing>()
    object Loading : LoadState<Nothing>()
    class Data<out T>(val data: T) : LoadState<T>()
    class Error(val error: Throwable) : LoadState<Nothing>()
}

package com.bralevo.unified.utils.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import com.bralevo.unified.utils.Logger

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

val uiScopeNonCancelable by lazy { MainScope() }
val ioScopeNonCancelable by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

suspend fun <T> asyncIO(
    block: suspend () -> T
): Deferred<T> {
    // The Deferred runs under a supervisor child of the caller's Job and is returned without
    // waiting for block to finish. It is cancelled with the caller; a failure of block is thrown
    // at await and does not cancel the caller.
    val supervisor = SupervisorJob(currentCoroutineContext()[Job])
    return CoroutineScope(currentCoroutineContext() + supervisor).async(Dispatchers.IO) { block() }
        .also { it.invokeOnCompletion { supervisor.complete() } }
}

/** Cancels all coroutines started by this CoroutineScope, but does not cancel the scope itself */
fun CoroutineScope?.cancelChildren() {
    this?.coroutineContext?.cancelChildren()
}

/** Cancels this Job if it is still active */
fun Job?.cancelSafely() {
    if (this != null && this.isActive) {
        this.cancel()
    }
}

fun <CO : Any> CoroutineScope.execute(
    task: suspend () -> CO,
    onError: (Throwable) -> Unit = Logger::e,
    onComplete: () -> Unit = {},
    context: CoroutineContext = Dispatchers.IO + Job(),
    onResult: (CO) -> Unit = {},
): Job {
    return launchCatching(onError = onError, onComplete = onComplete) {
        // The default context carries a fresh Job, so cancelling the launched Job does not cancel
        // task.
        val result = withContext(context) { task() }
        onResult(result)
    }
}

val newIoScope get() = CoroutineScope(Dispatchers.IO + Job())

val newUiScope get() = CoroutineScope(Dispatchers.Main + Job())

/** Cancellations are reported to [onError] wrapped with the class name of the caller frame */
inline fun CoroutineScope.launchCatching(
    context: CoroutineContext = EmptyCoroutineContext,
    crossinline onError: (Throwable) -> Unit = Logger::e,
    crossinline onComplete: () -> Unit = {},
    crossinline block: suspend CoroutineScope.() -> Unit
) = launch(context) {
    try {
        block()
    } catch (t: Throwable) {
        // stackTrace[2] is a fixed frame offset from the thread's current stack, so the reported
        // class depends on how deep this call sits when the catch runs.
        if (t is CancellationException) onError(CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)) else onError(t)
    } finally {
        onComplete()
    }
}

fun Lifecycle.launchWhenResumed(
    block: suspend CoroutineScope.() -> Unit
): Job = coroutineScope.launch {
    repeatOnLifecycle(Lifecycle.State.RESUMED, block)
}

suspend inline fun <T, R> tryWithDefaultSuspendable(value: T, defaultValue: R, crossinline function: suspend T.() -> R): R {
    return try {
        value.function()
    } catch (e: Throwable) {
        Logger.e(e)
        defaultValue
    }
}

suspend fun <T> withErrorReturn(default: T, function: suspend () -> T): T {
    return try {
        function()
    } catch (e: Exception) {
        Logger.e(e)
        default
    }
}

/** Runs [function] up to [maxAttempts] times, waiting [ms] after each failure; the last attempt is not caught */
suspend fun <T> withRetry(maxAttempts: Int = 1, ms: Long = 0, function: suspend () -> T?): T? {
    // With maxAttempts 3 and ms 500, two caught attempts are each followed by a 500 ms wait, then
    // a third uncaught call; maxAttempts of 1 or less runs function once with no retry.
    repeat(maxAttempts - 1) {
        try {
            return function()
        } catch (e: Exception) {
            Logger.e(e)
            delay(ms)
        }
    }
    return function()
}

suspend fun <R> withRetry(
    onError: (tries: Int, error: Throwable) -> Boolean,
    main: suspend () -> R
): R {
    // Each retry nests a call and its try block, so the stack grows with the number of tries.
    suspend fun retryInternal(tries: Int): R = try {
        main()
    } catch (err: Throwable) {
        // tries starts at 0 and counts failures so far; onError returning false rethrows the
        // current error.
        if (onError(tries, err)) {
            retryInternal(tries + 1)
        } else {
            throw err
        }
    }
    return retryInternal(0)
}

/*
 * Wraps kotlinx.coroutines flows: collecting with callbacks in a scope or only while a lifecycle
 * is resumed, builders for single values, intervals and timers, a throttling operator, and
 * non-suspending emission into MutableSharedFlow. Both collect helpers go through
 * configureCollectFlow, so they share its dispatcher and error handling.
 */
package com.bralevo.unified.utils.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bralevo.unified.utils.Logger
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Cancelling the returned Job stops collection, and errors are caught by configureCollectFlow
 * instead of reaching coroutineScope.
 */
inline fun <T> Flow<T>.collectIn(
    coroutineScope: CoroutineScope,
    noinline onError: (Throwable) -> Unit = Logger::e,
    noinline onComplete: () -> Unit = { },
    noinline onEach: (T) -> Unit = {},
): Job = configureCollectFlow(onError, onComplete, onEach).launchIn(coroutineScope)

inline fun <T> LifecycleOwner.collectWhenResumed(
    flow: Flow<T>,
    coroutineScope: CoroutineScope = lifecycleScope,
    noinline onError: (Throwable) -> Unit = Logger::e,
    noinline onComplete: () -> Unit = { },
    noinline onEach: (T) -> Unit = { },
): Job {
    val configuredFlow = flow.configureCollectFlow(onError, onComplete, onEach)
    return coroutineScope.launch {
        // repeatOnLifecycle starts a fresh collection on each entry to RESUMED and cancels it on
        // leaving, so onComplete runs at every pause, not once.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            configuredFlow.collect()
        }
    }
}

/**
 * flowOn moves only the upstream to Dispatchers.IO, so the callbacks run in the collector's
 * context. catch is last, so it also takes exceptions from onEach or onComplete, hands them to
 * onError and ends the flow without rethrowing; onComplete runs first on normal end, failure or
 * cancellation.
 */
@PublishedApi
internal inline fun <T> Flow<T>.configureCollectFlow(
    noinline onError: (Throwable) -> Unit = Logger::e,
    noinline onComplete: () -> Unit = { },
    noinline onEach: (T) -> Unit = {},
): Flow<T> = flowOn(Dispatchers.IO)
    .onEach { onEach(it) }
    .onCompletion { onComplete() }
    .catch { onError(it) }

// Returns null when the timeout expires or the flow fails before a matching value arrives.
suspend fun <T> firstOrNullWithTimeout(
    flow: Flow<T>,
    timeoutMillis: Long,
    function: suspend (T) -> Boolean,
): T? {
    // runCatching also turns the exception first throws when the flow ends with no match into
    // null.
    return kotlin.runCatching {
        flow
            .timeout(timeoutMillis)
            .first(function)
    }.getOrNull()
}

fun <T> flowJust(block: suspend () -> T): Flow<T> =
    flow { emit(block()) }

fun flowInterval(period: Long, unit: TimeUnit): Flow<Long> = flowInterval(period, period, unit)

/**
 * The delay follows each emit, so a slow collector widens the gap; with period 2 seconds the
 * values 0 and 1 arrive at about 2 s and 4 s.
 */
fun flowInterval(initialDelay: Long, period: Long, unit: TimeUnit): Flow<Long> = flow {
    delay(unit.toMillis(initialDelay))
    var count = 0L
    while (currentCoroutineContext().isActive) {
        emit(count++)
        delay(unit.toMillis(period))
    }
}

fun flowTimer(millis: Long): Flow<Unit> = flow {
    delay(millis)
    emit(Unit)
}

fun flowTimer(duration: Long, unit: TimeUnit): Flow<Unit> = flow {
    delay(unit.toMillis(duration))
    emit(Unit)
}

fun <T> flowJust(value: T): Flow<T> = flow {
    emit(value)
}

// Passes a value on at once, then at most one each windowDuration ms: the last one that came meanwhile, so the
// latest value always passes (with windowDuration 1000, values at 0, 400 and 600 ms pass at 0 and 1000 ms as 0 and 600).
fun <T> Flow<T>.throttleLast(windowDuration: Long): Flow<T> = flow {
    // conflate lets the upstream keep running during the delay and keeps only its newest value.
    this@throttleLast.conflate().collect { value ->
        emit(value)
        delay(windowDuration)
    }
}

val <T> MutableSharedFlow<T>.hasObservers
    get() = subscriptionCount.value > 0

/**
 * When tryEmit finds the buffer full, the suspending emit runs in a launched coroutine, so the
 * caller never suspends.
 */
fun MutableSharedFlow<Unit>.onNext(context: CoroutineContext = Dispatchers.IO + Job()) {
    if (tryEmit(Unit)) {
        return
    }

    ioScopeNonCancelable.launch {
        withContext(context) {
            emit(Unit)
        }
    }
}

fun <T> MutableSharedFlow<T>.onNext(element: T, context: CoroutineContext = Dispatchers.IO + Job()) {
    if (tryEmit(element)) {
        return
    }

    ioScopeNonCancelable.launch {
        withContext(context) {
            emit(element)
        }
    }
}

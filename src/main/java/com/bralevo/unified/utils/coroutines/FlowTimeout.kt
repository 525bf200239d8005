package com.bralevo.unified.utils.coroutines

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.selects.select

/**
 * Emit values from the given [Flow] until the time between emissions exceeds the given [duration] in [timeUnit].
 * The timer starts right away and resets every time a value is emitted.
 * If this trigger a timeout, a [TimeoutException] will be thrown.
 * @param duration the max allowed duration, in [timeUnit], allowed by the flow between every value emit.
 * @param timeUnit the unit of [duration].
 * @param timeoutScope the scope used for creating the timeout logic, defaults to [CoroutineScope(Dispatchers.IO)].
 * @return A Flow that emits the values of this flow and fails with a [TimeoutException] once the timeout expires.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun<T> Flow<T>.timeout(duration: Long, timeUnit: TimeUnit, timeoutScope: CoroutineScope = CoroutineScope(Dispatchers.IO)): Flow<T> =
    timeout(timeUnit.toMillis(duration), timeoutScope)

/**
 * Emit values from the given [Flow] until the time in milliseconds between emissions exceeds the given [timeoutMillis].
 * The timer starts right away and resets every time a value is emitted.
 * If this trigger a timeout, a [TimeoutException] will be thrown.
 * @param timeoutMillis the max allowed duration, in milliseconds, allowed by the flow between every value emit.
 * @param timeoutScope the scope used for creating the timeout logic, defaults to [CoroutineScope(Dispatchers.IO)].
 * @return A Flow that emits the values of this flow and fails with a [TimeoutException] once the timeout expires.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun<T> Flow<T>.timeout(
    timeoutMillis: Long, timeoutScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
): Flow<T> {
    // Captured as a local because inside the flow builder, this refers to the collector, not the
    // upstream flow.
    val valueFlow = this
    return flow {
        coroutineScope {
            val values: ReceiveChannel<TimeoutState.Value<T>> = produce {
                //Listen for all future values from the current flow and emit them to the timeout workflow
                valueFlow.collect { value -> send(TimeoutState.Value(value)) }
            }
            //We use the producer scope to close the timeout producer after each run of delay()
            var timeoutProducer: ProducerScope<Unit>? = null
            // Initial lets the loop start before any value arrives, so the first timer covers the
            // wait for the first emission.
            var latest: TimeoutState = TimeoutState.Initial
            while (latest !is TimeoutState.Final) {
                // A fresh timer is produced each iteration, so each received value restarts the
                // full timeoutMillis window.
                val timeoutTrigger: ReceiveChannel<Unit> = timeoutScope.produce {
                    //Fetch the closable producer scope from each run of delay()
                    timeoutProducer = this
                    //Emit a timeout event if too much time have past
                    delay(timeoutMillis)
                    // The send only happens if the delay finishes before this producer is
                    // cancelled by an incoming value.
                    send(Unit)
                }
                //On each trigger, consume either the next value or the most recent timeout
                //If both trigger together, the value will be consumed first
                //This will trigger as soon the earliest trigger was fired
                select<Unit> {
                    // Both clauses are listed in order, and select prefers the first clause when
                    // both are ready.
                    values.onReceiveCatching { nextValue ->
                        //Cancel the time-emitter of this iteration
                        timeoutTrigger.cancel()
                        //Remember and emit the received value
                        if (nextValue.getOrNull() != null) {
                            // The getOrNull() result is non-null in this branch because a closed
                            // or failed channel returns null.
                            latest = nextValue.getOrNull()!!
                            // The emit runs in the collector's coroutine, so a slow downstream
                            // delays the next timer, not this one.
                            emit(nextValue.getOrNull()!!.value)
                        } else {
                            //Terminate while loop if the value-producer was closed
                            latest = TimeoutState.Final.Done
                        }
                    }
                    // A closed timer channel gives null here, and latest stays unchanged so the
                    // loop runs again.
                    timeoutTrigger.onReceiveCatching { result ->
                        //If we timeout - mark the state as timed out to end the loop
                        result.getOrNull()?.let {
                            // Any Final state ends the while loop, and Timeout is turned into an
                            // exception after it.
                            latest = TimeoutState.Final.Timeout
                        }
                    }
                }
            }
            //Close last timeout producer
            timeoutProducer?.close()
            //If we reached here and the latest value is a timeout - close down with timeout exception
            if (latest is TimeoutState.Final.Timeout) {
                // Throwing inside coroutineScope also cancels the values producer and its upstream
                // collection.
                throw TimeoutException("Timed out waiting for emission")
            }
        }
    }
}

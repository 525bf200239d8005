package com.bralevo.unified.utils.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Suspends until [block]'s callbacks complete or fail the continuation it is handed. */
suspend inline fun <T> completableCoroutine(crossinline block: (Continuation<T>) -> Unit): T =
    suspendCoroutine { block(it) }

fun Continuation<Unit>.complete() = resume(Unit)

/** Resumes the continuation with [value]. */
fun <T> Continuation<T>.complete(value: T) = resume(value)

/*
 * Ignores the given throwable and returns Unit; nothing is logged here.
 */
package com.bralevo.unified.sportswrapper

suspend fun onSportsReadyError(throwable: Throwable) = Unit

/*
 * Callbacks for a timer; only onTick must be implemented, and the other callbacks default to doing
 * nothing.
 */
package com.zennetix.sportsdk.utils

internal interface CoroutineTimerListener {
        fun onContinue() {}
        fun onStop(error: Exception? = null) {}
        fun onTick(seconds: Long?, error: Exception?)
        fun onPause(remainingTime: Long) {}
        fun onDestroy() {}
    }

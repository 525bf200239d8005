/*
 * An exception carrying a TimerErrorTypes value, whose message it reuses.
 */
package com.zennetix.sportsdk.utils

class TimerException(val type: TimerErrorTypes) : Exception(type.message)

package com.bralevo.unified.utils.coroutines

/**
 * Wrap to trace function delivery and execution exact status
 * */
sealed class TimeoutState {
    object Initial : TimeoutState()
    data class Value<T>(val value : T) : TimeoutState()
    /**
     * Terminal outcomes; grouped so both can be matched as one Final case.
     */
    sealed class Final : TimeoutState() {
        object Done : Final()
        object Timeout : Final()
    }
}

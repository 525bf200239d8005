package com.bralevo.unified.commons

import kotlinx.coroutines.flow.StateFlow

interface MessageCallback {
    /**
     * A StateFlow always holds a current value, so collectors get the present on-screen state at
     * once and then every change.
     */
    val isAnyMessageOnScreenFlow: StateFlow<Boolean>
}

package com.bralevo.unified.commons.dialogs

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether a message of this manager is on screen.
 */
interface MessageStateInterface {
    val isShown: StateFlow<Boolean>
}

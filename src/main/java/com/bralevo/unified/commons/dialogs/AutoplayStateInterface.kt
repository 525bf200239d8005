package com.bralevo.unified.commons.dialogs

import com.bralevo.unified.commons.busy.BusyManager
import kotlinx.coroutines.flow.StateFlow

/**
 * A message manager that follows the running game's busy and autoplay state, and asks the game to
 * stop its autoplay while a message has to be seen.
 */
interface AutoplayStateInterface {
    val isBusyOrAutoplayState: StateFlow<BusyManager.BusyEvent>

    /** True for as long as the game is asked to stop autoplay. */
    val stopAutoplay: StateFlow<Boolean>
}

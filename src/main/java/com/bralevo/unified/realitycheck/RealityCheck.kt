/*
 * Keeps reality check messages as actions in a first-in-first-out queue and runs them only while
 * active. activate turns running on and starts one pending action. deactivate turns it off, so new
 * arrivals wait in the queue. createRequest builds the request that carries a dialog button choice
 * back to the server.
 */
package com.bralevo.unified.realitycheck

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingRequest
import java.util.LinkedList
import java.util.Queue

abstract class RealityCheck : IRealityCheck, DefaultLifecycleObserver {

    protected var isActive = false
    val realityCheckMessagesQueue: Queue<() -> Unit> = LinkedList()

    fun createRequest(dialogId: String, input: String) =
        UKRealityCheckResponsibleGamingRequest().apply {
            this.dialogId = dialogId
            this.input = input
        }

    /**
     * Runs the next queued reality check message, but only while the check is active.
     */
    fun processQueue() {
        if (isActive && !realityCheckMessagesQueue.isEmpty()) {
            // Each call runs at most one entry, the oldest. So several actions queued while
            // inactive are not all run by one activate.
            realityCheckMessagesQueue.poll()?.invoke()
        }
    }

    override fun activate(activity: FragmentActivity) {
        isActive = true
        processQueue()
    }

    override fun deactivate(removeHandlers: Boolean) {
        isActive = false
    }
}

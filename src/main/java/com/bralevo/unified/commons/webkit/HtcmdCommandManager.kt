/*
 * Routes each command to the handlers registered for its action and runs them on a UI coroutine
 * scope. While the app is in background, commands are queued instead. Setting appInBackground to
 * false replays the queue in arrival order through handleCommand.
 */
package com.bralevo.unified.commons.webkit

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.getNewUiScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.LinkedList

class HtcmdCommandManager: HtcmdListenerRegistrar {
    companion object {
        const val TAG = "HtcmdCommandManager"
    }

    /**
     * Setting true only makes later commands queue; nothing already launched is stopped.
     */
    var appInBackground: Boolean = false
    set(value) {
        field = value
        if (!value) {
            processPendingCommands()
        }
    }
    /**
     * Keyed by action name. One handler may sit under several keys, or twice under one key if it
     * is registered twice.
     */
    private val commandHandlers: MutableMap<String, MutableList<HtcmdCommandHandler>> = HashMap()
    private val pendingCommands = LinkedList<Htcmd>()
    /**
     * Empties each list but keeps its key, so a later registration reuses the existing list.
     */
    override fun clearAllHandlers() {
        commandHandlers.keys.forEach {
            commandHandlers[it]?.clear()
        }
    }

    private val uiScope: CoroutineScope = getNewUiScope()

    @Synchronized
    fun handleCommand(command: Htcmd) {
        Logger.d(TAG, command.toString())
        if (appInBackground) {
            pendingCommands.add(command)
            return
        }

        // A command whose action has no registered handlers is dropped, not queued.
        commandHandlers[command.action]?.let { handlers ->
            uiScope.launch {
                handlers.forEach { it.onCommand(command) }
            }
        }
    }

    @Synchronized
    fun processPendingCommands() {
        // Replay stops if the app returns to background mid-loop; the remaining commands stay
        // queued until it comes back to the foreground.
        while (!appInBackground && !pendingCommands.isEmpty()) {
            // Calling the synchronized handleCommand from here works because JVM monitors are
            // reentrant for the same thread.
            pendingCommands.poll()?.let { handleCommand(it) }
        }
    }

    fun registerCommandHandler(commandName: String, callback: HtcmdCommandHandler) {
        Logger.d(TAG, "registerCommandHandler $commandName");
        var list = commandHandlers[commandName]
        if (list == null) {
            list = mutableListOf()
            commandHandlers[commandName] = list
        }
        list.add(callback)
    }

    override fun registerHtcmdCommandHandler(handler: HtcmdCommandEventHandler) {
        handler.events.forEach { registerCommandHandler(it, handler) }
    }
}

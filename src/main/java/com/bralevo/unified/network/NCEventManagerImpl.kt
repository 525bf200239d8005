/*
 * Keeps event handlers keyed by the exact message class, in two maps. Persistent handlers stay
 * until they are removed, while disposable ones are taken out on their first dispatch. Dispatch
 * looks up the runtime class of the message, so a handler registered for a supertype is not called
 * for its subclasses. Persistent handlers run before disposable ones.
 */
package com.bralevo.unified.network

import com.bralevo.core.client.api.IDisposableEventHandler
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.client.api.IEventManager
import com.bralevo.core.messages.api.IMessage
import com.bralevo.core.messages.api.ResponseMessage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class NCEventManagerImpl : IEventManager {
    private val persistentHandlers: MutableMap<Class<*>, MutableList<IEventHandler<*>>> = ConcurrentHashMap()

    private val disposableHandlers: MutableMap<Class<*>, MutableList<IDisposableEventHandler<*>>> = ConcurrentHashMap()

    override fun <R : IMessage> clearEventHandler(aClass: Class<R>, iEventHandler: IEventHandler<R>) {
        // Touches only the persistent map. A disposable handler is removed through
        // removeEventHandler instead.
        persistentHandlers[aClass]?.remove(iEventHandler)
    }

    override fun <R : IMessage> clearEventHandlers(responseClass: Class<R>) {
        persistentHandlers.remove(responseClass)
        disposableHandlers.remove(responseClass)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R : IMessage> dispatchEvent(message: R) {
        val messageClass = message.javaClass
        dispatchToHandlers(message, persistentHandlers[messageClass] as MutableList<IEventHandler<in IMessage>>?)
        // Disposable handlers are invoked only once, so they are removed before dispatching.
        dispatchToHandlers(message, disposableHandlers.remove(messageClass) as MutableList<IEventHandler<in IMessage>>?)
    }

    /**
     * An exception from a handler propagates out of dispatchEvent and skips the rest of the list,
     * including all disposable handlers when it happens in the persistent pass.
     */
    private fun <R : IMessage, H : IEventHandler<in IMessage>> dispatchToHandlers(message: R, list: List<H>?) {
        if (list != null) {
            for (handler in list) {
                handler.onEvent(message)
            }
        }
    }

    override fun <R : IMessage> registerEventHandler(handler: IEventHandler<R>, responseClass: Class<R>) {
        // Whether a handler is disposable is decided by its runtime type, not by the class it is
        // registered for.
        if (handler is IDisposableEventHandler<*>) {
            // Disposable lists are replaced wholesale on dispatch, so the add is done atomically
            // against that removal, and a copy-on-write list keeps concurrent removal safe.
            disposableHandlers.compute(responseClass) { _, list ->
                (list ?: CopyOnWriteArrayList<IDisposableEventHandler<*>>()).also { it.add(handler) }
            }
        } else {
            // Duplicates are not filtered, so registering the same handler twice makes it run
            // twice for each event.
            persistentHandlers.computeIfAbsent(responseClass) { CopyOnWriteArrayList<IEventHandler<*>>() }.add(handler)
        }
    }

    fun <R : ResponseMessage> removeEventHandler(handler: IEventHandler<R>, aClaas: Class<R>) {
        val persistentList = persistentHandlers[aClaas]
        if (persistentList != null) {
            persistentList.remove(handler)
        }
        // The disposable map is searched only when the handler itself is disposable.
        if (handler is IDisposableEventHandler<*>) {
            val disposableList = disposableHandlers[aClaas]
            disposableList?.remove(handler)
        }
    }
}

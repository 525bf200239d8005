/*
 * Routes messages to handlers registered per exact message class, in two kinds: persistent
 * handlers that stay until cleared and disposable ones that run for the next matching message
 * only. Registration swaps in a fresh copy of the list, so a handler that registers another during
 * dispatch does not change the list being iterated. dispatchEvent runs the persistent handlers
 * first, then takes the disposable list out of the map before invoking it.
 */
package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.IMessage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BaseEventManager implements IEventManager {

    /**
     * Keyed by the class given at registration; dispatch looks up message.getClass(), so a handler
     * registered for a parent class never sees subclass messages.
     */
    public Map<Class, List<IEventHandler>> persistentHandlers = new HashMap<Class, List<IEventHandler>>();
    public Map<Class, List<IDisposableEventHandler>> disposableHandlers = new HashMap<Class, List<IDisposableEventHandler>>();

    public BaseEventManager() {
    }

    @Override
    public <R extends IMessage> void clearEventHandler(Class<R> type, IEventHandler<R> handler) {
        List<IEventHandler> persistent = persistentHandlers.get(type);
        if (persistent != null) {
            // Copies before removing so a dispatch still iterating the old list is not disturbed;
            // remove drops only the first equal entry.
            persistent = new LinkedList<IEventHandler>(persistent);
            persistent.remove(handler);
            persistentHandlers.put(type, persistent);
        }
        List<IDisposableEventHandler> disposable = disposableHandlers.get(type);
        if (disposable != null) {
            disposable.remove(handler);
        }

    }

    @Override
    public <R extends IMessage> void clearEventHandlers(Class<R> type) {
        persistentHandlers.remove(type);
        disposableHandlers.remove(type);
    }

    @Override
    public <R extends IMessage> void dispatchEvent(R message) {
        // Example: one persistent and two disposable handlers for a class; the first dispatch runs
        // the persistent one, then both disposable ones, and leaves no disposable entry, so a
        // second dispatch runs only the persistent handler.
        dispatchToHandlers(message, persistentHandlers.get(message.getClass()));
        // Disposable handlers
        List<IDisposableEventHandler> disposableEventHandlers = disposableHandlers.remove(message.getClass());
        // The list left the map above, so a disposable handler registered for this type while the
        // loop runs goes into a new list and waits for the next message.
        dispatchToHandlers(message, disposableEventHandlers);
    }

    public final <R extends IMessage, H extends IEventHandler> void dispatchToHandlers(R message, List<H> handlers) {
        if (handlers != null) {
            for (H handler : handlers) {
                handler.onEvent(message);
            }
        }
    }

    @Override
    public <R extends IMessage> void registerEventHandler(IEventHandler<R> handler, Class<R> type) {
        // The handler's runtime type, not the type argument, decides which map it joins.
        if (handler instanceof IDisposableEventHandler) {
            List<IDisposableEventHandler> affected = disposableHandlers.get(type);
            if (affected != null) {
                affected = new LinkedList<IDisposableEventHandler>(affected);
            } else {
                affected = new LinkedList<IDisposableEventHandler>();
            }
            affected.add((IDisposableEventHandler) handler);
            disposableHandlers.put(type, affected);
        } else {
            List<IEventHandler> affected = persistentHandlers.get(type);
            if (affected != null) {
                affected = new LinkedList<IEventHandler>(affected);
            } else {
                affected = new LinkedList<IEventHandler>();
            }
            affected.add(handler);
            persistentHandlers.put(type, affected);
        }
    }
}

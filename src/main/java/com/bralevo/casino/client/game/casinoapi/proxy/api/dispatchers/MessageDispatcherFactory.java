/*
 * Keeps a registry that maps each request class to the one dispatcher handling it, keyed by the
 * class the dispatcher reports through getRequestClass. Dispatchers are added through register or
 * registerAll and looked up by exact class, so a subclass of a registered request does not match
 * its parent's entry. Registering a second dispatcher for the same class replaces the first.
 */
package com.bralevo.casino.client.game.casinoapi.proxy.api.dispatchers;

import com.bralevo.casino.common.types.game.common.mathless.requests.AbstractCorrelationRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDispatcherFactory {
    public Map<Class<? extends AbstractCorrelationRequest>, IMessageDispatcher<? extends AbstractCorrelationRequest>> requestDispatcherMap = new HashMap();

    public <R extends AbstractCorrelationRequest> IMessageDispatcher<R> getMessageDispatcher(Class<R> cls) {
        // A null class fails fast with NullPointerException, and an unregistered class throws a
        // RuntimeException naming the class. Callers that can tolerate absence should check
        // hasDispatcher first.
        if (cls != null) {
            IMessageDispatcher dispatcher = this.requestDispatcherMap.get(cls);
            if (dispatcher != null) {
                return dispatcher;
            }
            throw new RuntimeException("No dispatcher found for class ".concat(cls.getName()));
        }
        throw new NullPointerException("Null is not a key");
    }

    public <R extends AbstractCorrelationRequest> boolean hasDispatcher(Class<R> cls) {
        return this.requestDispatcherMap.containsKey(cls);
    }

    public void register(IMessageDispatcher<? extends AbstractCorrelationRequest> dispatcher) {
        this.requestDispatcherMap.put(dispatcher.getRequestClass(), dispatcher);
    }

    public void registerAll(List<IMessageDispatcher<? extends AbstractCorrelationRequest>> list) {
        for (IMessageDispatcher dispatcher : list) {
            register(dispatcher);
        }
    }

    public void remove(Class<? extends AbstractCorrelationRequest> cls) {
        this.requestDispatcherMap.remove(cls);
    }

    public void remove(IMessageDispatcher<? extends AbstractCorrelationRequest> dispatcher) {
        this.requestDispatcherMap.remove(dispatcher.getRequestClass());
    }
}

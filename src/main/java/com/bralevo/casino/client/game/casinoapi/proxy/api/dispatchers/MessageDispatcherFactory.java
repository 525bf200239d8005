package com.bralevo.casino.client.game.casinoapi.proxy.api.dispatchers;

import com.bralevo.casino.common.types.game.common.mathless.requests.AbstractCorrelationRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry mapping each request class to the one dispatcher that handles it.
 */
public class MessageDispatcherFactory {
    public Map<Class<? extends AbstractCorrelationRequest>, IMessageDispatcher<? extends AbstractCorrelationRequest>> requestDispatcherMap = new HashMap();

    /**
     * Lookup is by exact class, so a subclass of a registered request does not match. A null class
     * throws NullPointerException, and an unregistered class throws RuntimeException. It never
     * returns null.
     */
    public <R extends AbstractCorrelationRequest> IMessageDispatcher<R> getMessageDispatcher(Class<R> cls) {
        if (cls != null) {
            IMessageDispatcher iMessageDispatcher = this.requestDispatcherMap.get(cls);
            if (iMessageDispatcher != null) {
                return iMessageDispatcher;
            }
            throw new RuntimeException("No dispatcher found for class ".concat(cls.getName()));
        }
        throw new NullPointerException("Null is not a key");
    }

    public <R extends AbstractCorrelationRequest> boolean hasDispatcher(Class<R> cls) {
        return this.requestDispatcherMap.containsKey(cls);
    }

    /**
     * Keyed by the dispatcher's own request class, so a later registration for the same class
     * replaces the earlier one.
     */
    public void register(IMessageDispatcher<? extends AbstractCorrelationRequest> iMessageDispatcher) {
        this.requestDispatcherMap.put(iMessageDispatcher.getRequestClass(), iMessageDispatcher);
    }

    /**
     * Registers in list order, so on duplicate request classes the last dispatcher wins.
     */
    public void registerAll(List<IMessageDispatcher<? extends AbstractCorrelationRequest>> list) {
        for (IMessageDispatcher iMessageDispatcher : list) {
            register(iMessageDispatcher);
        }
    }

    public void remove(Class<? extends AbstractCorrelationRequest> cls) {
        this.requestDispatcherMap.remove(cls);
    }

    public void remove(IMessageDispatcher<? extends AbstractCorrelationRequest> iMessageDispatcher) {
        this.requestDispatcherMap.remove(iMessageDispatcher.getRequestClass());
    }
}

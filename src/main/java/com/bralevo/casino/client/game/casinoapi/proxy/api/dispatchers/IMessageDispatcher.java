package com.bralevo.casino.client.game.casinoapi.proxy.api.dispatchers;

import com.bralevo.casino.common.types.game.common.mathless.requests.AbstractCorrelationRequest;

/**
 * Handles one request class; MessageDispatcherFactory keys it by that class.
 */
public interface IMessageDispatcher<R extends AbstractCorrelationRequest> {

    Class<R> getRequestClass();
}

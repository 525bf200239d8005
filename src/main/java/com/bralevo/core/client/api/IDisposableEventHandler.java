package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.IMessage;

/**
 * Handler that is called once, for the next message of its type, and then dropped.
 */
public interface IDisposableEventHandler<R extends IMessage> extends IEventHandler<R> {
}

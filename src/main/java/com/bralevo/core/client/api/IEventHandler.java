package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.IMessage;

/**
 * Receives the messages of the type it is registered for.
 */
public interface IEventHandler<R extends IMessage> {

    void onEvent(R message);
}

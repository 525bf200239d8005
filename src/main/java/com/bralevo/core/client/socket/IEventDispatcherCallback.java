package com.bralevo.core.client.socket;

/**
 * Receives each decoded message, or the failure of decoding it.
 */
public interface IEventDispatcherCallback {

	void messageReceived(Object message);

	void onThrowabe(Throwable t);
}

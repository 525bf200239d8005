package com.bralevo.core.client.socket;

import com.bralevo.gateway.api.messages.serialization.IMessageDeserializer;

/**
 * Decodes and deserializes one framed message and passes the result, or the failure, to the
 * callback.
 */
public class SocketWorker implements Runnable {

	public final byte[] bytes;
	public final IMessageDeserializer deserializer;
	public final IDecoder decoder;
	public final IEventDispatcherCallback callback;

	public SocketWorker(byte[] bytes, IMessageDeserializer deserializer, IDecoder decoder, IEventDispatcherCallback callback) {
		this.bytes = bytes;
		this.deserializer = deserializer;
		this.decoder = decoder;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			callback.messageReceived(deserializer.deserialize(decoder.decode(bytes)));
		} catch (Throwable t) {
			callback.onThrowabe(t);
		}
	}
}

package com.bralevo.gateway.api.messages.serialization;

/**
 * Turns the wire form of a message back into the message object.
 */
public interface IMessageDeserializer {

	Object deserialize(Object message) throws Exception;
}

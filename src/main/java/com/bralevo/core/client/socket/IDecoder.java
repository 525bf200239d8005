package com.bralevo.core.client.socket;

/**
 * Turns the bytes of one framed message into the form the deserializer reads.
 */
public interface IDecoder {

	Object decode(byte[] value);
}

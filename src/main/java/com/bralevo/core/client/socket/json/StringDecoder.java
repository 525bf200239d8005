/*
 * Turns raw message bytes into a JSON String by decoding them as UTF-8, and logs the text at debug
 * level.
 */
package com.bralevo.core.client.socket.json;

import com.bralevo.core.client.socket.IDecoder;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringDecoder implements IDecoder {
	public static final Logger LOGGER = LoggerFactory.getLogger(StringDecoder.class);

	public StringDecoder() {}

	/**
	 * The int argument is ignored; this constructor behaves like the no-argument one.
	 */
	public StringDecoder(int unused) {}

	@Override
	public Object decode(final byte[] value) {
		// The bytes are decoded as UTF-8, the charset used for encoding.
		String json = new String(value, StandardCharsets.UTF_8);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("JSON Decoded: " + json);
		} 
		// Returned as Object, so callers get the String through the IDecoder interface.
		return json;
	}	
}

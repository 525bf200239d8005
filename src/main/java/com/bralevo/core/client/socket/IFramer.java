package com.bralevo.core.client.socket;

import java.io.InputStream;

/**
 * Splits the input stream into messages and hands each one on for decoding.
 */
public interface IFramer {

	/**
	 * @return true when something was read, false when the stream gave nothing
	 */
	boolean frame(InputStream is, IEventDispatcherCallback callback);
}

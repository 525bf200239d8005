/*
 * Adds no fields to KeyValue. The two-argument constructor forwards the key and value, and the
 * no-argument constructor passes 0 to KeyValue.
 */
package com.bralevo.system.common.types.galaxy;

/**
 * Key/value pair implementation for UMS messages.
 */
public class UMSStringKeyValuePair extends KeyValue{
	
	private static final long serialVersionUID = 1L;

	public UMSStringKeyValuePair()
	{
		super(0);
	}

	public UMSStringKeyValuePair(String key, String value) {
		super(key, value);
	}

}

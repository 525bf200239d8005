package com.bralevo.system.common.types.galaxy;

import java.io.Serializable;

/**
 * Key/value pair of the galaxy (UMS) messages.
 */
public class KeyValue implements Serializable {

	private static final long serialVersionUID = 1L;

	public String key;
	public String value;

	public KeyValue() {
	}

	// The argument is ignored.
	public KeyValue(int unused) {
	}

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "KeyValue [key=" + key + ", value=" + value + "]";
	}
}

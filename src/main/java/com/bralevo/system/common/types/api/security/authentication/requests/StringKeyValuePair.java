package com.bralevo.system.common.types.api.security.authentication.requests;

import java.io.Serializable;

/**
 * A string key with a string value, as sent in request and response parameter lists.
 */
public class StringKeyValuePair implements Serializable {

	private static final long serialVersionUID = 1L;

	public String key;
	public String value;

	public StringKeyValuePair() {
	}

	public StringKeyValuePair(String key, String value) {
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
		return "StringKeyValuePair [key=" + key + ", value=" + value + "]";
	}
}

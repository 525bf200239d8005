/*
 * Carries two integer counts and a flat list of string params as an IInfo message. The class
 * stores them as given and does not relate the list size to the counts.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class NotifyClientConfigurationInfo implements IInfo {
	public Integer keyValueCount;
	public Integer elementsPerKey;
	public List<String> params;

	public Integer getElementsPerKey() {
		return elementsPerKey;
	}

	public Integer getKeyValueCount() {
		return keyValueCount;
	}

	public List<String> getParams() {
		return params;
	}

	public void setElementsPerKey(Integer elementsPerKey) {
		this.elementsPerKey = elementsPerKey;
	}

	public void setKeyValueCount(Integer keyValueCount) {
		this.keyValueCount = keyValueCount;
	}

	public void setParams(List<String> params) {
		this.params = params;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "NotifyClientConfigurationInfo [keyValueCount=" + keyValueCount + ", eleementsPerKey=" + elementsPerKey + ", params=" + toString(params) + "]";
	}

	/**
	 * A null or empty list prints as an empty string rather than []. Otherwise each element is
	 * followed by a comma, so ["x","y"] gives [x,y,].
	 */
	private String toString(List<String> value) {
		if(value == null || value.size() == 0)
			return "";
		StringBuilder s = new StringBuilder("[");
		for(int i = 0; i < value.size(); i++) {
			s.append(value.get(i));
			s.append(",");
		}
		s.append("]");
		return s.toString();
	}
}

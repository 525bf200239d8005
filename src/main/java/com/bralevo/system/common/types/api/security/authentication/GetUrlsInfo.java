/*
 * Groups lists of GetUrlsData under string keys. The map is stored and returned as given, and
 * toString uses the map's own rendering of its keys and lists.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;
import java.util.Map;

public class GetUrlsInfo implements IInfo{

	public Map<String, List<GetUrlsData>> urls;

	public Map<String, List<GetUrlsData>> getUrls() {
		return urls;
	}

	public void setUrls(Map<String, List<GetUrlsData>> urls) {
		this.urls = urls;
	}

	@Override
	public String toString() {
		return "GetUrlsInfo [urls=" + urls + "]";
	}
	
}

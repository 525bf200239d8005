package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IData;

/**
 * One URL of a GetUrlsInfo list.
 */
public class GetUrlsData implements IData {

	private static final long serialVersionUID = 1L;

	public String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "GetUrlsData [url=" + url + "]";
	}
}

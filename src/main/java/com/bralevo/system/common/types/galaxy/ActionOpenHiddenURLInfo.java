package com.bralevo.system.common.types.galaxy;

public class ActionOpenHiddenURLInfo extends ActionDataInfo
{
	public String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "ActionOpenHiddenURLInfo [url=" + url + "]";
	}

}

package com.bralevo.system.common.types.galaxy;

public class ActionOpenUrlInfo extends ActionDataInfo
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
		return "ActionOpenUrlInfo [url=" + url + "]";
	}

}

/*
 * Mutable data object grouping a client type, a client platform and a language code as public
 * strings. The accessors do no validation, so any value, including null, is kept exactly as given.
 */
package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;

public class ContextByClientParameters implements IData {

	private static final long serialVersionUID = -379674489035200952L;
	public String clientType;
	public String clientPlatform;
	public String languageCode;

	public String getClientPlatform() {
		return clientPlatform;
	}

	public String getClientType() {
		return clientType;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setClientPlatform(String clientPlatform) {
		this.clientPlatform = clientPlatform;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	@Override
	public String toString() {
		// Output follows declaration order: type, platform, then language code.
		return "ContextByClientParameters [clientType=" + clientType + ", clientPlatform=" + clientPlatform
				+ ", languageCode=" + languageCode + "]";
	}

}

/*
 * Carries the result of an authentication call: the player code, the service type, an external
 * token and the client type and platform, next to the state inherited from AbstractGalaxyInfo.
 * Each value is a public field that also has a getter and setter, so callers may use either. Only
 * toString does any work, and it keeps the token out of the text it builds.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class AuthenticateInfo extends AbstractGalaxyInfo implements IInfo {

	public Long playerCode;
	public String serviceType;
	/**
	 * Stored as given, unmasked; only the toString output hides it.
	 */
	public String externalToken;
	public String clientType;
	public String clientPlatform;
	
	public AuthenticateInfo() {
		super(0);
	}

	public String getClientPlatform() {
		return clientPlatform;
	}

	public String getClientType() {
		return clientType;
	}

	public String getExternalToken() {
		return externalToken;
	}

	public Long getPlayerCode() {
		return playerCode;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setClientPlatform(String clientPlatform) {
		this.clientPlatform = clientPlatform;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setExternalToken(String externalToken) {
		this.externalToken = externalToken;
	}

	public void setPlayerCode(Long playerCode) {
		this.playerCode = playerCode;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	
	@Override
    public String toString() {
		// the token is masked so it never shows up in logs
		String maskedToken = SecurityUtils.getMaskedValue(externalToken);
        // Fields appear in declaration order, with the masked token in place of the raw one, and
        // any null field prints as "null".
        StringBuilder b = new StringBuilder("AuthenticateInfo")
        		.append(" [playerCode=").append(playerCode)
        		.append(", serviceType=").append(serviceType)
        		.append(", externalToken=").append(maskedToken)
        		.append(", clientType=").append(clientType)
        		.append(", clientPlatform=").append(clientPlatform);
        // The parent's toString is nested as a last bracketed item, giving "AuthenticateInfo
        // [playerCode=..., clientPlatform=..., [<parent text>]]", with both brackets closed on the
        // next line.
        b.append(", [");
        b.append(super.toString()).append("]").append("]");
        return b.toString();
    }


}

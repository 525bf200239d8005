/*
 * Carries a list of FidoAuthenticatorData entries on top of AbstractGalaxyInfo, with a fixed
 * serialVersionUID. The list is reachable through the public field or its getter and setter, with
 * no copying, and toString writes it before the parent's text.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.authentication.FidoAuthenticatorData;

import java.util.List;

public class GetFidoAuthenticatorsInfo extends AbstractGalaxyInfo implements IInfo {
	private static final long serialVersionUID = 1L;

	/**
	 * Can be null until set; toString then prints "null" for it.
	 */
	public List<FidoAuthenticatorData> fidoAuthenticators;
	
	public GetFidoAuthenticatorsInfo() {
		super(0);
	}

	public List<FidoAuthenticatorData> getFidoAuthenticators() {
		return fidoAuthenticators;
	}

	public void setFidoAuthenticators(List<FidoAuthenticatorData> fidoAuthenticators) {
		this.fidoAuthenticators = fidoAuthenticators;
	}
	
	@Override
    public String toString() {
        // Each authenticator is written by its own toString, so what appears here depends on that
        // type.
        StringBuilder b = new StringBuilder("GetFidoAuthenticatorsInfo")
        		.append(" [fidoAuthenticators=").append(fidoAuthenticators);

        b.append(", [");
        b.append(super.toString()).append("]").append("]");
        return b.toString();
    }


}

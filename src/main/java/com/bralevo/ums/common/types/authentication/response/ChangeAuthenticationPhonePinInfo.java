/*
 * Success response for a phone PIN change that carries no data of its own; its only behaviour is a
 * toString that wraps the AbstractGalaxyInfo text.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class ChangeAuthenticationPhonePinInfo extends AbstractGalaxyInfo implements IInfo {


	public ChangeAuthenticationPhonePinInfo() {
		super(0);
	}

	
	@Override
    public String toString() {
        // With no fields here, the output is "ChangeAuthenticationPhonePinInfo [<parent text>]".
        StringBuilder b = new StringBuilder("ChangeAuthenticationPhonePinInfo");
        b.append(" [");
        b.append(super.toString()).append("]");
        return b.toString();
    }


}

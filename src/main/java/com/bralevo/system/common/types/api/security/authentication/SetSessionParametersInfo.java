/*
 * Declares no fields of its own, so its content and its text form come entirely from
 * AbstractGalaxyInfo, which it always builds with 0.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SetSessionParametersInfo extends AbstractGalaxyInfo implements
		IInfo
{

	public SetSessionParametersInfo() {
		super(0);
	}

	@Override
	public String toString() {
		return "SetSessionParametersInfo [" + super.toString() + "]";
	}

}

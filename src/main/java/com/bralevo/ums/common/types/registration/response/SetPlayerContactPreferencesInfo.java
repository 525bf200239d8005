/*
 * Response info for setting contact preferences. It has no fields of its own, so its content and
 * printed form come entirely from AbstractGalaxyInfo.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SetPlayerContactPreferencesInfo extends AbstractGalaxyInfo implements IInfo {

	public SetPlayerContactPreferencesInfo() {
		super(0);
	}

	@Override
	public String toString() {
		return "SetPlayerContactPreferencesInfo [" + super.toString() + "]]";
	}

}

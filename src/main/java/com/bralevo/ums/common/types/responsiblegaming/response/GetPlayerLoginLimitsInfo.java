/*
 * Response carrying the player's login limit entries. The public field, the getter and the setter
 * all share one list reference, so a change made through any of them is seen through the others.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.LoginLimitsEntityData;

import java.util.List;

public class GetPlayerLoginLimitsInfo extends AbstractGalaxyInfo implements IInfo {
	
	public List<LoginLimitsEntityData> loginLimits;

	public List<LoginLimitsEntityData> getLoginLimits() {
		return loginLimits;
	}

	public void setLoginLimits(List<LoginLimitsEntityData> loginLimits) {
		this.loginLimits = loginLimits;
	}

	@Override
	public String toString() {
		// The list prints before the parent's text, which is nested in its own brackets.
		return "GetPlayerLoginLimitsInfo [loginLimits=" + loginLimits + ", [" + super.toString() + "]" + "]";
	}
}

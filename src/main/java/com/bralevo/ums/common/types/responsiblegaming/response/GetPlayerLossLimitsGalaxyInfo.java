/*
 * Response listing a player's loss limits as PlayerRgLimit entries. The setter stores the caller's
 * list as is, without a copy, so later edits to that list show up here.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetPlayerLossLimitsGalaxyInfo extends AbstractGalaxyInfo implements IInfo {

	public List<PlayerRgLimit> limits;

	public List<PlayerRgLimit> getLimits() {
		return limits;
	}

	public void setLimits(List<PlayerRgLimit> limits) {
		this.limits = limits;
	}

	@Override
	public String toString() {
		return "GetPlayerLossLimitsGalaxyInfo [limits=" + limits + ", [" + super.toString() + "]" + "]";
	}
}

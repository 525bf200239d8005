/*
 * Response holding a list of limit history entries, reachable through both the public field and
 * the getter and setter pair, which pass the same list reference along without copying.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetPlayerLimitsHistoryInfo extends AbstractGalaxyInfo implements IInfo{
	private static final long serialVersionUID = -5911990855783836270L;

	public List<LimitHistoryEntryData> limits;

	public List<LimitHistoryEntryData> getLimits() {
		return limits;
	}

	public void setLimits(List<LimitHistoryEntryData> limits) {
		this.limits = limits;
	}

	@Override
	public String toString() {
		// A null list prints as "null", and the superclass text sits in its own inner brackets
		// after it.
		return "GetPlayerLimitsHistoryInfo [limits=" + limits + ", [" + super.toString() + "]" + "]";
	}

}

/*
 * Reports deposit count limits split into current and waiting lists of DepositCountLimitData;
 * nothing here keeps the two lists distinct, ordered or non-null.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetPlayerDepositCountLimitsInfo extends AbstractGalaxyInfo implements IInfo
{
	private static final long serialVersionUID = 1L;
	public List<DepositCountLimitData> currentLimits;
	public List<DepositCountLimitData> waitingLimits;
	public GetPlayerDepositCountLimitsInfo() { super(0); }
	/**
	 * With both lists unset, this renders as "GetPlayerDepositCountLimitsInfo [currentLimits=null,
	 * waitingLimits=null, [<super text>]]".
	 */
	@Override
	public String toString() { return new StringBuilder().append("GetPlayerDepositCountLimitsInfo [currentLimits=").append(currentLimits).append(", waitingLimits=").append(waitingLimits).append(", [").append(super.toString()).append("]").append("]").toString(); }
	public List<DepositCountLimitData> getCurrentLimits() { return currentLimits; }
	public void setCurrentLimits(List<DepositCountLimitData> currentLimits) { this.currentLimits = currentLimits; }
	public List<DepositCountLimitData> getWaitingLimits() { return waitingLimits; }
	public void setWaitingLimits(List<DepositCountLimitData> waitingLimits) { this.waitingLimits = waitingLimits; }
}
